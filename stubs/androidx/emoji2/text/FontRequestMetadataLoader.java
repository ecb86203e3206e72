// Stand-in for androidx.emoji2 FontRequestEmojiCompatConfig.FontRequestMetadataLoader: queries the
// font provider's content uri for the font bytes on its executor and reports them (or the error)
// to the callback.
package androidx.emoji2.text;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.emoji.LoadCallback;

import java.util.concurrent.Executor;

public final class FontRequestMetadataLoader implements MetadataRepoLoader {
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final Uri uri;

    public FontRequestMetadataLoader(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void load(LoadCallback callback) {
        Executor loadExecutor;
        synchronized (lock) {
            loadExecutor = executor;
        }
        // A null executor throws here; the real loader creates its own background executor
        // instead.
        loadExecutor.execute(() -> {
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
