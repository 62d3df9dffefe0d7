/*
 * Failure listener for the AdMob small native card tried after Facebook failed. It hides the small
 * template and puts the small house card into the owner's container.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.util.Log;
import android.view.View;

class AmNativeBannerFallbackListener extends com.google.android.gms.ads.AdListener {
    final FbNativeBannerListener owner;
    final TemplateView smallTemplate;

    AmNativeBannerFallbackListener(FbNativeBannerListener owner, TemplateView smallTemplate) {
        this.owner = owner;
        this.smallTemplate = smallTemplate;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        smallTemplate.setVisibility(View.GONE);
        Log.e("AMNativeBanner", "Error-" + i);
        AdsHelper.showSdkSmallNative(owner.context, owner.nativeBannerLayout, owner.loadingPlaceholder);
    }
}
