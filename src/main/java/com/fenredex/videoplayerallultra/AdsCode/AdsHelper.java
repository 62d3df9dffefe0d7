/*
 * Picks and loads the ads for three slots (an adaptive banner, a large native card and a small
 * native card) using settings read through AdPreferences. Each loader first checks the show flag,
 * then the network priority, "AM" for AdMob or "FB" for Facebook. It tries the preferred network's
 * unit and, if that load fails, the other network, and finally a house card built from
 * AppRegistry.secondaryAppList. The listener classes in this package handle first-network
 * failures; they chain to each other and end in the package-private showSdk methods here. The
 * static adView and adIndex are shared with those listeners and across all three slots.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.SE.ads.AdPreferences;
import com.fenredex.videoplayerallultra.SE.ads.AppRegistry;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Every member is static; each call is given the host Context and the containers it fills.
 */
public class AdsHelper {
    /**
     * The single Facebook banner view used by every Facebook banner path. Before a new banner is
     * created, the current one is destroyed and then replaced. The Facebook banner listeners add
     * whatever view this field holds at the moment their load callback fires.
     */
    static AdView adView;
    /**
     * Rotation index into AppRegistry.secondaryAppList, shared by the banner, the large native
     * card and the small native card. With one app it is set to 0. Otherwise 0 becomes 1 and any
     * other value becomes 0. Starting from the default 0 with three apps, successive house ads
     * show entries 1, 0, 1, 0.
     */
    public static int adIndex;

    /**
     * Fills bannerViewGroup with a banner. When ads are off it shows a house banner at once.
     * Otherwise it starts an asynchronous load and returns; the container is replaced only from
     * load callbacks, so it keeps its current content until a result or a fallback arrives. The
     * context must be an Activity on every path that tries AdMob, because getAdSize casts it.
     */
    public static void loadBannerAd(Context context, ViewGroup bannerViewGroup) {
        try {
            // The same prefs object is passed to the listeners, which read the other network's
            // unit id from it when the first network fails.
            AdPreferences prefs = new AdPreferences(context);

            // The comparison ignores case, so "ON" or "On" also enable network ads; any other
            // value shows only house ads.
            if (!prefs.getAdsShowFlagValue().equalsIgnoreCase("on")) {
                showSdkBanner(context, bannerViewGroup);
                return;
            }

            // Only "AM" and "FB", in any case, are recognised; any other value falls through to
            // the house banner.
            String priority = prefs.getAmFbPriority();

            if (priority.equalsIgnoreCase("AM")) {
                // With no AdMob unit id the AdMob step is skipped: Facebook is tried, then the
                // house banner.
                if (!prefs.getAmAdaptiveBanner().equals("")) {
                    // Load AdMob Banner
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                    // This local adView shadows the static Facebook field only inside this block.
                    // The banner width comes from getAdSize, which needs an Activity context.
                    adView.setAdSize(getAdSize(context));
                    adView.setAdUnitId(prefs.getAmAdaptiveBanner());

                    com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
                    // Requests from the device whose id is AdsManager.testDeviceId are served test
                    // ads.
                    builder.addTestDevice(AdsManager.testDeviceId);
                    com.google.android.gms.ads.AdRequest adRequest = builder.build();

                    adView.loadAd(adRequest);
                    // AmBannerListener puts this view into the container on success. On failure it
                    // tries the Facebook banner, then the house banner.
                    adView.setAdListener(new AmBannerListener(adView, prefs, context, bannerViewGroup));

                } else if (!prefs.getFbBannerHome().equals("")) {
                    // Fallback to Facebook Banner
                    if (adView != null) {
                        // Only one Facebook banner is kept: the previous one is destroyed before
                        // the shared field is overwritten.
                        adView.destroy();
                    }

                    try {
                        // BANNER_HEIGHT_50 requests Facebook's fixed 50 dp high banner.
                        adView = new AdView(context, prefs.getFbBannerHome(), AdSize.BANNER_HEIGHT_50);
                        AdListener adListenerFB = new AdListener() {
                            @Override
                            public void onAdClicked(Ad arg0) {

                            }

                            @Override
                            public void onAdLoaded(Ad arg0) {
                                try {
                                    Log.e("Native Ad", "Loaded");
                                    // The container's current content, such as a loading view or
                                    // an older banner, is cleared before the shared banner view is
                                    // added. Any exception from the swap is printed and ignored.
                                    bannerViewGroup.removeAllViews();
                                    bannerViewGroup.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError error) {
                                Log.e("FBBanner", "Error-" + error.getErrorCode() + "-" + error.getErrorMessage());
                                // Facebook is already the second network here, so an error goes
                                // straight to the house banner without another retry.
                                showSdkBanner(context, bannerViewGroup);
                            }

                            @Override
                            public void onLoggingImpression(Ad arg0) {

                            }
                        };

                        // The listener travels in the load config; the load runs asynchronously
                        // and reports through the callbacks above.
                        adView.loadAd(adView.buildLoadAdConfig()
                                .withAdListener(adListenerFB)
                                .build());

                    } catch (Exception e) {
                        // If creating or starting the Facebook banner throws, the error is only
                        // printed and the container keeps its current content.
                        e.printStackTrace();
                    }

                } else {
                    // Fallback to SDK banner
                    showSdkBanner(context, bannerViewGroup);

                }
            } else if (priority.equalsIgnoreCase("FB")) {
                // In FB-priority mode Facebook comes first. FbBannerListener adds the shared view
                // on success and on error tries AdMob, then the house banner.
                if (!prefs.getFbBannerHome().equals("")) {
                    // Load Facebook Banner
                    try {
                        if (adView != null) {
                            // Same single-instance rule: the old Facebook banner is destroyed
                            // before the field is replaced.
                            adView.destroy();
                        }

                        adView = new AdView(context, prefs.getFbBannerHome(), AdSize.BANNER_HEIGHT_50);
                        AdListener adListenerFB = new FbBannerListener(prefs, context, bannerViewGroup);
                        adView.loadAd(adView.buildLoadAdConfig()
                                .withAdListener(adListenerFB)
                                .build());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (!prefs.getAmAdaptiveBanner().equals("")) {
                    // Fallback to AdMob Banner
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                    // AdMob is the fallback for FB priority when no Facebook unit id is set. On
                    // failure its inline listener shows the house banner and never goes back to
                    // Facebook.
                    adView.setAdSize(getAdSize(context));
                    adView.setAdUnitId(prefs.getAmAdaptiveBanner());

                    com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
                    builder.addTestDevice(AdsManager.testDeviceId);
                    adView.loadAd(builder.build());
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                bannerViewGroup.removeAllViews();
                                bannerViewGroup.addView(adView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("AMBanner", "Error-" + i);
                            // AdMob is the last network on this path, so a failure shows the house
                            // banner.
                            showSdkBanner(context, bannerViewGroup);
                        }
                    });
                } else {
                    // Fallback to SDK banner
                    showSdkBanner(context, bannerViewGroup);
                }
            } else {
                // Invalid priority, fallback to SDK banner
                showSdkBanner(context, bannerViewGroup);
            }
        } catch (Exception e) {
            // Any exception thrown before a load starts is printed, and the container is left as
            // it was.
            e.printStackTrace();
        }
    }


    /**
     * Loads a large native card into nativeAdViewGroup and hides loadingPlaceholder once something
     * is shown. When ads are off it returns at once and changes neither view, whereas the banner
     * and small-native loaders show a house ad in that case. The AdPreferences constructor runs
     * outside the try, so an exception from it reaches the caller.
     */
    public static void loadNativeAd(Context context, ViewGroup nativeAdViewGroup, ViewGroup loadingPlaceholder) {
        AdPreferences prefs = new AdPreferences(context);

        try {
            if (!prefs.getAdsShowFlagValue().equalsIgnoreCase("on")) {
                return;
            }

            String priority = prefs.getAmFbPriority();

            if (priority.equalsIgnoreCase("AM")) {
                // AM-first order: AdMob, then Facebook through AmNativeListener, then the large
                // house card.
                if (!prefs.getAmNativeBigHome().equals("")) {
                    // Load AdMob Native Big
                    View templateView = LayoutInflater.from(context)
                            .inflate(R.layout.am_activity_native_ads_temp, nativeAdViewGroup, false);

                    TemplateView largeTemplate = templateView.findViewById(R.id.my_template_large);
                    TemplateView smallTemplate = templateView.findViewById(R.id.my_template_small);
                    // The template layout is inflated without being attached, and both templates
                    // start hidden. The layout joins the container only when an ad arrives, so a
                    // failed load never shows an empty template.
                    smallTemplate.setVisibility(View.GONE);
                    largeTemplate.setVisibility(View.GONE);

                    // The builder takes the unit id. forUnifiedNativeAd registers the success path
                    // and withAdListener registers the failure path.
                    com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, prefs.getAmNativeBigHome());
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            AdStyle styles = new AdStyle.Holder().getInstance();
                            nativeAdViewGroup.removeAllViews();
                            // The container's content is replaced with the template layout before
                            // the large template is revealed, styled and bound to the ad.
                            nativeAdViewGroup.addView(templateView);
                            largeTemplate.setVisibility(View.VISIBLE);
                            loadingPlaceholder.setVisibility(View.GONE);
                            largeTemplate.setStyles(styles);
                            largeTemplate.setNativeAd(unifiedNativeAd);
                        }
                    });

                    // On failure AmNativeListener hides the large template, then tries the
                    // Facebook native ad, then the large house card.
                    builder.withAdListener(new AmNativeListener(largeTemplate, prefs, context, nativeAdViewGroup, loadingPlaceholder));
                    com.google.android.gms.ads.AdLoader adLoader = builder.build();
                    com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
                    adRequestBuilder.addTestDevice(AdsManager.testDeviceId);
                    adLoader.loadAd(adRequestBuilder.build());

                } else if (!prefs.getFbNativeBigHome().equals("")) {
                    // Fallback to Facebook Native Big
                    NativeAd nativeAd = new NativeAd(context, prefs.getFbNativeBigHome());
                    NativeAdListener adListenerFB = new NativeAdListener() {
                        @Override
                        public void onAdLoaded(Ad arg0) {
                            try {
                                // render builds Facebook's own layout at the 300 dp type. It runs
                                // before the container is cleared, so if it throws, the container
                                // and placeholder are left untouched.
                                View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                                Log.e("Native Ad", "Loaded");
                                nativeAdViewGroup.removeAllViews();
                                loadingPlaceholder.setVisibility(View.GONE);
                                nativeAdViewGroup.addView(adView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {
                            Log.e("FBNative", "Error=" + error.getErrorCode() + "-" + error.getErrorMessage());
                            // Second network on this path, so an error goes straight to the large
                            // house card.
                            showSdkLargeNative(context, nativeAdViewGroup, loadingPlaceholder);
                        }

                        @Override
                        public void onAdClicked(Ad arg0) {

                        }

                        @Override
                        public void onLoggingImpression(Ad arg0) {

                        }

                        @Override
                        public void onMediaDownloaded(Ad arg0) {

                        }
                    };

                    nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                            .withAdListener(adListenerFB)
                            .build());

                } else {
                    // Fallback to SDK native
                    showSdkLargeNative(context, nativeAdViewGroup, loadingPlaceholder);

                }

            } else if (priority.equalsIgnoreCase("FB")) {
                if (!prefs.getFbNativeBigHome().equals("")) {
                    // Load Facebook Native Big
                    NativeAd nativeAd = new NativeAd(context, prefs.getFbNativeBigHome());
                    // FbNativeListener renders this same NativeAd on success and on error tries
                    // AdMob, then the large house card.
                    NativeAdListener adListenerFB = new FbNativeListener(prefs, context, nativeAdViewGroup, loadingPlaceholder, nativeAd);

                    nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                            .withAdListener(adListenerFB)
                            .build());

                } else if (!prefs.getAmNativeBigHome().equals("")) {
                    // Fallback to AdMob Native Big
                    View templateView = LayoutInflater.from(context)
                            .inflate(R.layout.am_activity_native_ads_temp, nativeAdViewGroup, false);

                    TemplateView largeTemplate = templateView.findViewById(R.id.my_template_large);
                    TemplateView smallTemplate = templateView.findViewById(R.id.my_template_small);
                    smallTemplate.setVisibility(View.GONE);
                    // Same hidden-until-loaded template setup as on the AM path.
                    largeTemplate.setVisibility(View.GONE);

                    com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, prefs.getAmNativeBigHome());
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            AdStyle styles = new AdStyle.Holder().getInstance();
                            nativeAdViewGroup.removeAllViews();
                            nativeAdViewGroup.addView(templateView);
                            loadingPlaceholder.setVisibility(View.GONE);
                            largeTemplate.setVisibility(View.VISIBLE);
                            largeTemplate.setStyles(styles);
                            largeTemplate.setNativeAd(unifiedNativeAd);
                        }
                    });

                    // On failure the template is hidden before the house card replaces the
                    // container content; there is no retry to Facebook.
                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            Log.e("AMNative", "Error-" + i);
                            largeTemplate.setVisibility(View.GONE);
                            showSdkLargeNative(context, nativeAdViewGroup, loadingPlaceholder);
                        }
                    });
                    com.google.android.gms.ads.AdLoader adLoader = builder.build();
                    com.google.android.gms.ads.AdRequest.Builder adRequest = new com.google.android.gms.ads.AdRequest.Builder();
                    adRequest.addTestDevice(AdsManager.testDeviceId);
                    adLoader.loadAd(adRequest.build());

                } else {
                    // Fallback to SDK native
                    showSdkLargeNative(context, nativeAdViewGroup, loadingPlaceholder);
                }
            } else {
                // Invalid priority, fallback to SDK native
                showSdkLargeNative(context, nativeAdViewGroup, loadingPlaceholder);
            }
        } catch (Exception e) {
            // Any exception thrown while starting a load is printed, and the views are left as
            // they were.
            e.printStackTrace();
        }
    }

    /**
     * Loads a small native card into nativeBannerLayout. When ads are off it shows the small house
     * card at once. Both AdMob paths request with the large-native unit id from getAmNativeBigHome
     * but bind the result to the small template.
     */
    public static void loadNativeBannerAd(Context context, ViewGroup nativeBannerLayout, ViewGroup loadingPlaceholder) {
        AdPreferences prefs = new AdPreferences(context);

        try {
            if (!prefs.getAdsShowFlagValue().equalsIgnoreCase("on")) {
                // Unlike loadNativeAd, the house card is shown here even when network ads are off.
                showSdkSmallNative(context, nativeBannerLayout, loadingPlaceholder);
                return;
            }

            String priority = prefs.getAmFbPriority();

            if (priority.equalsIgnoreCase("AM")) {
                // AM-first order: AdMob with the small template, then the Facebook native banner
                // through AmNativeBannerListener, then the small house card.
                if (!prefs.getAmNativeBigHome().equals("")) {
                    // Load AdMob Native Big
                    View templateView = LayoutInflater.from(context)
                            .inflate(R.layout.am_activity_native_ads_temp, nativeBannerLayout, false);

                    TemplateView largeTemplate = templateView.findViewById(R.id.my_template_large);
                    TemplateView smallTemplate = templateView.findViewById(R.id.my_template_small);
                    largeTemplate.setVisibility(View.GONE);
                    smallTemplate.setVisibility(View.GONE);

                    com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, prefs.getAmNativeBigHome());
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            AdStyle styles = new AdStyle.Holder().getInstance();
                            nativeBannerLayout.removeAllViews();
                            nativeBannerLayout.addView(templateView);
                            loadingPlaceholder.setVisibility(View.GONE);
                            // Only the small template is revealed; the large one stays hidden
                            // inside the added layout.
                            smallTemplate.setVisibility(View.VISIBLE);
                            smallTemplate.setStyles(styles);
                            smallTemplate.setNativeAd(unifiedNativeAd);
                        }
                    });

                    // On failure AmNativeBannerListener hides the small template, then tries the
                    // Facebook native banner, then the small house card.
                    builder.withAdListener(new AmNativeBannerListener(smallTemplate, prefs, context, nativeBannerLayout, loadingPlaceholder));
                    com.google.android.gms.ads.AdLoader adLoader = builder.build();
                    com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
                    adRequestBuilder.addTestDevice(AdsManager.testDeviceId);
                    adLoader.loadAd(adRequestBuilder.build());

                } else if (!prefs.getFbNativeBannerHome().equals("")) {
                    // Fallback to Facebook Native Banner
                    NativeBannerAd nativeBannerAd = new NativeBannerAd(context, prefs.getFbNativeBannerHome());
                    NativeAdListener adListenerFB = new NativeAdListener() {
                        @Override
                        public void onAdLoaded(Ad arg0) {
                            try {
                                // HEIGHT_120 renders the Facebook native banner at the 120 dp
                                // type. The container then gets the ads_back background and 5 px
                                // padding on each side; setPadding takes pixels, not dp.
                                View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                                nativeBannerLayout.removeAllViews();
                                nativeBannerLayout.setBackgroundResource(R.drawable.ads_back);
                                nativeBannerLayout.setPadding(5, 5, 5, 5);
                                nativeBannerLayout.addView(adView);
                                loadingPlaceholder.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {
                            Log.e("FBNativeBanner", "Error-" + error.getErrorCode() + "-" + error.getErrorMessage());
                            // Second network on this path, so an error shows the small house card.
                            showSdkSmallNative(context, nativeBannerLayout, loadingPlaceholder);
                        }

                        @Override
                        public void onAdClicked(Ad arg0) {

                        }

                        @Override
                        public void onLoggingImpression(Ad arg0) {

                        }

                        @Override
                        public void onMediaDownloaded(Ad arg0) {

                        }
                    };

                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(adListenerFB)
                            .build());

                } else {
                    // Fallback to SDK native banner
                    showSdkSmallNative(context, nativeBannerLayout, loadingPlaceholder);

                }
            } else if (priority.equalsIgnoreCase("FB")) {
                if (!prefs.getFbNativeBannerHome().equals("")) {
                    // Load Facebook Native Banner
                    NativeBannerAd nativeBannerAd = new NativeBannerAd(context, prefs.getFbNativeBannerHome());
                    // FbNativeBannerListener renders this same NativeBannerAd on success and on
                    // error tries AdMob, then the small house card.
                    NativeAdListener adListenerFB = new FbNativeBannerListener(prefs, context, nativeBannerLayout, loadingPlaceholder, nativeBannerAd);

                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(adListenerFB)
                            .build());

                } else if (!prefs.getAmNativeBigHome().equals("")) {
                    // Fallback to AdMob Native Big
                    View templateView = LayoutInflater.from(context)
                            .inflate(R.layout.am_activity_native_ads_temp, nativeBannerLayout, false);

                    TemplateView largeTemplate = templateView.findViewById(R.id.my_template_large);
                    TemplateView smallTemplate = templateView.findViewById(R.id.my_template_small);
                    largeTemplate.setVisibility(View.GONE);
                    // Both templates start hidden until an AdMob ad arrives.
                    smallTemplate.setVisibility(View.GONE);

                    com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, prefs.getAmNativeBigHome());
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            AdStyle styles = new AdStyle.Holder().getInstance();
                            nativeBannerLayout.removeAllViews();
                            nativeBannerLayout.addView(templateView);
                            loadingPlaceholder.setVisibility(View.GONE);
                            smallTemplate.setVisibility(View.VISIBLE);
                            smallTemplate.setStyles(styles);
                            smallTemplate.setNativeAd(unifiedNativeAd);
                        }
                    });

                    builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            // The small template is hidden before the house card replaces the
                            // container content.
                            smallTemplate.setVisibility(View.GONE);
                            Log.e("AMNativeBanner", "Error-" + i);
                            showSdkSmallNative(context, nativeBannerLayout, loadingPlaceholder);
                        }
                    });
                    com.google.android.gms.ads.AdLoader adLoader = builder.build();
                    com.google.android.gms.ads.AdRequest.Builder adRequest = new com.google.android.gms.ads.AdRequest.Builder();
                    adRequest.addTestDevice(AdsManager.testDeviceId);
                    adLoader.loadAd(adRequest.build());

                } else {
                    // Fallback to SDK native banner
                    showSdkSmallNative(context, nativeBannerLayout, loadingPlaceholder);
                }
            } else {
                // Invalid priority, fallback to SDK native banner
                showSdkSmallNative(context, nativeBannerLayout, loadingPlaceholder);
            }
        } catch (Exception e) {
            // Exceptions thrown while starting a load are printed and leave the views unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Returns an anchored adaptive AdMob banner size for the full screen width in dp. The context
     * must be an Activity; any other Context throws ClassCastException, which the outer handler in
     * loadBannerAd catches. For example, 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     * The SDK then picks the height for that width in the current orientation.
     */
    public static com.google.android.gms.ads.AdSize getAdSize(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;

        // The int cast truncates, so fractional widths are rounded down to whole dp.
        int adWidth = (int) (widthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }


    /**
     * Shows a house banner for one app from AppRegistry.secondaryAppList: its logo, its name and a
     * button that opens its store listing. With a null or empty list it returns and leaves the
     * container unchanged. It advances the shared adIndex before reading an entry, so with two or
     * more apps each house ad in any slot shows a different one of the first two.
     */
    static void showSdkBanner(Context context, ViewGroup bannerViewGroup) {
        if (AppRegistry.secondaryAppList == null || AppRegistry.secondaryAppList.size() == 0) {
            return;
        }
        // A one-entry list always uses index 0. Otherwise 0 moves to 1 and any other value resets
        // to 0. With three apps and adIndex 0, this call shows entry 1 and the next house ad shows
        // entry 0.
        if (AppRegistry.secondaryAppList.size() == 1) {
            adIndex = AppRegistry.secondaryAppList.size() - 1;
        } else if (adIndex == 0) {
            adIndex++;
        } else {
            adIndex = 0;
        }

        // The view is inflated without being attached and is bound fully before it replaces the
        // container content.
        View view = LayoutInflater.from(context).inflate(R.layout.sdk_banner_ads, bannerViewGroup, false);

        ImageView icon = view.findViewById(R.id.icon);
        TextView primary = view.findViewById(R.id.primary);

        // Glide loads the logo asynchronously into the icon view.
        Glide.with(context)
                .load(AppRegistry.secondaryAppList.get(adIndex).getLogo())
                .into(icon);

        primary.setText(AppRegistry.secondaryAppList.get(adIndex).getAppName());
        // The package name is copied to a local before the click listener is built. The button
        // therefore opens the app that was shown, even after adIndex has moved on.
        String appKeyName = AppRegistry.secondaryAppList.get(adIndex).getPackageName();
        view.findViewById(R.id.cta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: URI asks the installed store app to open the listing for that
                // package id.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appKeyName)));
            }
        });

        // The container is replaced last, so it keeps its old content if inflation or binding
        // above throws.
        bannerViewGroup.removeAllViews();
        bannerViewGroup.addView(view);
    }


    /**
     * Shows the large house card: promo image, logo, name, short description and a store button.
     * With no apps it makes loadingPlaceholder visible and leaves the container unchanged.
     * Otherwise it hides the placeholder and rotates adIndex as showSdkBanner does.
     */
    static void showSdkLargeNative(Context context, ViewGroup nativeViewGroup, ViewGroup loadingPlaceholder) {
        if (AppRegistry.secondaryAppList == null || AppRegistry.secondaryAppList.size() == 0) {
            loadingPlaceholder.setVisibility(View.VISIBLE);
            return;
        }
        loadingPlaceholder.setVisibility(View.GONE);
        if (AppRegistry.secondaryAppList.size() == 1) {
            adIndex = AppRegistry.secondaryAppList.size() - 1;
        } else if (adIndex == 0) {
            adIndex++;
        } else {
            adIndex = 0;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.sdk_large_native_ads, nativeViewGroup, false);

        ImageView media = view.findViewById(R.id.media_view);
        ImageView icon = view.findViewById(R.id.icon);
        TextView primary = view.findViewById(R.id.primary);
        TextView body = view.findViewById(R.id.body);
        // R.drawable.banner fills the media view while the promo image loads.
        Glide.with(context)
                .load(AppRegistry.secondaryAppList.get(adIndex).getPromoBanner())
                .placeholder(R.drawable.banner)
                .into(media);

        Glide.with(context)
                .load(AppRegistry.secondaryAppList.get(adIndex).getLogo())
                .into(icon);

        primary.setText(AppRegistry.secondaryAppList.get(adIndex).getAppName());
        body.setText(AppRegistry.secondaryAppList.get(adIndex).getShortDescription());
        // Copied before the listener is built, so the button keeps pointing at the app shown.
        String appKeyName = AppRegistry.secondaryAppList.get(adIndex).getPackageName();
        view.findViewById(R.id.cta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appKeyName)));
            }
        });

        nativeViewGroup.removeAllViews();
        nativeViewGroup.addView(view);
    }

    /**
     * Shows the small house card: logo, name and short description, with the same empty-list
     * placeholder rule and adIndex rotation as showSdkLargeNative.
     */
    static void showSdkSmallNative(Context context, ViewGroup nativeViewGroup, ViewGroup loadingPlaceholder) {
        if (AppRegistry.secondaryAppList == null || AppRegistry.secondaryAppList.size() == 0) {
            loadingPlaceholder.setVisibility(View.VISIBLE);
            return;
        }
        loadingPlaceholder.setVisibility(View.GONE);
        if (AppRegistry.secondaryAppList.size() == 1) {
            adIndex = AppRegistry.secondaryAppList.size() - 1;
        } else if (adIndex == 0) {
            adIndex++;
        } else {
            adIndex = 0;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.sdk_small_native_ads, nativeViewGroup, false);

        ImageView icon = view.findViewById(R.id.icon);
        TextView primary = view.findViewById(R.id.primary);
        TextView secondary = view.findViewById(R.id.secondary);
        Glide.with(context)
                .load(AppRegistry.secondaryAppList.get(adIndex).getLogo())
                .into(icon);

        primary.setText(AppRegistry.secondaryAppList.get(adIndex).getAppName());
        secondary.setText(AppRegistry.secondaryAppList.get(adIndex).getShortDescription());
        // Copied before the listener is built, so the button keeps pointing at the app shown.
        String appKeyName = AppRegistry.secondaryAppList.get(adIndex).getPackageName();
        view.findViewById(R.id.cta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appKeyName)));
            }
        });

        // Replacing the content last leaves the container unchanged if anything above throws.
        nativeViewGroup.removeAllViews();
        nativeViewGroup.addView(view);
    }
}
