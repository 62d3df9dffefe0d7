/*
 * Stand-in for the Facebook SDK (com.facebook), which no package registry serves here. Own code
 * written from the app's calls; start-up calls that do nothing.
 */
package com.facebook;

import android.content.Context;

/**
 * SDK start-up; nothing to do without a network.
 */
public class FacebookSdk {
    public static void setApplicationId(String applicationId) {
    }

    public static void sdkInitialize(Context context) {
    }
}
