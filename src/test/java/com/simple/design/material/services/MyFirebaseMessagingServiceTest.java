/*
 * Runs MyFirebaseMessagingService directly under Robolectric. onMessageReceived is given messages
 * with and without data, and the posted notification is inspected through the shadow
 * NotificationManager, down to the intent inside its PendingIntent. A second test calls onNewToken
 * twice and reads the fcmToken preference.
 */
package com.simple.design.material.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.simple.design.material.activities.ControlActivity;
import com.simple.design.material.utils2.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** A4: a data message posts notification 100 (on an existing channel) whose tap opens ControlActivity with the title; a message without data posts nothing. */
    @Test
    public void dataMessagePostsNotificationOpeningHub() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        // A message with an empty data map must post nothing, so the count stays 0.
        service.onMessageReceived(new RemoteMessage("sender", Collections.<String, String>emptyMap()));
        assertEquals(0, notifications.size());

        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("title", "New fonts")));
        // getNotification gives null for an id that was never posted, so a notification under
        // another id fails on the next line.
        Notification notification = notifications.getNotification(100);
        // Since Android 8 a notification must name a registered channel, and that channel must
        // exist on the manager.
        assertNotNull(((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(notification.getChannelId()));
        assertEquals("New fonts", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // getSavedIntent reads back the intent inside the content PendingIntent, so the tap target
        // can be checked without firing it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ControlActivity.class.getName(), open.getComponent().getClassName());
        // The title travels in a nested Bundle under the key bundle, not as a plain extra.
        assertEquals("New fonts", open.getBundleExtra("bundle").getString("title"));
    }

    /** A4: the first token is stored; later tokens do not replace it. */
    @Test
    public void tokenStoredOnlyOnce() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("first");
        // The second token is ignored, because one is already stored.
        service.onNewToken("second");
        assertEquals("first", PrefsHelper.getString(RuntimeEnvironment.getApplication(), "fcmToken"));
    }
}
