/*
 * Failure listener for the first-choice AdMob large native card in AM-priority mode; success is
 * handled by the loader's unified-ad callback, not here. On failure it hides the large template
 * and tries a Facebook native ad through FbNativeFallbackListener. If no Facebook unit id is set,
 * it shows the large house card instead.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fenredex.videoplayerallultra.SE.ads.AdPreferences;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

final class AmNativeListener extends com.google.android.gms.ads.AdListener {
    final TemplateView largeTemplate;
    final AdPreferences prefs;
    final Context context;
    final ViewGroup nativeAdViewGroup;
    final ViewGroup loadingPlaceholder;

    AmNativeListener(TemplateView largeTemplate, AdPreferences prefs, Context context, ViewGroup nativeAdViewGroup, ViewGroup loadingPlaceholder) {
        this.largeTemplate = largeTemplate;
        this.prefs = prefs;
        this.context = context;
        this.nativeAdViewGroup = nativeAdViewGroup;
        this.loadingPlaceholder = loadingPlaceholder;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("AMNative", "Error-" + i);
        largeTemplate.setVisibility(View.GONE);
        if (!prefs.getFbNativeBigHome().equals("")) {
            // Fallback to Facebook Native Big
            NativeAd nativeAd = new NativeAd(context, prefs.getFbNativeBigHome());
            // The new NativeAd is handed to the fallback listener, which renders that same object
            // once its load succeeds.
            NativeAdListener adListenerFB = new FbNativeFallbackListener(this, nativeAd);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                    .withAdListener(adListenerFB)
                    .build());

        } else {
            // Fallback to SDK native
            AdsHelper.showSdkLargeNative(context, nativeAdViewGroup, loadingPlaceholder);

        }
    }
}
