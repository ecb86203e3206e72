// Stand-in for androidx.emoji2 EmojiCompatInitializer's loader callback: passes the outcome on,
// then shuts the loading executor down.
package androidx.emoji2.text;

import app.emoji.LoadCallback;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownLoaderCallback implements LoadCallback {
    public final LoadCallback callback;
    public final ThreadPoolExecutor executor;

    public ShutdownLoaderCallback(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object font) {
        try {
            callback.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
