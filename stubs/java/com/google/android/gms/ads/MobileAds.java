/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * "no fill" unless MobileAds.fillForTests is set.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Start-up call and the test switch. With fillForTests set, loads succeed and a loaded native ad
 * carries testHeadline, testBody and testCallToAction.
 */
public class MobileAds {
    public static boolean fillForTests = false;
    public static String testHeadline = "Test headline";
    public static String testBody = "Test body";
    public static String testCallToAction = "Open";

    public static void initialize(Context context, String appId) {
    }
}
