/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * "no fill" unless MobileAds.fillForTests is set.
 */
package com.google.android.gms.ads;

/**
 * Load events of an AdView or AdLoader.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
