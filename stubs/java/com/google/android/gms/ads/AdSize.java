/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * "no fill" unless MobileAds.fillForTests is set.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner size in dp.
 */
public class AdSize {
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
