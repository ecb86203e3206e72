/*
 * Splash activity that opens MainActivity after a two-second delay and removes itself from the
 * back stack. isLaunched makes sure the delayed start fires at most once, and onDestroy drops the
 * pending callback. It also records the answer to permission request code 1001 in shared
 * preferences and shows a toast.
 */
package com.ixveza.shop;

import app.compat.CompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.version.TypedWrapper;

public class MyLauncherActivity extends CompatActivity {
    public boolean isLaunched = false;
    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread, where starting an
     * activity is allowed.
     */
    private final Handler splashHandler = new Handler(Looper.getMainLooper());
    private static final String PREFS_NAME = "app_prefs";
    private static final String PERMISSION_HANDLED = "notification_permission_handled";

    public MyLauncherActivity() {
        wrapper = new TypedWrapper(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // اجرای اسپلش اسکرین به مدت 2 ثانیه و انتقال به MainActivity
        splashHandler.postDelayed(() -> {
            if (!isLaunched) {
                isLaunched = true;
                startActivity(new Intent(MyLauncherActivity.this, MainActivity.class));
                finish(); // حذف لانچر از پشته بک‌استک
            }
        }, 2000); // 2000 ms = 2 ثانیه
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback. Without this, leaving the splash within two
        // seconds would still open MainActivity after the delay.
        splashHandler.removeCallbacksAndMessages(null);
        isLaunched = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code are handled only by super.
        if (requestCode == 1001) {
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

            // An empty result array, as for an interrupted request, writes nothing, so the request
            // is not marked as handled.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Both branches store true: the flag records that the user answered, not
                    // whether the permission was granted.
                    prefs.edit().putBoolean(PERMISSION_HANDLED, true).apply();  // مجوز داده شده
                    Toast.makeText(this, "اعلانات فعال شد", Toast.LENGTH_SHORT).show();
                } else {
                    prefs.edit().putBoolean(PERMISSION_HANDLED, true).apply();  // مجوز رد شده
                    // The toast is skipped when the activity is already finishing.
                    if (!isFinishing()) {
                        Toast.makeText(this, "اعلانات غیرفعال می باشد", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
