/*
 * Failure listener for the AdMob large native card tried after Facebook failed. It hides the large
 * template and puts the large house card into the owner's container.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.util.Log;
import android.view.View;

class AmNativeFallbackListener extends com.google.android.gms.ads.AdListener {
    final FbNativeListener owner;
    final TemplateView largeTemplate;

    AmNativeFallbackListener(FbNativeListener owner, TemplateView largeTemplate) {
        this.owner = owner;
        this.largeTemplate = largeTemplate;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("AMNative", "Error-" + i);
        largeTemplate.setVisibility(View.GONE);
        AdsHelper.showSdkLargeNative(owner.context, owner.nativeAdViewGroup, owner.loadingPlaceholder);
    }
}
