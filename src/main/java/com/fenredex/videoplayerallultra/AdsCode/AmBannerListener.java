/*
 * Handles the result of the first-choice AdMob banner in AM-priority mode. On success it replaces
 * the container content with the AdMob view. On failure it loads a Facebook banner into the shared
 * AdsHelper.adView with FbBannerFallbackListener, or shows the house banner when no Facebook unit
 * id is set.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.fenredex.videoplayerallultra.SE.ads.AdPreferences;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

final class AmBannerListener extends com.google.android.gms.ads.AdListener {
    final ViewGroup bannerViewGroup;
    final com.google.android.gms.ads.AdView adView;
    final AdPreferences prefs;
    final Context context;

    AmBannerListener(com.google.android.gms.ads.AdView adView, AdPreferences prefs, Context context, ViewGroup bannerViewGroup) {
        this.bannerViewGroup = bannerViewGroup;
        this.adView = adView;
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.e("AMBanner", "Error-" + i);
        if (!prefs.getFbBannerHome().equals("")) {
            if (AdsHelper.adView != null) {
                // The previous Facebook banner is destroyed so that only one instance lives in the
                // shared field.
                AdsHelper.adView.destroy();
            }

            try {
                AdsHelper.adView = new AdView(context, prefs.getFbBannerHome(), AdSize.BANNER_HEIGHT_50);
                AdListener adListenerFB = new FbBannerFallbackListener(this);
                AdsHelper.adView.loadAd(AdsHelper.adView.buildLoadAdConfig()
                        .withAdListener(adListenerFB)
                        .build());

            } catch (Exception e) {
                // If creating the Facebook banner throws, the error is only printed and the
                // container keeps its current content.
                e.printStackTrace();
            }

        } else {
            AdsHelper.showSdkBanner(context, bannerViewGroup);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        try {
            bannerViewGroup.removeAllViews();
            bannerViewGroup.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
