/*
 * Listener for the Facebook large native ad tried after the AdMob large native card failed in
 * AM-priority mode. It renders the ad at the 300 dp type into the owning AmNativeListener's
 * container and hides the placeholder, or shows the large house card on error.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

class FbNativeFallbackListener implements NativeAdListener {
    final AmNativeListener owner;
    final NativeAd nativeAd;

    FbNativeFallbackListener(AmNativeListener owner, NativeAd nativeAd) {
        this.owner = owner;
        this.nativeAd = nativeAd;
    }


    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onAdLoaded(Ad arg0) {
        try {
            // Rendering happens before any view changes, so if it throws, the placeholder stays
            // visible and the container unchanged.
            View adView = NativeAdView.render(owner.context, nativeAd, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad", "Loaded");
            owner.loadingPlaceholder.setVisibility(View.GONE);
            owner.nativeAdViewGroup.removeAllViews();
            owner.nativeAdViewGroup.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("FBNative", "Error=" + error.getErrorCode() + "-" + error.getErrorMessage());
        // This is the last network step, so an error goes straight to the house card.
        AdsHelper.showSdkLargeNative(owner.context, owner.nativeAdViewGroup, owner.loadingPlaceholder);
    }

    @Override
    public void onLoggingImpression(Ad arg0) {

    }

    @Override
    public void onMediaDownloaded(Ad arg0) {

    }
}
