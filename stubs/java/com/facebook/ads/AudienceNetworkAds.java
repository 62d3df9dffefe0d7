/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * error 1001 "No fill" unless AudienceNetworkAds.fillForTests is set.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The test switch. With fillForTests set, loads succeed and a loaded native ad carries the test
 * texts below.
 */
public class AudienceNetworkAds {
    public static boolean fillForTests = false;
    public static String testAdvertiserName = "Test advertiser";
    public static String testBodyText = "Test body";
    public static String testSocialContext = "Test social context";
    public static String testCallToAction = "Open";

    /**
     * Runs answer later on the main thread.
     */
    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
