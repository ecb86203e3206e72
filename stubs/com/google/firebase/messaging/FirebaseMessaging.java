// Stand-in for Firebase Cloud Messaging's client (the shrunk form the app calls): one instance
// per process with its own token, made when the instance is, and topic subscriptions kept in
// memory instead of on the FCM servers. Work runs on executor f, which runs it at once on the
// calling thread, so listeners run in a known order.
package com.google.firebase.messaging;

import app.tasks.Task;
import app.tasks.TaskSource;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final Executor f = Runnable::run;
    public final Set<String> topics = new LinkedHashSet<>();
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public static FirebaseMessaging c() {
        return getInstance();
    }

    /** The token, fetched on the caller's thread (DispatchRunnable kind 7). */
    public String blockingGetToken() {
        return token;
    }

    /** Subscribes to topic "all" on f. */
    public Task j() {
        TaskSource source = new TaskSource();
        f.execute(() -> {
            synchronized (topics) {
                topics.add("all");
            }
            source.setResult(null);
        });
        return source.task;
    }
}
