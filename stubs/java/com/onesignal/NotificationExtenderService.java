package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the push service SDK's notification extender service. The push server is not
 * rebuilt: starting the service delivers a push. Each start intent's extras "title", "body",
 * "bigPicture" and "additionalData" (JSON text; an empty object when missing or unreadable) become
 * an OSNotificationReceivedResult passed to onNotificationProcessing. As in the real push host this
 * runs off the main thread, one push at a time in arrival order (a subclass may use the network);
 * when a push is done the service stops itself for that start.
 */
public abstract class NotificationExtenderService extends Service {

    private ExecutorService worker;
    private Handler mainHandler;

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final OSNotificationReceivedResult result = toResult(intent);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // The return value is ignored and nothing is shown; the SDK shows the notification
                // unless this returns true.
                onNotificationProcessing(result);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf(startId);
                    }
                });
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static OSNotificationReceivedResult toResult(Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = extras.getString("title");
        payload.body = extras.getString("body");
        payload.bigPicture = extras.getString("bigPicture");
        String data = extras.getString("additionalData");
        try {
            payload.additionalData = data != null ? new JSONObject(data) : new JSONObject();
        } catch (JSONException e) {
            payload.additionalData = new JSONObject();
        }
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = payload;
        return result;
    }
}
