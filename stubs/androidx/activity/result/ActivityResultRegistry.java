// Stand-in for androidx.activity's ActivityResultRegistry (the form the app calls): gives
// each registered launcher its own request code and routes the permission answer for that code
// back through the launcher's contract to its callback.
package androidx.activity.result;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {
    private final Map<Integer, ActivityResultLauncher> launchers = new HashMap<>();
    // Codes above 16 bits, so they never meet an activity's own requestPermissions codes.
    private int nextCode = 0x10000;

    /** The key only names the launcher here; every call gets a new code. */
    public ActivityResultLauncher register(String key, Activity owner, ActivityResultContracts contract,
            ActivityResultCallback callback) {
        // Codes count up from 0x10000 here; the real registry picks random codes at or above that
        // value.
        ActivityResultLauncher launcher = new ActivityResultLauncher(owner, nextCode++, contract, callback);
        launchers.put(launcher.requestCode, launcher);
        return launcher;
    }

    /** Hands a permission answer to the launcher that asked under requestCode; false when none did. */
    public boolean dispatchResult(int requestCode, int[] grantResults) {
        ActivityResultLauncher launcher = launchers.get(requestCode);
        if (launcher == null) {
            return false;
        }
        launcher.callback.onActivityResult(launcher.contract.parseResult(grantResults));
        return true;
    }
}
