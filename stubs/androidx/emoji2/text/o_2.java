// Stand-in for androidx.emoji2 FontRequestEmojiCompatConfig.FontRequestMetadataLoader (shrunk name
// o_2): queries the font provider's content uri for the font bytes on executor f and reports them
// (or the error) to the callback.
package androidx.emoji2.text;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.emoji.LoadCallback;

import java.util.concurrent.Executor;

public final class o_2 implements j_2 {
    public final Object d_2 = new Object();
    public Executor f;
    public final Context context;
    public final Uri uri;

    public o_2(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void a(LoadCallback callback) {
        Executor executor;
        synchronized (d_2) {
            executor = f;
        }
        executor.execute(() -> {
            byte[] font;
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                cursor.moveToFirst();
                font = cursor.getBlob(0);
            } catch (Throwable error) {
                callback.onFailed(error);
                return;
            }
            callback.onLoaded(font);
        });
    }
}
