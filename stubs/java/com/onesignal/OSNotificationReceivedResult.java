package com.onesignal;

/**
 * Stand-in for the push service SDK's received-push record, handed to
 * NotificationExtenderService.onNotificationProcessing.
 */
public class OSNotificationReceivedResult {

    public OSNotificationPayload payload;

    @Override
    public String toString() {
        return "OSNotificationReceivedResult{payload=" + payload + "}";
    }
}
