/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * "no fill" unless MobileAds.fillForTests is set.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads one native ad; the answer comes later on the main thread.
 */
public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (MobileAds.fillForTests) {
                    final String headline = MobileAds.testHeadline;
                    final String body = MobileAds.testBody;
                    final String callToAction = MobileAds.testCallToAction;
                    nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd() {
                        @Override
                        public String getHeadline() {
                            return headline;
                        }

                        @Override
                        public String getBody() {
                            return body;
                        }

                        @Override
                        public String getCallToAction() {
                            return callToAction;
                        }

                        // The icon is always null in this stub, while a real ad may carry one.
                        @Override
                        public NativeAd.Image getIcon() {
                            return null;
                        }
                    });
                } else if (adListener != null) {
                    // Code 3 is the library's no-fill error code.
                    adListener.onAdFailedToLoad(3);
                }
            }
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * The context and ad unit id are ignored here, while the library loads from the given ad
         * unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this.nativeListener, this.adListener);
        }
    }
}
