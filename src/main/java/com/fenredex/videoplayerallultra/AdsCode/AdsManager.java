package com.fenredex.videoplayerallultra.AdsCode;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fenredex.videoplayerallultra.SE.ads.AccountApp;
import com.fenredex.videoplayerallultra.SE.ads.AdPreferences;
import com.fenredex.videoplayerallultra.SE.ads.AdResponse;
import com.fenredex.videoplayerallultra.SE.ads.AllHotlinkApp;
import com.fenredex.videoplayerallultra.SE.ads.ApiClient;
import com.fenredex.videoplayerallultra.SE.ads.AppConfig;
import com.fenredex.videoplayerallultra.SE.ads.AppRegistry;
import com.fenredex.videoplayerallultra.SE.ads.CrossPlatformApp;
import com.fenredex.videoplayerallultra.SE.ads.DisplayRecordService;
import com.fenredex.videoplayerallultra.SE.ads.VideoAd;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the ad configuration from the config server and holds the ad state the AdsCode classes
 * share. A failed fetch keeps what was stored before.
 */
public class AdsManager {
    public static String testDeviceId;
    public static String admobTestDeviceId;
    /**
     * Load state of NativeAdDialog's FB native ad: 0 none, 1 loaded, 3 failed.
     */
    public static int nativeLoadState;
    public static List<VideoAd> adList = new ArrayList<>();
    /**
     * Index into adList of the promo video that VideoInterstitialDialog shows.
     */
    public static int currentIndex;
    /**
     * Set when the promo video's countdown ends; back then closes its dialog.
     */
    public static boolean countdownFinished;

    /**
     * Asks the server once. The answer is stored in AdPreferences, AppRegistry's lists and
     * adList; each list is built whole and then assigned.
     */
    public static void initAds(Activity activity) {
        ApiClient.getClient().create(DisplayRecordService.class).displayRecord().enqueue(new Callback<AdResponse>() {
            @Override
            public void onResponse(Call<AdResponse> call, Response<AdResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.e("Ads", "Config-" + response.code());
                    return;
                }
                AdResponse body = response.body();
                AppConfig config = body.getJsonData();
                AdPreferences prefs = new AdPreferences(activity);
                prefs.setAdsShowFlag(body.getAdsShowFlag());
                prefs.setAmFbPriority(config.getAmFbPriority());
                prefs.setAmAppId(config.getAmAppId());
                prefs.setAmInterstitial(config.getAmInterstitial());
                prefs.setAmBeta(config.getAmBeta());
                prefs.setAmNativeBigHome(config.getAmNativeBigHome());
                prefs.setAmRectBigHome(config.getAmRectBigHome());
                prefs.setAmAdaptiveBanner(config.getAmAdaptiveBanner());
                prefs.setFbAppId(config.getFbAppId());
                prefs.setFbInterstitial(config.getFbInterstitial());
                prefs.setFbNativeBannerHome(config.getFbNativeBannerHome());
                prefs.setFbNativeBigHome(config.getFbNativeBigHome());
                prefs.setFbRectBigHome(config.getFbRectBigHome());
                prefs.setFbBannerHome(config.getFbBannerHome());

                List<CrossPlatformApp> apps = new ArrayList<>();
                if (body.getAccountwiseApps() != null) {
                    for (AccountApp app : body.getAccountwiseApps()) {
                        apps.add(copy(app.getAppName(), app.getPackageName(), app.getPromoBanner(), app.getLogo(), app.getShortDescription()));
                    }
                }
                AppRegistry.appList = apps;

                List<CrossPlatformApp> secondaryApps = new ArrayList<>();
                if (body.getCrossPlatformData() != null) {
                    secondaryApps.addAll(body.getCrossPlatformData());
                }
                if (body.getAllHotlinks() != null) {
                    for (AllHotlinkApp app : body.getAllHotlinks()) {
                        secondaryApps.add(copy(app.getAppName(), app.getPackageName(), app.getPromoBanner(), app.getLogo(), app.getShortDescription()));
                    }
                }
                AppRegistry.secondaryAppList = secondaryApps;

                adList = body.getVideoAds() != null ? body.getVideoAds() : new ArrayList<>();
            }

            @Override
            public void onFailure(Call<AdResponse> call, Throwable t) {
                Log.e("Ads", "Config-" + t);
            }
        });
    }

    private static CrossPlatformApp copy(String appName, String packageName, String promoBanner, String logo, String shortDescription) {
        CrossPlatformApp app = new CrossPlatformApp();
        app.setAppName(appName);
        app.setPackageName(packageName);
        app.setPromoBanner(promoBanner);
        app.setLogo(logo);
        app.setShortDescription(shortDescription);
        return app;
    }

    /**
     * Starts the full-screen ad request chain.
     */
    public static void loadAds(Context context) {
        AdsManager2.showAds(context, "false");
    }

    /**
     * Shows the promo video when there are video ads, else the full-screen ad that is ready.
     */
    public static void showAds(Activity activity) {
        if (adList.size() != 0) {
            AdDialogHelper.showPromoDialogOnce(activity);
        } else {
            AdsManager2.showAdIfReady(activity);
        }
    }
}
