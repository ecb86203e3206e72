// Stand-in for Firebase Cloud Messaging's client: one instance per process with its own token, made
// when the instance is, and topic subscriptions kept in memory instead of on the FCM servers. Work
// runs on its executor, which runs it at once on the calling thread, so listeners run in a known
// order.
package com.google.firebase.messaging;

import app.tasks.Task;
import app.tasks.TaskSource;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final Executor executor = Runnable::run;
    public final Set<String> topics = new LinkedHashSet<>();
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The token, fetched on the caller's thread (DispatchRunnable kind 7). */
    public String blockingGetToken() {
        return token;
    }

    /** Subscribes to the topic on the executor. */
    public Task subscribeToTopic(String topic) {
        TaskSource source = new TaskSource();
        executor.execute(() -> {
            synchronized (topics) {
                topics.add(topic);
            }
            source.setResult(null);
        });
        // The task is always complete on return; the real one completes after the FCM servers
        // answer.
        return source.task;
    }
}
