/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * error 1001 "No fill" unless AudienceNetworkAds.fillForTests is set.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import stubs.ads.TestAdViews;

/**
 * A banner: a plain FrameLayout. A destroyed banner hears no answer.
 */
public class AdView extends FrameLayout implements Ad {
    private final AdSize adSize;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void destroy() {
        this.destroyed = true;
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(final AdViewLoadConfig config) {
        AudienceNetworkAds.later(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (AudienceNetworkAds.fillForTests) {
                    TextView text = TestAdViews.label(getContext());
                    int height = (int) (adSize.height * getResources().getDisplayMetrics().density);
                    addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                    config.listener.onAdLoaded(AdView.this);
                } else {
                    config.listener.onError(AdView.this, new AdError(1001, "No fill"));
                }
            }
        });
    }

    /**
     * Builder and config in one.
     */
    public static class AdViewLoadConfig {
        AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
