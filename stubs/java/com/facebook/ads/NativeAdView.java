/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * error 1001 "No fill" unless AudienceNetworkAds.fillForTests is set.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Renders a loaded NativeAd as a plain view of its texts.
 */
public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return nativeAd.render(context, type.heightDp);
    }

    public enum Type {
        HEIGHT_300(300);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }
}
