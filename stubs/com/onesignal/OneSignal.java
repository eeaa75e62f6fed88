/*
 * Stand-in for the OneSignal push SDK (com.onesignal): its servers and the Google services it
 * needs cannot be had here. It holds only the members this app uses.
 */
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Keeps the handler that init() registers. openNotification plays the push service's part: the
 * user opened a notification, or tapped one of its buttons.
 */
public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static NotificationOpenedHandler notificationOpenedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * Hands an opened notification to the registered handler. A null actionID is a plain open,
     * any other is the id of the tapped button.
     */
    public static void openNotification(JSONObject additionalData, String actionID) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = additionalData;
        result.action = new OSNotificationAction();
        result.action.actionID = actionID;
        result.action.type = actionID == null
                ? OSNotificationAction.ActionType.Opened : OSNotificationAction.ActionType.ActionTaken;
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = handler;
        }
    }
}
