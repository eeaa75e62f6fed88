package com.galratec.admin.gstcalculator;

import android.app.Application;

import com.onesignal.OneSignal;

/**
 * Started by Android before any screen. It registers the handler for opened push notifications.
 */
public class GstCalculatorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this).setNotificationOpenedHandler(new ExampleNotificationOpenedHandler()).init();
    }
}
