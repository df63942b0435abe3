/*
 * Calls MyFirebaseMessagingService directly with stub RemoteMessage objects. A message with a
 * notification part must post a notification on channel "CallerIdLookup" whose tap intent opens
 * SplashActivity. A data-only message posts nothing, and a new token only shows up in the log
 * under the tag "Notification".
 */
package com.peldalix.usa;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void notificationMessageIsPostedAndOpensSplash() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // An empty data map and a notification part with title "Hello" and body "Body text".
        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(), new RemoteMessage.Notification("Hello", "Body text")));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the first posted notification and fails with an exception if none was posted.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body text", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("CallerIdLookup", notification.getChannelId());
        // The pending intent's saved intent must name SplashActivity, the launcher, which forwards
        // to MainActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothingAndNewTokenIsLogged() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A null notification part makes this a data-only message carrying {"k": "v"}.
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("k", "v"), null));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        service.onNewToken("token-1");
        // The log entry is matched on its exact text, so the token must be appended to "Refreshed
        // token: " unchanged.
        assertTrue(ShadowLog.getLogsForTag("Notification").stream().anyMatch(log -> log.msg.equals("Refreshed token: token-1")));
    }
}
