/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * error 1001 "No fill" unless AudienceNetworkAds.fillForTests is set.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Renders a loaded NativeBannerAd as a plain view of its texts.
 */
public class NativeBannerAdView {

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return nativeBannerAd.render(context, type.heightDp);
    }

    public enum Type {
        HEIGHT_120(120);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }
}
