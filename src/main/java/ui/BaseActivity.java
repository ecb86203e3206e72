/*
 * Routes permission results first to its own ActivityResultRegistry. The result goes to the parent
 * activity only when the registry reports that it did not handle the request code.
 */
package ui;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An activity that keeps a result registry and hands permission answers to it.
 */
public abstract class BaseActivity extends app.compat.BaseActivity {
    /** Numbers the registry keys this activity makes. */
    public final AtomicInteger nextRequestCode = new AtomicInteger();
    public final ActivityResultRegistry resultRegistry = new ActivityResultRegistry();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When dispatchResult returns true, the answer is consumed here and the superclass never
        // sees it.
        if (!resultRegistry.dispatchResult(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
