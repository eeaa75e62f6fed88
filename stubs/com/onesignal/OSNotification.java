/*
 * Stand-in for the OneSignal push SDK (com.onesignal): its servers and the Google services it
 * needs cannot be had here. It holds only the members this app uses.
 */
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
