/*
 * A mutable bag of fields for one splash image transfer. Only kind is fixed at construction; every
 * other field is filled in later and may be null until then.
 */
package app.holder;

import android.content.Context;
import android.graphics.Bitmap;

import app.core.Handle;
import app.splash.PendingAction;

/**
 * What one splash image transfer needs: the image, where to share it, the session to hand it
 * to, and the callback told the outcome.
 */
public final class TransferState {
    public final int kind;
    public Object task;
    public Context context;
    public Bitmap bitmap;
    public String authority;
    public Handle session;
    public String targetPackage;
    public PendingAction callback;

    public TransferState(int kind) {
        this.kind = kind;
    }
}
