// Stand-in for androidx.emoji2 ConcurrencyHelpers' named thread factory: each thread it makes
// carries the given name.
package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
