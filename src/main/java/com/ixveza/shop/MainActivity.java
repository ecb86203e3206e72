/*
 * Hosts the shop website in a full-screen WebView whose scripts can reach a bridge object named
 * "Android", registers a result launcher, starts an FCM token fetch, and asks for the notification
 * permission on Android 13 and later. onCreate sets up the WebView, the launcher and the token
 * request. onResume relies on permissionLauncher having been assigned in onCreate, so it must not
 * run before it.
 */
package com.ixveza.shop;

import permissions.PermissionCompat;

import app.compat.FeatureDispatcher;

import dispatch.DispatchRunnable;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.firebase.messaging.FirebaseMessaging;

import app.tasks.TaskSource;

import ui.BaseActivity;

import bridge.WebAppInterface;

public class MainActivity extends BaseActivity {
    public WebView webView;
    public ActivityResultLauncher permissionLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // The bridge is added before loadUrl, so its object is already present for the scripts of
        // the first page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(), "Android");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://shop.example");
        setContentView(webView);
        // ایجاد لانچر برای درخواست مجوز
        permissionLauncher = resultRegistry.register(
                "activity_rq#" + nextRequestCode.getAndIncrement(),
                this,
                new ActivityResultContracts(2),
                new FeatureDispatcher(19)
        );
        // Fetch the FCM token on the messaging executor
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        TaskSource tokenSource = new TaskSource();
        // The fetch runs on the messaging executor and completes tokenSource's task; the listener
        // added next receives the outcome.
        messaging.executor.execute(new DispatchRunnable(7, messaging, tokenSource));
        tokenSource.task.addListener(new FeatureDispatcher(20));
    }

    @Override
    public void onResume() {
        super.onResume();
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Because this check runs on
        // every resume, a denied permission leads to another launch each time the activity returns
        // to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // از طریق لانچر، مجوز را درخواست کنید
                permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
            } else {
                Log.d("Permission", "Notification permission already granted");
            }
        }
    }
}
