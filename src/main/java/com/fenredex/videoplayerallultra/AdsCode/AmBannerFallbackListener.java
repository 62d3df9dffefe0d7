/*
 * Handles the AdMob banner that is the final network step in FB-priority mode, after Facebook has
 * failed. On success it puts this AdMob view into the owning FbBannerListener's container; on
 * failure it shows the house banner without retrying.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.util.Log;

class AmBannerFallbackListener extends com.google.android.gms.ads.AdListener {
    final FbBannerListener owner;
    final com.google.android.gms.ads.AdView adView;

    AmBannerFallbackListener(FbBannerListener owner, com.google.android.gms.ads.AdView adView) {
        this.owner = owner;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.e("AMBanner", "Error-" + i);
        AdsHelper.showSdkBanner(owner.context, owner.bannerViewGroup);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        try {
            owner.bannerViewGroup.removeAllViews();
            owner.bannerViewGroup.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
