// Stand-in for androidx.activity.result.ActivityResultCallback: receives the result.
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
