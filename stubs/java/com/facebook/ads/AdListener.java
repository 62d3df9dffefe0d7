/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * error 1001 "No fill" unless AudienceNetworkAds.fillForTests is set.
 */
package com.facebook.ads;

/**
 * Load events of an ad.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
