/*
 * Listener for the Facebook native banner tried after the AdMob small native card failed in
 * AM-priority mode. On load it renders the ad at the 120 dp type into the owning
 * AmNativeBannerListener's container, styles that container and hides the placeholder. On error it
 * shows the small house card.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.util.Log;
import android.view.View;

import com.fenredex.videoplayerallultra.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

class FbNativeBannerFallbackListener implements NativeAdListener {
    final AmNativeBannerListener owner;
    final NativeBannerAd nativeBannerAd;

    FbNativeBannerFallbackListener(AmNativeBannerListener owner, NativeBannerAd nativeBannerAd) {
        this.owner = owner;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onAdLoaded(Ad arg0) {
        try {
            // Rendering comes first, so if it throws, the catch leaves the container and
            // placeholder as they were.
            View adView = NativeBannerAdView.render(owner.context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
            owner.nativeBannerLayout.removeAllViews();
            owner.nativeBannerLayout.setBackgroundResource(R.drawable.ads_back);
            // Padding is in pixels, so this is 5 px on each side at any screen density.
            owner.nativeBannerLayout.setPadding(5, 5, 5, 5);
            owner.nativeBannerLayout.addView(adView);
            owner.loadingPlaceholder.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("FBNativeBanner", "Error-" + error.getErrorCode() + "-" + error.getErrorMessage());
        AdsHelper.showSdkSmallNative(owner.context, owner.nativeBannerLayout, owner.loadingPlaceholder);
    }

    @Override
    public void onLoggingImpression(Ad arg0) {

    }

    @Override
    public void onMediaDownloaded(Ad arg0) {

    }
}
