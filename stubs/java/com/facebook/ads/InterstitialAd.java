/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * error 1001 "No fill" unless AudienceNetworkAds.fillForTests is set.
 */
package com.facebook.ads;

import android.content.Context;

import stubs.ads.TestAdViews;

/**
 * A full-screen ad. Showing it opens a plain full-screen dialog; tapping it or back closes it.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        this.listener = config.listener;
        AudienceNetworkAds.later(new Runnable() {
            @Override
            public void run() {
                if (AudienceNetworkAds.fillForTests) {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, new AdError(1001, "No fill"));
                }
            }
        });
    }

    public boolean show() {
        TestAdViews.showFullScreen(this.context,
                dialog -> this.listener.onInterstitialDisplayed(this),
                dialog -> this.listener.onInterstitialDismissed(this));
        return true;
    }

    /**
     * Builder and config in one.
     */
    public static class InterstitialLoadAdConfig {
        InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
