// Stand-in for androidx.activity's ActivityResultLauncher: launch asks the owner activity for the
// permissions the contract makes from the input, under this launcher's request code.
package androidx.activity.result;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContracts;

public class ActivityResultLauncher {
    public final Activity owner;
    public final int requestCode;
    public final ActivityResultContracts contract;
    public final ActivityResultCallback callback;

    ActivityResultLauncher(Activity owner, int requestCode, ActivityResultContracts contract,
            ActivityResultCallback callback) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        // Calls the owner's requestPermissions directly; the real launcher goes through its
        // registry.
        owner.requestPermissions(contract.createInput(input), requestCode);
    }
}
