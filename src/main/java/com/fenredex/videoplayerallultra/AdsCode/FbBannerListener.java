/*
 * Listener for the first-choice Facebook banner in FB-priority mode. On load it puts the shared
 * AdsHelper.adView into the container. On error it tries an AdMob adaptive banner with
 * AmBannerFallbackListener, or shows the house banner when no AdMob unit id is set.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.fenredex.videoplayerallultra.SE.ads.AdPreferences;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class FbBannerListener implements AdListener {
    final AdPreferences prefs;
    final Context context;
    final ViewGroup bannerViewGroup;

    FbBannerListener(AdPreferences prefs, Context context, ViewGroup bannerViewGroup) {
        this.prefs = prefs;
        this.context = context;
        this.bannerViewGroup = bannerViewGroup;
    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onAdLoaded(Ad arg0) {
        try {
            Log.e("Native Ad", "Loaded");
            bannerViewGroup.removeAllViews();
            // It adds the shared field rather than the callback's Ad argument, so it shows
            // whichever Facebook banner the field holds when the callback runs.
            bannerViewGroup.addView(AdsHelper.adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("FBBanner", "Error-" + error.getErrorCode() + "-" + error.getErrorMessage());
        if (!prefs.getAmAdaptiveBanner().equals("")) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
            // getAdSize casts the stored context to Activity.
            adView.setAdSize(AdsHelper.getAdSize(context));
            adView.setAdUnitId(prefs.getAmAdaptiveBanner());

            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addTestDevice(AdsManager.testDeviceId);
            adView.loadAd(builder.build());
            // AmBannerFallbackListener reaches the context and container through this listener and
            // adds this AdMob view on success.
            adView.setAdListener(new AmBannerFallbackListener(this, adView));
        } else {
            AdsHelper.showSdkBanner(context, bannerViewGroup);
        }
    }

    @Override
    public void onLoggingImpression(Ad arg0) {

    }
}
