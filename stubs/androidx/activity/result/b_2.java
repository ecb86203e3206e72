// Stand-in for androidx.activity.result.ActivityResultCallback (shrunk name): receives the result.
package androidx.activity.result;

public interface b_2 {
    void b(Object result);
}
