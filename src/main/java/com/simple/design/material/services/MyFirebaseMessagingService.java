/*
 * Receives Firebase Cloud Messaging events. A data message becomes a tappable notification that
 * opens ControlActivity, plus a local in-app broadcast. A new registration token is saved to
 * preferences. showNotification is static, so other code can post notifications through the same
 * channel setup.
 */
package com.simple.design.material.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.simple.design.material.R;
import com.simple.design.material.activities.ControlActivity;
import com.simple.design.material.utils2.PrefsHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void handleToken(String token) {
    }

    /**
     * Stores the current FCM token under the "fcmToken" key.
     */
    private void saveToken(String token) {
        PrefsHelper.putString(getApplicationContext(), "fcmToken", token);
    }

    /**
     * Posts a notification with the default sound that clears itself when tapped. Posting again
     * with the same notificationId replaces the one already shown.
     */
    public static void showNotification(Context context, int notificationId, PendingIntent pendingIntent, String title, String message) {

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context);
        mNotifyBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mNotifyBuilder.setContentTitle(title);
        mNotifyBuilder.setContentText(message);
        mNotifyBuilder.setAutoCancel(true);
        mNotifyBuilder.setSound(sound);
        mNotifyBuilder.setContentIntent(pendingIntent);
        final String NOTIFICATION_CHANNEL_ID = "10001";
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android 8.0 on, a notification without a channel is not shown. The channel is
        // therefore created and attached before notify; creating it again with the same id has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new
                    NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            mNotifyBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotificationManager.notify(notificationId, mNotifyBuilder.build());

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MESSAGES", "From: " + remoteMessage.getFrom());

        // Only data messages are handled. A message with an empty data map is only logged.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MESSAGES", "Message data payload: " + remoteMessage.getData());

            try {
                // The "title" value serves as both the notification title and its text. It is also
                // forwarded to the activity inside a nested bundle stored under "bundle".
                String message = remoteMessage.getData().get("title");

                Intent intent = new Intent(this, ControlActivity.class);
                // If ControlActivity is already in the task, the activities above it are cleared,
                // and it is brought to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                Bundle bundle = new Bundle();
                bundle.putString("title",message);
                intent.putExtra("bundle",bundle);

                // Every message uses request code and notification id 100, so a new message
                // replaces the notification already shown. FLAG_ONE_SHOT lets the pending intent
                // be sent only once.
                PendingIntent pending = PendingIntent.getActivity(this, 100, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                showNotification(this, 100, pending, message, message);

                // Tells any in-app receiver registered for the "notification" action that a
                // message arrived. The broadcast carries no extras.
                Intent broadcastIntent = new Intent("notification");
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
            } catch (Exception e) {
                Log.d("MESSAGES", "exception = " + e.getMessage());

            }
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("MESSAGES", "Refreshed token received");
        // The token is stored only while no token is saved yet. Once one is stored, later tokens
        // are logged and otherwise ignored.
        if (TextUtils.isEmpty(PrefsHelper.getString(getApplicationContext(),"fcmToken"))) {
            handleToken(token);
            saveToken(token);
        }
    }
}
