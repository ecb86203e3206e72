/*
 * Robolectric tests for opening a page as a trusted web activity: binding the browser's
 * custom-tabs service, opening a session, optionally handing over a splash image, and starting the
 * VIEW intent. They also cover the fallbacks when the service refuses or cannot bind, the WebView
 * fallback screen, and feature and color-scheme lookup. bind registers a BrowserService.Sessions
 * binder for PROVIDER's service intent. launch runs TwaLauncher with a callback that counts runs,
 * idles the main looper, and returns the next started activity.
 */
package app.compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.*;
import android.view.ViewGroup;
import android.webkit.*;
import app.callback.SessionCallback;
import app.intents.LaunchRequest;
import app.splash.*;
import app.version.TypedWrapper;
import browserstub.BrowserService;
import java.io.File;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import tabs.TabFeatures;

/** Trusted web activity launch, splash transfer, fallbacks, custom-tabs features. */
@RunWith(RobolectricTestRunner.class)
public class TwaLaunchTest {
    /**
     * CT is the prefix shared by the custom-tabs action and extra names built below.
     */
    static final String PROVIDER = "org.example.browser", URL = "https://shop.example/a", CT = "android.support.customtabs.";
    static final String TWA = CT + "extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", SPLASH = "androidx.browser.trusted.EXTRA_SPLASH_SCREEN_PARAMS";
    /**
     * Prefix of the extra keys the WebView fallback activity reads.
     */
    static final String KEY = "com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_";
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts completion callbacks; each test expects one per launch or fallback.
     */
    int runs;

    BrowserService.Sessions bind(BrowserService.Sessions browser) {
        // Binding succeeds only for this intent, the service action restricted to PROVIDER, which
        // maps to component B and the given binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(CT + "action.CustomTabsService").setPackage(PROVIDER), new ComponentName(PROVIDER, "B"), browser);
        return browser;
    }

    Intent launch(SplashScreenStrategy splash) {
        new TwaLauncher(activity, PROVIDER, 7).launch(new LaunchRequest(Uri.parse(URL)), splash, () -> runs++, new FeatureDispatcher(0));
        // Service connection and session callbacks are posted to the main looper, so nothing has
        // started until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launchOpensSessionAndStartsTwa() {
        BrowserService.Sessions browser = bind(Robolectric.setupService(BrowserService.class).binder);
        Intent started = launch(null);
        // Exactly one session is expected, so the first key is the one the launcher opened.
        SessionCallback session = browser.sessions.keySet().iterator().next();
        assertEquals(Intent.ACTION_VIEW + PROVIDER + URL, started.getAction() + started.getPackage() + started.getData());
        // The intent carries the session's callback binder itself, which ties the launch to that
        // session.
        assertSame(session, started.getExtras().getBinder(CT + "extra.SESSION"));
        assertEquals(browser.sessions.get(session).get(CT + "extra.SESSION_ID"), started.getExtras().get(CT + "extra.SESSION_ID"));
        // The product is 1 only if there is exactly one session and exactly one completion
        // callback.
        assertEquals(1, browser.sessions.size() * runs);
    }

    @Test
    public void splashImageIsHandedOverThenLaunched() {
        // Runs the splash writer's AsyncTask inline, so the file exists when launch returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BrowserService.Sessions browser = bind(new BrowserService.Sessions());
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Intent started = launch(new ImageSplashStrategy(activity, image, "shop.files", PROVIDER, true));
        // The image is saved under files/twa_splash before it is handed over.
        assertTrue(new File(app.getFilesDir(), "twa_splash/splash_image.png").length() > 0);
        // The browser receives a content URI built from the authority shop.files and that same
        // path.
        assertEquals(List.of(Uri.parse("content://shop.files/twa_splash/splash_image.png")), browser.files);
        assertNotNull(started.getBundleExtra(SPLASH));
        // Without an authority: a warning, no transfer, the launch as usual.
        assertNull(launch(new ImageSplashStrategy(activity, image, null, PROVIDER, true)).getBundleExtra(SPLASH));
        // Still one file, since the launch without an authority transferred nothing.
        assertEquals(1, browser.files.size());
        assertFalse(ShadowLog.getLogsForTag("SplashScreenStrategy").isEmpty());
        // Both launches completed, with and without a splash.
        assertEquals(2, runs);
    }

    @Test
    public void refusedOrUnboundServiceFallsBackToCustomTab() {
        bind(new BrowserService.Sessions() {
            @Override
            public boolean newSessionWithExtras(SessionCallback callback, Bundle extras) {
                // Refusing the session forces the fallback path.
                return false;
            }
        });
        // With the org.chromium.arc feature set, a refused session still starts an intent to
        // PROVIDER with the TWA extra true.
        shadowOf(app.getPackageManager()).setSystemFeature("org.chromium.arc", true);
        Intent started = launch(null);
        assertEquals(PROVIDER + URL, started.getPackage() + started.getData());
        assertTrue(started.getBooleanExtra(TWA, false));
        // Once the service action is unbindable, no connection is made, yet the second launch
        // still starts an intent to PROVIDER.
        shadowOf(app).declareActionUnbindable(CT + "action.CustomTabsService");
        started = launch(null);
        assertEquals(PROVIDER + URL, started.getPackage() + started.getData());
        assertEquals(2, runs);
    }

    @Test
    public void webViewFallbackShowsPageAndKeepsOrigins() {
        Bundle meta = new Bundle();
        // The status bar color is stored in application metadata as a color resource id and
        // resolved by the fallback activity.
        meta.putInt(CT + "trusted.STATUS_BAR_COLOR", android.R.color.holo_red_dark);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // Type 1 launches the WebView fallback activity rather than a browser tab.
        new FeatureDispatcher(1).launchCustomTab(activity, new LaunchRequest(Uri.parse(URL)), PROVIDER, () -> runs++);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Adds an extra origin that the fallback screen keeps inside its WebView.
        started.putStringArrayListExtra(KEY + "EXTRA_ORIGINS", new ArrayList<>(List.of("https://pay.example")));
        WebViewFallbackActivity screen = Robolectric.buildActivity(WebViewFallbackActivity.class, started).setup().get();
        assertEquals(app.getColor(android.R.color.holo_red_dark), screen.getWindow().getStatusBarColor());
        // The WebView is the first child of the content view.
        WebView web = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // https URLs on the launch origin or a listed origin stay in the WebView, so false is
        // returned.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://shop.example/b") || client.shouldOverrideUrlLoading(web, "https://pay.example/x"));
        // http on the same host is a different origin, so it is handed to another activity with
        // that URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://shop.example/b"));
        assertEquals(Uri.parse("http://shop.example/b"), shadowOf(app).getNextStartedActivity().getData());
        // The callback ran once, for the fallback launch.
        assertEquals(1, runs);
    }

    @Test
    public void verifiedServiceAndColorScheme() {
        TypedWrapper wrapper = new TypedWrapper(1);
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        chrome.versionCode = 380900000;
        shadowOf(app.getPackageManager()).installPackage(chrome);
        // With that package installed at this version code, colorScheme is reported true without
        // any resolved service filter.
        assertTrue(wrapper.getVerifiedService(app, "com.android.chrome").colorScheme);
        // Otherwise the categories of the resolved service's filter, cached per package.
        ResolveInfo info = new ResolveInfo();
        info.filter = new IntentFilter();
        info.filter.addCategory("androidx.browser.customtabs.category.NavBarColorCustomization");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(CT + "action.CustomTabsService").setPackage(PROVIDER), info);
        TabFeatures resolved = wrapper.getVerifiedService(app, PROVIDER);
        // Only the nav-bar category is present, so only navBarColor is set.
        assertTrue(resolved.navBarColor && !resolved.colorScheme);
        info.filter.addCategory("androidx.browser.customtabs.category.ColorSchemeCustomization");
        // A category added afterwards changes nothing, because the cached TabFeatures is returned
        // for PROVIDER.
        assertSame(resolved, wrapper.getVerifiedService(app, PROVIDER));

        LaunchRequest request = new LaunchRequest(Uri.parse(URL));
        // A light configuration gives scheme 1 and night qualifiers give 2.
        assertEquals(1, TypedWrapper.getColorScheme(app, request));
        RuntimeEnvironment.setQualifiers("+night");
        assertEquals(2, TypedWrapper.getColorScheme(app, request));
        // The extra is put on the intent the request builder builds, and getColorScheme then
        // returns 1 despite night mode.
        request.builder.build().intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", 1);
        assertEquals(1, TypedWrapper.getColorScheme(app, request));
    }
}
