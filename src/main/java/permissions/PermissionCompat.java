/*
 * Checks a permission against this process's own pid and uid, so the result reflects what this app
 * holds.
 */
package permissions;

import android.content.Context;
import android.os.Process;

/**
 * Permission checks for this process.
 */
public final class PermissionCompat {
    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this pid and uid. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
