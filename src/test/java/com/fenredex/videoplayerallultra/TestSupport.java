package com.fenredex.videoplayerallultra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenredex.videoplayerallultra.SE.ads.ApiClient;

import okhttp3.OkHttpClient;

/**
 * Helpers the tests share.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Waits until the config request that AdsManager.initAds started has been answered and handled. */
    public static void awaitConfig() throws InterruptedException {
        OkHttpClient http = (OkHttpClient) ApiClient.getClient().callFactory();
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while ((http.dispatcher().runningCallsCount() > 0 || http.dispatcher().queuedCallsCount() > 0)
                && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
