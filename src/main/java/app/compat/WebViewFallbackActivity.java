/*
 * Everything comes from intent extras read in onCreate. The launch url and the extra origins form
 * an allow list, and the WebViewClient checks every navigation against it with sameOrigin.
 */
package app.compat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows LAUNCH_URL in a WebView when no browser can host the trusted web activity, with the
 * given status and navigation bar colours. Links to the launch origin or an extra origin stay in
 * the WebView; any other link goes to ACTION_VIEW.
 */
public class WebViewFallbackActivity extends Activity {
    private static final String PREFIX = "com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The caller must supply LAUNCH_URL, because the code later calls toString on this value.
        Uri launchUrl = intent.getParcelableExtra(PREFIX + "LAUNCH_URL");
        List<Uri> origins = new ArrayList<>();
        origins.add(launchUrl);
        List<String> extra = intent.getStringArrayListExtra(PREFIX + "KEY_EXTRA_ORIGINS");
        if (extra != null) {
            for (String origin : extra) {
                origins.add(Uri.parse(origin));
            }
        }
        // When the extras are missing, the status bar is white and the navigation bar is black.
        getWindow().setStatusBarColor(intent.getIntExtra(PREFIX + "KEY_STATUS_BAR_COLOR", Color.WHITE));
        getWindow().setNavigationBarColor(intent.getIntExtra(PREFIX + "KEY_NAVIGATION_BAR_COLOR", Color.BLACK));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                for (Uri origin : origins) {
                    if (sameOrigin(origin, target)) {
                        return false;
                    }
                }
                startActivity(new Intent(Intent.ACTION_VIEW, target));
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(launchUrl.toString());
    }

    /** Same scheme, host and port. */
    static boolean sameOrigin(Uri a, Uri b) {
        return a.getPort() == b.getPort() && String.valueOf(a.getScheme()).equals(b.getScheme()) && String.valueOf(a.getHost()).equals(b.getHost());
    }
}
