// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: each started intent is handled
// by RunnableTask's default kind, which calls handleIntent: a message
// (com.google.android.c2dm.intent.RECEIVE) goes to onMessageReceived, a new token
// (com.google.firebase.messaging.NEW_TOKEN, extra "token") to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import app.compat.RunnableTask;
import app.core.IntentHandler;
import app.tasks.TaskSource;

import messages.PushMessage;

public abstract class FirebaseMessagingService extends Service implements IntentHandler {

    /** Called with each new registration token. */
    public void onNewToken(String token) {
    }

    public void onMessageReceived(PushMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new RunnableTask(this, intent, new TaskSource(), 2).run();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Every RECEIVE reaches onMessageReceived whatever its message type; the real service also
        // checks the type and skips repeated message ids.
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new PushMessage(extras == null ? new Bundle() : extras));
        } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        }
    }
}
