// Stand-in for androidx.emoji2 ConcurrencyHelpers' named thread factory (shrunk name a_2): each
// thread it makes carries the given name.
package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

public final class a_2 implements ThreadFactory {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
