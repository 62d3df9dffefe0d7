/*
 * Listener for the first-choice Facebook large native ad in FB-priority mode. On load it renders
 * the NativeAd it was given at the 300 dp type, replaces the container content and hides the
 * placeholder. On error it tries an AdMob native ad in the large template, and
 * AmNativeFallbackListener handles an AdMob failure. If no AdMob unit id is set, it shows the
 * large house card instead.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.SE.ads.AdPreferences;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

final class FbNativeListener implements NativeAdListener {
    final AdPreferences prefs;
    final Context context;
    final ViewGroup nativeAdViewGroup;
    final ViewGroup loadingPlaceholder;
    /**
     * This is the same NativeAd passed to loadAd; onAdLoaded renders it instead of using the
     * callback's Ad argument.
     */
    final NativeAd nativeAd;

    FbNativeListener(AdPreferences prefs, Context context, ViewGroup nativeAdViewGroup, ViewGroup loadingPlaceholder, NativeAd nativeAd) {
        this.prefs = prefs;
        this.context = context;
        this.nativeAdViewGroup = nativeAdViewGroup;
        this.loadingPlaceholder = loadingPlaceholder;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onAdLoaded(Ad arg0) {
        try {
            // Rendering happens before the container is cleared, so if it throws, both views stay
            // as they were.
            View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad", "Loaded");
            nativeAdViewGroup.removeAllViews();
            loadingPlaceholder.setVisibility(View.GONE);
            nativeAdViewGroup.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("FBNative", "Error=" + error.getErrorCode() + "-" + error.getErrorMessage());
        // With no AdMob unit id the AdMob attempt is skipped.
        if (!prefs.getAmNativeBigHome().equals("")) {
            View templateView = LayoutInflater.from(context)
                    .inflate(R.layout.am_activity_native_ads_temp, nativeAdViewGroup, false);

            TemplateView largeTemplate = templateView.findViewById(R.id.my_template_large);
            TemplateView smallTemplate = templateView.findViewById(R.id.my_template_small);
            smallTemplate.setVisibility(View.GONE);
            // The template layout is inflated without being attached, with both templates hidden,
            // and joins the container only when an ad arrives.
            largeTemplate.setVisibility(View.GONE);

            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, prefs.getAmNativeBigHome());
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    AdStyle styles = new AdStyle.Holder().getInstance();
                    nativeAdViewGroup.removeAllViews();
                    nativeAdViewGroup.addView(templateView);
                    loadingPlaceholder.setVisibility(View.GONE);
                    // Only the large template is revealed; the small one stays hidden.
                    largeTemplate.setVisibility(View.VISIBLE);
                    largeTemplate.setStyles(styles);
                    largeTemplate.setNativeAd(unifiedNativeAd);
                }
            });

            // The fallback listener reaches the context and containers through this object and
            // shows the large house card on failure, without retrying Facebook.
            builder.withAdListener(new AmNativeFallbackListener(this, largeTemplate));
            com.google.android.gms.ads.AdLoader adLoader = builder.build();
            com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            adRequestBuilder.addTestDevice(AdsManager.testDeviceId);
            // Requests from the device whose id is AdsManager.testDeviceId get test ads.
            adLoader.loadAd(adRequestBuilder.build());
        } else {
            AdsHelper.showSdkLargeNative(context, nativeAdViewGroup, loadingPlaceholder);
        }
    }

    @Override
    public void onLoggingImpression(Ad arg0) {

    }

    @Override
    public void onMediaDownloaded(Ad arg0) {

    }
}
