/*
 * Listener for the first-choice Facebook native banner in FB-priority mode. On load it renders the
 * NativeBannerAd it was given at the 120 dp type, gives the container the ads_back background and
 * 5 px padding, and hides the loading placeholder. On error it tries an AdMob native ad shown in
 * the small template, and AmNativeBannerFallbackListener handles an AdMob failure. If no AdMob
 * unit id is set, it shows the small house card instead.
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

final class FbNativeBannerListener implements NativeAdListener {
    final AdPreferences prefs;
    final Context context;
    final ViewGroup nativeBannerLayout;
    final ViewGroup loadingPlaceholder;
    /**
     * This is the same object whose load this listener observes; onAdLoaded renders it instead of
     * using the callback's Ad argument.
     */
    final NativeBannerAd nativeBannerAd;

    FbNativeBannerListener(AdPreferences prefs, Context context, ViewGroup nativeBannerLayout, ViewGroup loadingPlaceholder, NativeBannerAd nativeBannerAd) {
        this.prefs = prefs;
        this.context = context;
        this.nativeBannerLayout = nativeBannerLayout;
        this.loadingPlaceholder = loadingPlaceholder;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onAdLoaded(Ad arg0) {
        try {
            // Rendering happens before any view changes, so if it throws, the container and
            // placeholder stay as they were.
            View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
            nativeBannerLayout.removeAllViews();
            nativeBannerLayout.setBackgroundResource(R.drawable.ads_back);
            nativeBannerLayout.setPadding(5, 5, 5, 5);
            nativeBannerLayout.addView(adView);
            loadingPlaceholder.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("FBNativeBanner", "Error-" + error.getErrorCode() + "-" + error.getErrorMessage());
        // The AdMob fallback uses the large-native unit id, the same one loadNativeBannerAd uses
        // on its AdMob paths.
        if (!prefs.getAmNativeBigHome().equals("")) {
            View templateView = LayoutInflater.from(context)
                    .inflate(R.layout.am_activity_native_ads_temp, nativeBannerLayout, false);

            TemplateView smallTemplate = templateView.findViewById(R.id.my_template_small);
            TemplateView largeTemplate = templateView.findViewById(R.id.my_template_large);
            largeTemplate.setVisibility(View.GONE);
            // The template layout is inflated without being attached, with both templates hidden,
            // and joins the container only when an ad arrives.
            smallTemplate.setVisibility(View.GONE);

            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, prefs.getAmNativeBigHome());
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    AdStyle styles = new AdStyle.Holder().getInstance();
                    nativeBannerLayout.removeAllViews();
                    nativeBannerLayout.addView(templateView);
                    // Only the small template is revealed; the large one stays hidden inside the
                    // added layout.
                    loadingPlaceholder.setVisibility(View.GONE);
                    smallTemplate.setVisibility(View.VISIBLE);
                    smallTemplate.setStyles(styles);
                    smallTemplate.setNativeAd(unifiedNativeAd);
                }
            });

            // The fallback listener reads the context and containers through this object and shows
            // the small house card on failure.
            builder.withAdListener(new AmNativeBannerFallbackListener(this, smallTemplate));
            com.google.android.gms.ads.AdLoader adLoader = builder.build();
            com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            adRequestBuilder.addTestDevice(AdsManager.testDeviceId);
            adLoader.loadAd(adRequestBuilder.build());
        } else {
            AdsHelper.showSdkSmallNative(context, nativeBannerLayout, loadingPlaceholder);
        }
    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onLoggingImpression(Ad arg0) {

    }

    @Override
    public void onMediaDownloaded(Ad arg0) {

    }
}
