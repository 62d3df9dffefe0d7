/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * "no fill" unless MobileAds.fillForTests is set.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import stubs.ads.TestAdViews;

/**
 * A banner: a plain FrameLayout. The answer to loadAd goes to the listener set at answer time,
 * since the app sets it after calling loadAd.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (MobileAds.fillForTests) {
                    TextView text = TestAdViews.label(getContext());
                    int height = (int) (adSize.height * getResources().getDisplayMetrics().density);
                    addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(3);
                }
            }
        });
    }
}
