/*
 * Turns each incoming FCM message into a system notification and logs each new token.
 * onMessageReceived builds the message's data map once from its bundle. It creates the channel on
 * Android 8 and later, then builds the notification from the payload's title and body or from
 * fixed fallback text. It then either queues the notification on a shared side-channel manager or
 * posts it directly with tag null and id 0.
 */
package com.ixveza.shop;

import support.NotificationManagerWrapper;
import support.NotificationBuilder;
import support.NotifyTask;
import support.SideChannelManager;

import app.compat.PlatformCompat;

import channels.ChannelFactory;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import messages.PushMessage;

import collection.CompactMap;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Log.d("FCM", "New token: " + token);
    }

    @Override
    public void onMessageReceived(PushMessage remoteMessage) {
        // Collect the data payload once, skipping Google-internal keys
        if (remoteMessage.data == null) {
            CompactMap data = new CompactMap(0, 0);
            BaseBundle bundle = remoteMessage.bundle;
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Values that are not Strings are dropped whatever their key.
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, text);
                    }
                }
            }
            remoteMessage.data = data;
        }
        Log.d("FCM", "Message received: " + remoteMessage.data);

        // بررسی و ایجاد کانال اطلاع‌رسانی (فقط برای اندروید 8.0 به بالا لازم است)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelFactory.createChannel();
            NotificationManager manager = (NotificationManager) PlatformCompat.getServiceNotificationManager(this);
            manager.createNotificationChannel(channel);
        }

        // ایجاد ارسال‌کننده Builder
        NotificationBuilder mBuilder = new NotificationBuilder(this, "fcm_fallback_notification_channel");
        // Title and body come from the notification payload only when one is present. A data-only
        // message gets the fixed fallback strings.
        mBuilder.contentTitle = NotificationBuilder.limitCharSequence(remoteMessage.getNotification() != null ? remoteMessage.getNotification().title : "Notification");
        mBuilder.contentText = NotificationBuilder.limitCharSequence(remoteMessage.getNotification() != null ? remoteMessage.getNotification().body : "You've got a message");
        // A notification must have a small icon to be posted.
        mBuilder.notification.icon = R.drawable.ic_stat_ic_notification;
        mBuilder.setAutoCancel(true); // با تأیید کاربر بسته شود

        // ایجاد نمونه AppCompat NotificationManager
        NotificationManagerWrapper mNotificationManager = new NotificationManagerWrapper(this);
        Notification notification = mBuilder.build();

        // پشتیبانی از کانال کناری در لیگسی و برای سیستم‌های قدیمی تر
        Bundle extras = notification.extras;
        // When the built notification's extras set useSideChannel, the notification goes to the
        // side-channel manager instead of the system notification manager.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            NotifyTask sideChannelTask = new NotifyTask(getPackageName(), notification);

            // The lock makes sure concurrent messages create only one shared manager. It is built
            // with the application context, so it does not hold a reference to this service.
            synchronized (NotificationManagerWrapper.sideChannelLock) {
                if (NotificationManagerWrapper.sideChannelManager == null) {
                    NotificationManagerWrapper.sideChannelManager = new SideChannelManager(getApplicationContext());
                }
                // Message code 0 carries the task to the manager's handler, which processes it on
                // that handler's looper.
                NotificationManagerWrapper.sideChannelManager.handler.obtainMessage(0, sideChannelTask).sendToTarget();
            }
            mNotificationManager.notificationManager.cancel(null, 0);
        } else {
            // The tag and id are fixed, so each new message replaces the previous notification
            // instead of adding another.
            mNotificationManager.notificationManager.notify(null, 0, notification);
        }
    }
}
