// Stand-in for Firebase's concurrent registrar (firebase-common): the shared background, blocking
// and lite scheduled executors, each made on first use.
package com.google.firebase.concurrent;

import app.components.LazyValue;

import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
    /** Background work, one thread a processor. */
    public static final LazyValue BG_EXECUTOR = new LazyValue(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
    /** Blocking work. */
    public static final LazyValue BLOCKING_EXECUTOR = new LazyValue(() -> Executors.newScheduledThreadPool(4));
    /** Light work, one thread. */
    public static final LazyValue LITE_EXECUTOR = new LazyValue(() -> Executors.newSingleThreadScheduledExecutor());
}
