/*
 * Carries three untyped references and a kind, and on run casts them back to do one of three jobs:
 * launch a Trusted Web Activity, load emoji font metadata on the executor that
 * EmojiInitializer.load created, or hand an intent to a handler and then complete a task source.
 * Each constructor call must place objects of the matching types in first, second and third.
 */
package app.compat;

import android.content.Intent;

import java.util.concurrent.ThreadPoolExecutor;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public RunnableTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 is the deferred launch that DeferredTask's splash path runs or hands on as
            // its completion step.
            case 0:
                ((TwaLauncher) this.first).launchTwa((app.intents.LaunchRequest) this.second, (app.launch.LaunchCallback) this.third);
                return;
            case 1:
                EmojiInitializer initializer = (EmojiInitializer) this.first;
                app.emoji.LoadCallback loadCallback = (app.emoji.LoadCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    androidx.emoji2.text.FontRequestEmojiCompatConfig config = app.util.ContextUtils.createFontConfig(initializer.context);
                    // A missing font config is turned into an exception, so the catch below
                    // reports it like any other failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    } else {
                        androidx.emoji2.text.FontRequestMetadataLoader loader = (androidx.emoji2.text.FontRequestMetadataLoader) config.metadataLoader;
                        // The loader's executor is set under the loader's own lock, so the font
                        // load runs on this same single-thread pool.
                        synchronized (loader.lock) {
                            loader.executor = threadPoolExecutor;
                        }
                        // On success the pool is passed on inside the ShutdownLoaderCallback
                        // rather than shut down here.
                        config.metadataLoader.load(new androidx.emoji2.text.ShutdownLoaderCallback(loadCallback, threadPoolExecutor));
                        return;
                    }
                } catch (Throwable error) {
                    // Any failure, including the one thrown above, is reported to the callback,
                    // and the pool is shut down so its thread does not linger.
                    loadCallback.onFailed(error);
                    threadPoolExecutor.shutdown();
                    return;
                }
            default:
                Intent intent = (Intent) this.second;
                app.tasks.TaskSource taskSource = (app.tasks.TaskSource) this.third;
                app.core.IntentHandler handler = (app.core.IntentHandler) this.first;
                try {
                    handler.handleIntent(intent);
                    return;
                } finally {
                    // The task source is completed with null whether or not handleIntent throws,
                    // so waiters are released; an exception still propagates out of run.
                    taskSource.setResult(null);
                }
        }
    }
}
