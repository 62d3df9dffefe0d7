/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * error 1001 "No fill" unless AudienceNetworkAds.fillForTests is set.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A native ad. Once loaded it carries the test texts of AudienceNetworkAds; a destroyed ad hears
 * no answer and counts as not loaded.
 */
public abstract class NativeAdBase implements Ad {
    private boolean loaded;
    private boolean destroyed;
    private String advertiserName;
    private String bodyText;
    private String socialContext;
    private String callToAction;

    NativeAdBase(Context context, String placementId) {
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(final NativeLoadAdConfig config) {
        AudienceNetworkAds.later(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (AudienceNetworkAds.fillForTests) {
                    loaded = true;
                    advertiserName = AudienceNetworkAds.testAdvertiserName;
                    bodyText = AudienceNetworkAds.testBodyText;
                    socialContext = AudienceNetworkAds.testSocialContext;
                    callToAction = AudienceNetworkAds.testCallToAction;
                    config.listener.onAdLoaded(NativeAdBase.this);
                } else {
                    config.listener.onError(NativeAdBase.this, new AdError(1001, "No fill"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    public void destroy() {
        this.destroyed = true;
        this.loaded = false;
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return this.advertiserName;
    }

    public String getAdBodyText() {
        return this.bodyText;
    }

    public String getAdSocialContext() {
        return this.socialContext;
    }

    public boolean hasCallToAction() {
        return this.callToAction != null && !this.callToAction.isEmpty();
    }

    public String getAdCallToAction() {
        return this.callToAction;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * The rendered view: the ad's texts on a light panel heightDp high.
     */
    View render(Context context, int heightDp) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.rgb(238, 238, 238));
        int height = (int) (heightDp * context.getResources().getDisplayMetrics().density);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        String[] texts = {getAdvertiserName(), getAdSocialContext(), getAdBodyText(), getAdCallToAction()};
        for (String s : texts) {
            TextView text = new TextView(context);
            text.setText(s);
            text.setTextColor(Color.BLACK);
            layout.addView(text);
        }
        return layout;
    }

    /**
     * Builder and config in one.
     */
    public static class NativeLoadAdConfig {
        NativeAdListener listener;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
