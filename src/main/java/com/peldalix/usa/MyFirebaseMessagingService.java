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

/**
 * Posts a notification only for messages that carry a notification part; data-only messages are
 * just logged.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private final String TAG = "Notification";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(this.TAG, "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.d(this.TAG, "Message data payload: " + remoteMessage.getData());
        }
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
        // FLAG_ACTIVITY_CLEAR_TOP: if SplashActivity is already in the task, the activities above
        // it are closed.
        intent.addFlags(67108864);
        // FLAG_IMMUTABLE (67108864) exists from API 23 on, so older releases fall back to
        // FLAG_ONE_SHOT (1073741824), which lets the intent fire only once.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= 23 ? PendingIntent.getActivity(this, 0, intent, 67108864) : PendingIntent.getActivity(this, 0, intent, 1073741824);
        // Type 2 is the default notification sound.
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "CallerIdLookup").setSmallIcon(R.drawable.logo).setContentTitle(title).setContentText(body).setAutoCancel(true).setSound(defaultUri).setVibrate(new long[]{400, 500, 300}).setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // Channels exist from API 26; below that the sound and vibration set on the builder apply.
        // Once a channel exists, its sound and vibration are not changed by creating it again, so
        // edits here reach only fresh installs.
        if (Build.VERSION.SDK_INT >= 26) {
            // Content type 4 is sonification and usage 4 is alarm.
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(4).build();
            NotificationChannel notificationChannel = new NotificationChannel("CallerIdLookup", "CallerIdLookup", 3);
            notificationChannel.setSound(defaultUri, audioAttributes);
            notificationChannel.setVibrationPattern(new long[]{400, 500, 300});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // A fixed id of 0 means each new message replaces the previous notification.
        notificationManager.notify(0, builder.build());
    }
}
