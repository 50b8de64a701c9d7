/*
 * Robolectric tests that hand a Firebase data message straight to
 * MessageListenerService.onMessageReceived and inspect the notification it posts. deliver builds
 * the message from key/value pairs and returns the one notification that is new in the shadow
 * NotificationManager, or null. tap reads the view intent saved behind a notification's content
 * intent. The tests cover the channel, title and text, what a tap opens for each message type, and
 * the cases where nothing is posted.
 */
package com.sollaren.mobskin.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.firebase.messaging.RemoteMessage;
import com.sollaren.mobskin.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A push message delivered to the app's messaging service (issue 15), as the messaging host does. */
@RunWith(RobolectricTestRunner.class)
public class MessageListenerServiceTest {

    @Test
    public void messageShowsANotificationOnTheAppsChannelThatOpensTheApp() {
        Notification shown = deliver("type", "internal", "message", "Your skin is on its way");

        // The notification must use the skinlion channel, and that channel must exist in the
        // manager.
        assertEquals("skinlion", shown.getChannelId());
        assertNotNull(manager().getNotificationChannel("skinlion"));
        assertEquals("Skinbeast", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your skin is on its way", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow pending intent exposes the intent a tap would send. For this message type it
        // opens LoginActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void facebookAndUrlTypesOpenTheirPageAndNothingShowsWhenOffOrEmpty() {
        // no Facebook app: the page in a browser; with it: the app link
        assertEquals("https://web.facebook.com/samplepage", tap(deliver("type", "facebook", "message", "Like us")));
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing the Facebook app package in the shadow package manager changes the link that
        // later messages open.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        assertEquals("fb://facewebmodal/f?href=https://web.facebook.com/samplepage", tap(deliver("type", "facebook", "message", "Like us")));
        // A url message opens the address given in its own url data.
        assertEquals("https://example.com/news", tap(deliver("type", "url", "message", "News", "url", "https://example.com/news")));

        // A message with no data posts nothing.
        assertNull(deliver());
        // Writes the off setting into the MOBSKIN preferences. After that, even a well-formed
        // message posts nothing.
        new NotificationPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("MOBSKIN", Context.MODE_PRIVATE)).disableNotifications();
        assertNull(deliver("type", "internal", "message", "Not now"));
    }

    /** Delivers a data message (key, value, ...) to a new service and returns the notification it posted, if any. */
    public static Notification deliver(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@fcm.googleapis.com");
        // Keys and values alternate, so an odd number of arguments throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        // A copy of the notifications taken before delivery. Removing it from the later copy
        // leaves only what this delivery posted.
        List<Notification> before = new ArrayList<>(shadowOf(manager()).getAllNotifications());
        // A fresh service is created for each delivery.
        Robolectric.buildService(MessageListenerService.class).create().get().onMessageReceived(message.build());
        List<Notification> after = new ArrayList<>(shadowOf(manager()).getAllNotifications());
        after.removeAll(before);
        // Returns null when nothing new was posted, and the first new notification otherwise.
        return after.isEmpty() ? null : after.get(0);
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String tap(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // Every tap target checked here must be a view intent. Its data string is the address it
        // opens.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
