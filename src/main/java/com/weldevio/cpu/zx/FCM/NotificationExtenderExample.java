/*
 * Handles OneSignal notifications and shows its own notification in their place.
 * onNotificationProcessing reads the title, body and image URL, plus the video_id, external_link
 * and payment_withdraw extras, into fields, then calls showNotification and returns true. The
 * fields are state shared by the two methods, so showNotification depends on them being set first.
 * Tapping the notification opens either the splash screen with an extra or an ACTION_VIEW intent
 * for the link. Every notification uses id 1, so each new one replaces the previous one.
 */
package com.weldevio.cpu.zx.FCM;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;
import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.battery.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Simple example of NotificationExtenderService
 */
public class NotificationExtenderExample extends NotificationExtenderService {

    private NotificationManager notificationManager;
    String title;
    String body;
    String imageUrl;
    String videoId;
    String externalLink;
    String paymentWithdraw;

    private String CHANNEL_ID="cpuzx_app";

    /**
     * Sets the accent color on the builder only from Lollipop on, and returns the small icon id so
     * the caller can do both in a single call.
     */
    private int applyAccentColor(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(getAccentColor());
        }

        return R.mipmap.ic_notification;
    }

    /**
     * The 0x3F51B5 blue, fully opaque.
     */
    private int getAccentColor(){
        return 0xFF3F51B5;
    }

    /**
     * Opens a connection to the URL on the calling thread and decodes the response body into a
     * bitmap. Any IOException, such as a malformed URL or a failed connection, gives null, and
     * BitmapFactory also gives null for data it cannot decode.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            URL urlConnection = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlConnection.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();

            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();

            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }

    @SuppressLint("WrongConstant")
    private void showNotification() {

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        Intent intent;

        // payment_withdraw takes priority: when it is present, the video id and link are ignored.
        if(paymentWithdraw!=null){
            intent = new Intent(this, SplashActivity.class);
            intent.putExtra("payment_withdraw",paymentWithdraw);
        }else {

            // The link is opened only when videoId is exactly "0" and the link is non-null, not
            // "false" and not blank; e.g. videoId "0" with link "false" leads to the splash intent
            // carrying video_id "0".
            if ("0".equals(videoId) && externalLink != null && !externalLink.equals("false") && !externalLink.trim().isEmpty()) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(externalLink));
            } else {
                intent = new Intent(this, SplashActivity.class);
                intent.putExtra("video_id", videoId);
            }
        }

        // Channels exist only from Oreo on, and the channel is created again with the same id for
        // every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "synonym antonym learner", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }


        // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification's extras replace
        // those held by the earlier pending intent.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        NotificationCompat.Builder b =  new NotificationCompat.Builder(this);
        b.setAutoCancel(true);
        b.setSound(soundUri);
        b.setAutoCancel(true);
        b.setChannelId(CHANNEL_ID);
        b.setLights(Color.RED, 800, 800);
        b.setSmallIcon(applyAccentColor(b));
        b.setContentTitle(title);
        b.setTicker(body);

        // With an image URL, the body becomes the summary text of a big-picture style, and the
        // picture is downloaded before notify. A null bitmap from a failed download is passed on
        // unchanged.
        if (imageUrl != null) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            Bitmap myBitmap = downloadBitmap(imageUrl);
            style.bigPicture(myBitmap);
            style.setSummaryText(body);
            b.setStyle(style);
        } else {
            b.setContentText(body);
        }

        b.setContentIntent(pIntent);
        notificationManager.notify(1, b.build());
    }


    /**
     * Reads the payload data and shows the custom notification.
     */
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notificationReceivedResult) {
        // These fields persist between notifications, so they are cleared first to keep an extra
        // from the previous payload from carrying over.
        videoId = null;
        externalLink = null;
        paymentWithdraw = null;
        OSNotificationPayload data = notificationReceivedResult.payload;
        title = data.title;
        body = data.body;
        imageUrl = data.bigPicture;
        Log.d("notificationData", notificationReceivedResult.toString());


        // A missing video_id or external_link key throws. A value read before the failure is
        // still used; the ones after it stay null.
        try {
            videoId = notificationReceivedResult.payload.additionalData.getString("video_id");
            externalLink = notificationReceivedResult.payload.additionalData.getString("external_link");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            paymentWithdraw = notificationReceivedResult.payload.additionalData.getString("payment_withdraw");
        } catch (Exception e) {
            e.printStackTrace();
        }


        showNotification();
        return true;
    }
}
