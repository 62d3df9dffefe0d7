/*
 * Picks among a Facebook Audience Network interstitial, a Facebook native ad shown in
 * NativeAdDialog, a Google app-open ad and a house-app InterstitialAdDialog, preloading one source
 * and later showing whichever is ready. showAds reads AdPreferences and initialises both SDKs. In
 * its FB and AM branches, unless isRequesting is already true, it starts a single load in an order
 * set by getAmFbPriority, and load failures fall through to another source. showAdWithCallback is
 * the display side: it checks sources in a fixed order, shows the first one that is ready, and
 * when that ad closes it calls showAds to preload the next ad before running the caller's
 * callback. All state is static and shared, so showAds is expected to run before
 * showAdWithCallback.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.SE.ads.AdPreferences;
import com.fenredex.videoplayerallultra.SE.ads.AppRegistry;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.Date;

public class AdsManager2 {

    /**
     * Overwritten by each showAds and showAdWithCallback call. It is cast to Activity in showAds
     * and for the AdMob show, so callers must pass an Activity.
     */
    private static Context appContext;
    /**
     * Set to true when a request starts or a house dialog appears, and to false when any ad
     * finishes loading. showAdIfReady only proceeds while it is false.
     */
    public static boolean canShowAd = false;
    /**
     * Wall-clock time in milliseconds of the last successful AdMob load, read by isLoadedWithin.
     * It stays 0 until the first load succeeds.
     */
    private static long timestamp;
    /**
     * The value "Fail" suppresses the reload-and-callback step in every close handler below; any
     * other value lets that step run.
     */
    private static String callBackString = "";
    private static AdPreferences prefs;
    private static InterstitialAd interstitialAd;
    /**
     * True from the moment showAds starts a load until showAdWithCallback uses it. While it is
     * true, the FB and AM branches of showAds start no new load.
     */
    public static boolean isRequesting = false;
    /**
     * Set to true when the app-open ad appears and back to false on dismissal, so
     * showAdWithCallback cannot show the same ad twice.
     */
    private static boolean admobAdShowing = false;
    private static FullScreenContentCallback admobFullscreenListener;
    private static com.google.android.gms.ads.appopen.AppOpenAd admobInterstitial;
    private static com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback admobLoadListener;
    /**
     * Holds the callback from the latest showAdWithCallback call, run after a shown ad closes.
     * Each call replaces it, so only the newest caller is notified.
     */
    private static SimpleCallback adCallback;

    public static void showAds(Context mContext, String callbackStr) {

        appContext = mContext;

        prefs = new AdPreferences(appContext);
        // Everything is skipped unless the stored flag equals "on", ignoring case.
        if (prefs.getAdsShowFlagValue().equalsIgnoreCase("on")) {

            MobileAds.initialize(appContext, prefs.getAmAppId());

            com.facebook.FacebookSdk.setApplicationId(prefs.getFbAppId());
            com.facebook.FacebookSdk.sdkInitialize(appContext);

            // The cast requires mContext to be an Activity; any other Context throws
            // ClassCastException here, and nothing in this method catches it.
            com.facebook.appevents.AppEventsLogger.activateApp(((Activity) appContext).getApplication());

            AdSettings.addTestDevice(AdsManager.testDeviceId);

            // FB priority tries the Facebook interstitial, then native, then AdMob, then house
            // apps. The first non-empty unit ID wins, and only that one source is started here.
            if (prefs.getAmFbPriority().equalsIgnoreCase("FB")) {

                if (!AdsManager2.isRequesting) {
                    Log.e("Ads", "FB Req");
                    // Stored now because the close handlers read callBackString once the preloaded
                    // ad is eventually shown and dismissed.
                    callBackString = callbackStr;
                    AdsManager2.isRequesting = true;
                    AdsManager2.canShowAd = true;

                    if (!prefs.getFbInterstitial().equals("")) {
                        loadFacebookInterstitial();
                    } else if (!prefs.getFbNativeBigHome().equals("")) {
                        showNativeAdDialog();
                    } else if (!prefs.getAmBeta().equals("")) {
                        loadAdmobInterstitial();
                    } else if (AppRegistry.secondaryAppList != null && AppRegistry.secondaryAppList.size() != 0) {
                        showFallbackDialog();
                    }
                }
            } else if (prefs.getAmFbPriority().equalsIgnoreCase("AM")) {
                // AM priority puts AdMob first, then the Facebook interstitial, native and house
                // apps, again starting only the first available one.
                if (!AdsManager2.isRequesting) {
                    Log.e("Ads", "FB Req");
                    callBackString = callbackStr;
                    AdsManager2.isRequesting = true;
                    AdsManager2.canShowAd = true;

                    if (!prefs.getAmBeta().equals("")) {
                        loadAdmobInterstitial();
                    } else if (!prefs.getFbInterstitial().equals("")) {
                        loadFacebookInterstitial();
                    } else if (!prefs.getFbNativeBigHome().equals("")) {
                        showNativeAdDialog();
                    } else if (AppRegistry.secondaryAppList != null && AppRegistry.secondaryAppList.size() != 0) {
                        showFallbackDialog();
                    }
                }
            } else {
                // Any other priority value skips both networks and builds the house-app dialog
                // only when that list has entries.
                if (AppRegistry.secondaryAppList != null && AppRegistry.secondaryAppList.size() != 0) {
                    showFallbackDialog();
                }
            }
        }
    }

    /**
     * Builds a native dialog only to preload the ad; it is not shown here. If the load fails under
     * FB priority, AdMob is tried when getAmBeta is non-empty; otherwise the house-app
     * dialog is used.
     */
    private static void showNativeAdDialog() {
        try {
            NativeAdDialog nativeAdDialog = new NativeAdDialog(appContext, R.style.interstitial_full_screen_theme);
            nativeAdDialog.setCanceledOnTouchOutside(false);
            nativeAdDialog.setAnimateOnShow(true);
            // onAdReady only clears canShowAd. The later display check reads
            // AdsManager.nativeLoadState == 1, which NativeAdDialog sets when the load succeeds.
            nativeAdDialog.setAdListener(new NativeAdDialog.NativeLoadListener() {
                        @Override
                        public void onAdReady() {
                            AdsManager2.canShowAd = false;
                        }

                        @Override
                        public void onAdFailed() {
                            // Under AM priority, AdMob and the Facebook interstitial come before
                            // native, so a native failure goes straight to house apps. Under FB
                            // priority, AdMob is still ahead of house apps.
                            if (prefs.getAmFbPriority().equalsIgnoreCase("FB")) {
                                if (!prefs.getAmBeta().equals("")) {
                                    loadAdmobInterstitial();
                                } else if (AppRegistry.secondaryAppList != null
                                        && AppRegistry.secondaryAppList.size() != 0) {
                                    showFallbackDialog();
                                }
                            } else {
                                if (AppRegistry.secondaryAppList != null
                                        && AppRegistry.secondaryAppList.size() != 0) {
                                    showFallbackDialog();
                                }
                            }
                        }
                    });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * canShowAd is cleared first and set back to true by the show callback. Unlike
     * showInterstitialDialog, no close listener is attached here.
     */
    private static void showFallbackDialog() {
        try {
            AdsManager2.canShowAd = false;
            InterstitialAdDialog dialog = new InterstitialAdDialog(appContext, R.style.interstitial_full_screen_theme);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setDismissOnExit(true);
            dialog.setShowCallback(new InterstitialAdDialog.ShowCallback() {
                        @Override
                        public void onShow() {
                            AdsManager2.canShowAd = true;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When house apps are available, the dialog handles its own close. When there are none, and
     * unless callbackStr is "Fail", it restarts loading and runs adCallback immediately, so the
     * caller continues without an ad. adCallback must already be set; both paths of
     * showAdWithCallback assign it first.
     */
    private static void showSavedAd(Context mContext, String callbackStr) {
        if (AppRegistry.secondaryAppList != null && AppRegistry.secondaryAppList.size() != 0) {
            showInterstitialDialog(callbackStr);
        } else if (!callbackStr.equals("Fail")) {
            showAds(mContext, callbackStr);
            adCallback.onComplete();
        }
    }

    /**
     * Uses a placeholder "false" string and an empty callback. It only runs while canShowAd is
     * false, which is its initial value and the value after any load completes.
     */
    public static void showAdIfReady(Context mContext) {
        if (!AdsManager2.canShowAd) {
            showAdWithCallback(mContext, "false", new SimpleCallback() {
                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Checks sources in a fixed order regardless of priority: the loaded Facebook interstitial,
     * then native (nativeLoadState 1), then an AdMob ad under four hours old, then house apps.
     * When isRequesting is false, showAds has started no load, so it goes straight to the
     * house-app path.
     */
    public static void showAdWithCallback(Context mContext, String callbackStr, SimpleCallback onAdClose) {

        appContext = mContext;
        if (AdsManager2.isRequesting) {
            try {
                adCallback = onAdClose;

                // FB ready
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    try {
                        // A progress dialog that cannot be cancelled covers the 1500 ms delay.
                        // isRequesting clears only after show() returns, so the interstitial is
                        // shown once.
                        ProgressDialog progressDialog = new ProgressDialog(appContext);
                        progressDialog.setMessage("Loading Ads....");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // The no-argument Handler binds to the calling thread's Looper, so this
                        // path must run on a Looper thread such as the main thread.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    progressDialog.dismiss();
                                    // Set just before showing because onInterstitialDismissed
                                    // reads callBackString to decide whether to preload and
                                    // notify.
                                    callBackString = callbackStr;
                                    interstitialAd.show();
                                    AdsManager2.isRequesting = false;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Native ready
                else if (AdsManager.nativeLoadState == 1) {
                    callBackString = callbackStr;
                    AdsManager2.isRequesting = false;
                    showNativeDialogDismissable();
                }
                // Admob ready
                else if (!admobAdShowing && isAdmobLoadedRecently()) {
                    AdsManager2.isRequesting = false;
                    callBackString = callbackStr;
                    if (!admobAdShowing && isAdmobLoadedRecently()) {
                        // Dismissal drops the stored ad and clears admobAdShowing. Both dismissal
                        // and a failure to show then preload the next ad and notify the caller
                        // unless callBackString is "Fail".
                        admobFullscreenListener = new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                admobInterstitial = null;
                                admobAdShowing = false;
                                if (!callBackString.equals("Fail")) {
                                    showAds(appContext, callBackString);
                                    adCallback.onComplete();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                if (!callBackString.equals("Fail")) {
                                    showAds(appContext, callBackString);
                                    adCallback.onComplete();
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                admobAdShowing = true;
                            }
                        };

                        // Like showAds, this needs appContext to be an Activity.
                        admobInterstitial.show((Activity) appContext, admobFullscreenListener);
                    } else if (!callBackString.equals("Fail")) {
                        showAds(appContext, callBackString);
                        adCallback.onComplete();
                    }
                }
                // Fallback dialog
                else {
                    // Nothing loaded: shows the house-app dialog if there are entries. With an
                    // empty list it restarts the request and calls onAdClose at once.
                    AdsManager2.isRequesting = false;
                    callBackString = callbackStr;
                    showSavedAd(appContext, callbackStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No preloaded ad exists on this path, so only the house-app dialog or the immediate
            // callback in showSavedAd remains.
            adCallback = onAdClose;
            AdsManager2.isRequesting = false;
            callBackString = callbackStr;
            showSavedAd(appContext, callbackStr);
        }
    }

    /**
     * Shows the preloaded native ad. The close button (through DismissListener) and the back key
     * run the same teardown: dismiss, reset nativeLoadState to 0 so the next NativeAdDialog loads
     * afresh, destroy the shared ad if loaded, then preload and notify unless callBackString is
     * "Fail".
     */
    private static void showNativeDialogDismissable() {
        try {
            NativeAdDialog nativeAdDialog = new NativeAdDialog(appContext, R.style.interstitial_full_screen_theme);
            nativeAdDialog.setCanceledOnTouchOutside(false);
            nativeAdDialog.setAnimateOnShow(true);
            nativeAdDialog.setAdListener(new NativeAdDialog.NativeLoadListener() {
                        @Override
                        public void onAdReady() {
                            AdsManager2.canShowAd = false;
                        }

                        @Override
                        public void onAdFailed() {
                            AdsManager2.canShowAd = false;
                        }
                    });
            nativeAdDialog.setDismissListener(new NativeAdDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            nativeAdDialog.dismiss();
                            AdsManager.nativeLoadState = 0;
                            if (NativeAdDialog.nativeAd.isAdLoaded()) {
                                NativeAdDialog.nativeAd.destroy();
                            }
                            if (!callBackString.equals("Fail")) {
                                showAds(appContext, callBackString);
                                adCallback.onComplete();
                            }
                        }
                    });

            nativeAdDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Back closes this dialog at once, acting only on ACTION_UP so the teardown
                    // runs once per press.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            nativeAdDialog.dismiss();
                            AdsManager.nativeLoadState = 0;
                            if (NativeAdDialog.nativeAd.isAdLoaded()) {
                                NativeAdDialog.nativeAd.destroy();
                            }
                            if (!callBackString.equals("Fail")) {
                                showAds(appContext, callBackString);
                                adCallback.onComplete();
                            }
                        }
                    }
                    return false;
                }
            });
            nativeAdDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The show callback sets canShowAd to true, which keeps showAdIfReady idle while the dialog is
     * up. Closing by button or back dismisses it, then preloads and notifies unless callBackString
     * is "Fail".
     */
    private static void showInterstitialDialog(String callbackStr) {
        try {
            callBackString = callbackStr;
            InterstitialAdDialog dialog = new InterstitialAdDialog(appContext, R.style.interstitial_full_screen_theme);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setDismissOnExit(true);
            dialog.setShowCallback(new InterstitialAdDialog.ShowCallback() {
                        @Override
                        public void onShow() {
                            AdsManager2.canShowAd = true;
                        }
                    });
            dialog.setCloseListener(new InterstitialAdDialog.CloseListener() {
                        @Override
                        public void onClose() {
                            dialog.dismiss();
                            if (!callBackString.equals("Fail")) {
                                showAds(appContext, callBackString);
                                adCallback.onComplete();
                            }
                        }
                    });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dialog.dismiss();
                            if (!callBackString.equals("Fail")) {
                                showAds(appContext, callBackString);
                                adCallback.onComplete();
                            }
                        }
                    }
                    return false;
                }
            });
            dialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Delegates to showNativeAdDialog. The load-failure handlers in this class call it to start a
     * native load.
     */
    static void reshowNativeAdDialog() {
        showNativeAdDialog();
    }

    /**
     * Requests an app-open ad for the getAmBeta unit ID. Success stores the ad and a timestamp for
     * isAdmobLoadedRecently; failure falls through to other sources depending on priority.
     */
    private static void loadAdmobInterstitial() {
        try {
            admobLoadListener = new com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("AdmobBeta", "Error- " + loadAdError.toString());

                    // Under AM priority AdMob was tried first, so the Facebook interstitial,
                    // native and house apps remain. Under FB priority AdMob is reached only after
                    // the Facebook sources, so only house apps remain.
                    if (prefs.getAmFbPriority().equalsIgnoreCase("AM")) {
                        if (!prefs.getFbInterstitial().equals("")) {
                            loadFacebookInterstitial();
                        } else if (!prefs.getFbNativeBigHome().equals("")) {
                            reshowNativeAdDialog();
                        } else if (AppRegistry.secondaryAppList != null && AppRegistry.secondaryAppList.size() != 0) {
                            showFallbackDialog();
                        }
                    } else {
                        if (AppRegistry.secondaryAppList != null && AppRegistry.secondaryAppList.size() != 0) {
                            showFallbackDialog();
                        }
                    }
                }

                @Override
                public void onAppOpenAdLoaded(final com.google.android.gms.ads.appopen.AppOpenAd interstitialAd) {
                    admobInterstitial = interstitialAd;
                    // This load time starts the four-hour freshness window checked in
                    // showAdWithCallback.
                    timestamp = new Date().getTime();
                    AdsManager2.canShowAd = false;
                }
            };

            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addTestDevice(AdsManager.admobTestDeviceId);
            com.google.android.gms.ads.AdRequest adRequest = builder.build();

            com.google.android.gms.ads.appopen.AppOpenAd.load(appContext, prefs.getAmBeta(), adRequest, 1, admobLoadListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an ad is stored and it loaded less than four hours ago. Dismissal
     * sets admobInterstitial to null, so an ad that has already been shown no longer counts.
     */
    public static boolean isAdmobLoadedRecently() {
        return admobInterstitial != null && isLoadedWithin(4);
    }

    private static void loadFacebookInterstitial() {
        // Each call replaces interstitialAd with a fresh instance. showAdWithCallback later checks
        // isAdLoaded on this same field.
        interstitialAd = new InterstitialAd(appContext, prefs.getFbInterstitial());

        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (!callBackString.equals("Fail")) {
                    showAds(appContext, callBackString);
                    adCallback.onComplete();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Under AM priority AdMob came before this interstitial, so only native and house
                // apps remain. Under FB priority the order is native, then AdMob, then house apps.
                if (prefs.getAmFbPriority().equalsIgnoreCase("AM")) {
                    if (!prefs.getFbNativeBigHome().equals("")) {
                        reshowNativeAdDialog();
                    } else {
                        if (AppRegistry.secondaryAppList != null && AppRegistry.secondaryAppList.size() != 0) {
                            showFallbackDialog();
                        }
                    }
                } else {
                    if (!prefs.getFbNativeBigHome().equals("")) {
                        reshowNativeAdDialog();
                    } else if (!prefs.getAmBeta().equals("")) {
                        loadAdmobInterstitial();
                    } else {
                        if (AppRegistry.secondaryAppList != null && AppRegistry.secondaryAppList.size() != 0) {
                            showFallbackDialog();
                        }
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only clears canShowAd; readiness is read later through
                // interstitialAd.isAdLoaded().
                AdsManager2.canShowAd = false;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(adListener).build();
        interstitialAd.loadAd(loadAdConfig);
    }

    /**
     * With hours = 4, the limit is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 14,399,999 ms ago
     * passes, and one loaded exactly 14,400,000 ms ago fails. While timestamp is still 0, the span
     * is the whole current epoch time, so the check fails.
     */
    private static boolean isLoadedWithin(long hours)
    {
        long span = new Date().getTime() - timestamp;
        long difference = hours * DateUtils.HOUR_IN_MILLIS;
        return span < difference;
    }
}
