// Stand-in for androidx.activity's ActivityResultContracts. Kind 2, the only kind the app uses, is
// RequestPermission: the input is one permission name, the result is Boolean granted.
package androidx.activity.result.contract;

import android.content.pm.PackageManager;

public class ActivityResultContracts {
    public final int kind;

    /**
     * kind is stored but never read, so every instance acts as RequestPermission.
     */
    public ActivityResultContracts(int kind) {
        this.kind = kind;
    }

    public String[] createInput(Object input) {
        return new String[] {(String) input};
    }

    /** An empty answer (the request was interrupted) counts as not granted. */
    public Object parseResult(int[] grantResults) {
        return Boolean.valueOf(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }
}
