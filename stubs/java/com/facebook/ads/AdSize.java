/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * error 1001 "No fill" unless AudienceNetworkAds.fillForTests is set.
 */
package com.facebook.ads;

/**
 * A banner height in dp.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
