/*
 * Facebook banner listener for the fallback step after an AdMob banner failed in AM-priority mode.
 * It shows the loaded banner or, on error, the house banner, using the owning AmBannerListener's
 * context and container.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FbBannerFallbackListener implements AdListener {
    final AmBannerListener owner;

    FbBannerFallbackListener(AmBannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(Ad arg0) {
    }

    @Override
    public void onAdLoaded(Ad arg0) {
        try {
            Log.e("Native Ad", "Loaded");
            owner.bannerViewGroup.removeAllViews();
            // It adds the view held in AdsHelper.adView at this moment, not the callback's Ad
            // argument. That is the banner whose load fired this callback, unless a later load has
            // already replaced the field.
            owner.bannerViewGroup.addView(AdsHelper.adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("FBBanner", "Error-" + error.getErrorCode() + "-" + error.getErrorMessage());
        AdsHelper.showSdkBanner(owner.context, owner.bannerViewGroup);
    }

    @Override
    public void onLoggingImpression(Ad arg0) {

    }
}
