package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for the push service SDK's notification payload: what a push carries.
 */
public class OSNotificationPayload {

    public String title;
    public String body;
    public String bigPicture;
    public JSONObject additionalData;

    @Override
    public String toString() {
        return "OSNotificationPayload{title=" + title + ", body=" + body + ", bigPicture=" + bigPicture
                + ", additionalData=" + additionalData + "}";
    }
}
