/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * "no fill" unless MobileAds.fillForTests is set.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import stubs.ads.TestAdViews;

/**
 * A full-screen ad. Showing it opens a plain full-screen dialog; tapping it or back closes it.
 */
public abstract class AppOpenAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            final AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (MobileAds.fillForTests) {
                    callback.onAppOpenAdLoaded(new AppOpenAd() {
                    });
                } else {
                    callback.onAppOpenAdFailedToLoad(new LoadAdError(3, "No fill."));
                }
            }
        });
    }

    public void show(Activity activity, final FullScreenContentCallback callback) {
        TestAdViews.showFullScreen(activity,
                dialog -> callback.onAdShowedFullScreenContent(),
                dialog -> callback.onAdDismissedFullScreenContent());
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
