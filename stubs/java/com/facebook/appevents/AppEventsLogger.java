/*
 * Stand-in for the Facebook SDK (com.facebook), which no package registry serves here. Own code
 * written from the app's calls; start-up calls that do nothing.
 */
package com.facebook.appevents;

import android.app.Application;

/**
 * App event logging; nothing is logged.
 */
public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
