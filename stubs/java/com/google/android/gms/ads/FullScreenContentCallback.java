/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * "no fill" unless MobileAds.fillForTests is set.
 */
package com.google.android.gms.ads;

/**
 * Events of a shown full-screen ad.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
