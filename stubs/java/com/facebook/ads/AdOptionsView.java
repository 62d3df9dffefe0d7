/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * error 1001 "No fill" unless AudienceNetworkAds.fillForTests is set.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The ad choices slot of a native ad: an empty LinearLayout.
 */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
