/*
 * Failure listener for the first-choice AdMob small native card in AM-priority mode; success is
 * handled by the loader's unified-ad callback. On failure it hides the small template, then loads
 * a Facebook native banner through FbNativeBannerFallbackListener. If no Facebook native-banner
 * unit id is set, it shows the small house card instead.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fenredex.videoplayerallultra.SE.ads.AdPreferences;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

final class AmNativeBannerListener extends com.google.android.gms.ads.AdListener {
    final TemplateView smallTemplate;
    final AdPreferences prefs;
    final Context context;
    final ViewGroup nativeBannerLayout;
    final ViewGroup loadingPlaceholder;

    AmNativeBannerListener(TemplateView smallTemplate, AdPreferences prefs, Context context, ViewGroup nativeBannerLayout, ViewGroup loadingPlaceholder) {
        this.smallTemplate = smallTemplate;
        this.prefs = prefs;
        this.context = context;
        this.nativeBannerLayout = nativeBannerLayout;
        this.loadingPlaceholder = loadingPlaceholder;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        smallTemplate.setVisibility(View.GONE);
        Log.e("AMNativeBanner", "Error-" + i);
        if (!prefs.getFbNativeBannerHome().equals("")) {
            // Fallback to Facebook Native Banner
            NativeBannerAd nativeBannerAd = new NativeBannerAd(context, prefs.getFbNativeBannerHome());
            // The fallback listener reads the context and both containers through this object and
            // renders this same NativeBannerAd on success. On error it goes to the house card
            // without retrying AdMob.
            NativeAdListener adListenerFB = new FbNativeBannerFallbackListener(this, nativeBannerAd);

            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                    .withAdListener(adListenerFB)
                    .build());

        } else {
            // Fallback to SDK native banner
            AdsHelper.showSdkSmallNative(context, nativeBannerLayout, loadingPlaceholder);

        }
    }
}
