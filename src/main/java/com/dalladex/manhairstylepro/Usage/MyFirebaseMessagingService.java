/*
 * Receives Firebase Cloud Messaging pushes and shows each one as a notification with a picture.
 * onMessageReceived logs the sender and payloads, reads the message, image and AnotherActivity
 * keys from the data map, downloads the image with getBitmapfromUrl and passes all three to
 * sendNotification, whose notification opens MainActivity when tapped. onNewToken logs each
 * refreshed token and passes it to sendRegistrationToServer.
 */
package com.dalladex.manhairstylepro.Usage;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.dalladex.manhairstylepro.MainActivity;
import com.dalladex.manhairstylepro.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMessageService";
    /**
     * The body becomes the content title, image fills the expanded big-picture view, and
     * AnotherActivity, null included, is forwarded as an extra for MainActivity.
     */
    private void sendNotification(String messageBody, Bitmap image, String AnotherActivity) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity", AnotherActivity);
        // Request code 0 is shared by every notification; FLAG_ONE_SHOT lets the intent fire once,
        // and Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = getString(R.string.default_notification_channel_id);

        // Use the 'largeIcon' parameter to set the large icon.
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_foreground);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(R.mipmap.ic_launcher_foreground)
                        .setContentTitle(messageBody)
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(image))/*Notification with Image*/
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change it, so this can run on
            // every message; on O and later IMPORTANCE_LOW means no sound, so setSound matters
            // only on older versions.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_LOW));
        }

        notificationManager.notify(0 /* Trigger ID */, notificationBuilder.build()); /*Displaying notification */
        notificationManager.notify(0 /* Trigger ID */, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // A missing key gives null: no message leaves the title empty, and no image makes new URL
        // fail inside getBitmapfromUrl, which then returns null for the picture.
        String msg = remoteMessage.getData().get("message");
        String image = remoteMessage.getData().get("image");
        String AnotherActivity = remoteMessage.getData().get("AnotherActivity");

        // FCM calls onMessageReceived off the main thread, so the blocking download here is
        // allowed and finishes before the notification is posted.
        sendNotification(msg,getBitmapfromUrl(image),AnotherActivity);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }
    private void sendRegistrationToServer(String token) {
    }

    // Method to get Bitmap of image from URL
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }
}
