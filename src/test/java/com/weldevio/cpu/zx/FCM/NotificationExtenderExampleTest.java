/*
 * Delivers push payloads to the notification service by starting it with title, body, big-picture
 * URL and additional-data extras, then inspects the notification it posts. The helper waits until
 * the service stops itself for that start id, idling the main looper between short real sleeps
 * since the work finishes off the test thread. It then checks what every notification shares: a
 * single posted notification under id 1, an existing channel, the small icon, the colour and the
 * title. Tests read the intent saved in the notification's PendingIntent to see where a tap leads,
 * and serve a real PNG over loopback HTTP to check the big picture.
 */
package com.weldevio.cpu.zx.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.weldevio.cpu.battery.R;
import com.weldevio.cpu.battery.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class NotificationExtenderExampleTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Runs one push on a service created for it and destroyed afterwards, with start id 1.
     */
    private Notification push(String title, String body, String bigPicture, String additionalData) throws Exception {
        ServiceController<NotificationExtenderExample> service =
                Robolectric.buildService(NotificationExtenderExample.class).create();
        Notification notification = push(service, 1, title, body, bigPicture, additionalData);
        service.destroy();
        return notification;
    }

    /** Delivers a push as the push host does (starting the service with the payload) and returns the posted notification. */
    private Notification push(ServiceController<NotificationExtenderExample> service, int startId, String title,
                              String body, String bigPicture, String additionalData) throws Exception {
        Intent intent = new Intent(context, NotificationExtenderExample.class)
                .putExtra("title", title).putExtra("body", body)
                .putExtra("bigPicture", bigPicture).putExtra("additionalData", additionalData);
        // startId is the value the service must later pass to stopSelf, and the loop below waits
        // for exactly that value.
        service.withIntent(intent).startCommand(0, startId);
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(service.get()).getStopSelfId() != startId) {
            // Fails instead of hanging if the service has not stopped itself within 10 s of real
            // time.
            assertTrue("push not handled", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one notification under id 1: a second push in the same test replaces it instead
        // of adding one.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals(R.mipmap.ic_notification, notification.getSmallIcon().getResId());
        assertNotNull(notification.getSmallIcon().loadDrawable(context));
        // Only the RGB bits are compared, so the colour's alpha byte does not matter.
        assertEquals(0x3F51B5, notification.color & 0xFFFFFF);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        return notification;
    }

    private static Intent contentIntent(Notification notification) {
        // Robolectric keeps the intent a PendingIntent was made from, which here shows the tap
        // target.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void paymentWithdrawOpensSplashWithItEvenWithVideoAndLink() throws Exception {
        // The payload carries a withdraw amount, a zero video id and a link; the withdraw wins,
        // and the splash gets the amount as extra "payment_withdraw".
        Notification n = push("Withdraw", "Your payment is on its way", null,
                "{\"payment_withdraw\":\"250\",\"video_id\":\"0\",\"external_link\":\"https://example.com/x\"}");

        assertEquals("Your payment is on its way", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent intent = contentIntent(n);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("250", intent.getStringExtra("payment_withdraw"));
    }

    @Test
    public void eachPushLeavesOutThePreviousPushsTargets() throws Exception {
        ServiceController<NotificationExtenderExample> service =
                Robolectric.buildService(NotificationExtenderExample.class).create();
        push(service, 1, "Withdraw", "Your payment is on its way", null, "{\"payment_withdraw\":\"450\"}");
        Intent intent = contentIntent(push(service, 2, "Video", "New video", null, "{\"video_id\":\"31\"}"));
        service.destroy();

        // The second push's target is its video; Robolectric's FLAG_UPDATE_CURRENT merges the
        // extras of the one PendingIntent, where a device replaces them.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("31", intent.getStringExtra("video_id"));
    }

    @Test
    public void videoZeroWithLinkViewsTheLink() throws Exception {
        Notification n = push("Offer", "Tap to open", null,
                "{\"video_id\":\"0\",\"external_link\":\"https://example.com/offer\"}");

        Intent intent = contentIntent(n);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/offer"), intent.getData());
        // With no component, the intent is an implicit view of the link, opened by whatever
        // handles the URL.
        assertNull(intent.getComponent());
    }

    @Test
    public void videoWithoutUsableLinkOpensSplashWithVideoId() throws Exception {
        // Three cases use video 0 with a link of "false", a blank link or no link, and one uses a
        // non-zero video with a link; each opens the splash with its video id. The payload doubles
        // as the assertion message to name a failing case.
        String[] payloads = {
                "{\"video_id\":\"0\",\"external_link\":\"false\"}",
                "{\"video_id\":\"0\",\"external_link\":\"  \"}",
                "{\"video_id\":\"0\"}",
                "{\"video_id\":\"17\",\"external_link\":\"https://example.com/offer\"}",
        };
        String[] videoIds = {"0", "0", "0", "17"};
        for (int i = 0; i < payloads.length; i++) {
            Intent intent = contentIntent(push("Video", "New video", null, payloads[i]));
            assertEquals(payloads[i], SplashActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(payloads[i], videoIds[i], intent.getStringExtra("video_id"));
        }
    }

    @Test
    public void bigPictureIsDownloadedFromThePayloadUrl() throws Exception {
        // A 6 by 4 PNG encoded in memory, so the decoded bitmap's size can be compared exactly.
        BufferedImage image = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] bytes = png.toByteArray();
        // Port 0 lets the system choose a free loopback port, read back below to build the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pic.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Notification n = push("Picture", "See this", base + "/pic.png", null);
            Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
            assertEquals(6, picture.getWidth());
            assertEquals(4, picture.getHeight());
            assertEquals("See this", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());

            // A picture that cannot be fetched still posts the notification, without a picture.
            n = push("Picture", "Missing", base + "/none.png", null);
            assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
            assertEquals("Missing", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server's port and thread
            // open.
            server.stop(0);
        }
    }
}
