/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is logged, and when it
 * carries a notification part, its title and body are posted as a local notification that opens
 * SplashActivity. Data-only payloads are logged but produce no notification. Token refreshes are
 * logged and passed to sendRegistrationToServer.
 */
package com.peldalix.usa;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private final String TAG = "Notification";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(this.TAG, "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.d(this.TAG, "Message data payload: " + remoteMessage.getData());
        }
        // getNotification() is null for data-only messages, so only messages with a notification
        // block reach sendNotification.
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            Log.d(this.TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(this.TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }

    private void sendNotification(String title, String body) {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP means that if SplashActivity is already in the task, the activities above it
        // are finished rather than a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE exists from API 23 on, so older releases fall back to FLAG_ONE_SHOT,
        // which lets the intent fire only once.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The pattern {400, 500, 300} waits 400 ms, vibrates 500 ms, then pauses 300 ms. This
        // pattern and the sound set on the builder apply only before API 26; from then on the
        // channel's settings govern.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "CallerIdLookup").setSmallIcon(R.drawable.logo).setContentTitle(title).setContentText(body).setAutoCancel(true).setSound(defaultUri).setVibrate(new long[]{400, 500, 300}).setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel whose id matches the builder's
        // "CallerIdLookup". Creating a channel that already exists changes nothing, so calling
        // this for every message still leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
            NotificationChannel notificationChannel = new NotificationChannel("CallerIdLookup", "CallerIdLookup", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(defaultUri, audioAttributes);
            notificationChannel.setVibrationPattern(new long[]{400, 500, 300});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // A fixed id of 0 means each new notification replaces the previous one instead of adding
        // another.
        notificationManager.notify(0, builder.build());
    }
}
