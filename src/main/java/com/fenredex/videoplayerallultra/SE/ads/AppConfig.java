/*
 * Gson maps the json_data object onto these private String fields by their @SerializedName keys,
 * and AdsManager.initAds reads each field back through its getter into AdPreferences. Keys are
 * matched exactly, including case and spelling, so AM_INTERTITIAL and FB_INTERTITIAL must arrive
 * in that form. A key missing from the JSON leaves its field null, and that null is passed on
 * unchanged.
 */
package com.fenredex.videoplayerallultra.SE.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The json_data object of AdResponse: one value per AdPreferences key, under the same key.
 */
public class AppConfig {
    @Expose
    @SerializedName("AM_FB_Priority")
    private String amFbPriority;
    @Expose
    @SerializedName("AM_AppID")
    private String amAppId;
    @Expose
    @SerializedName("AM_INTERTITIAL")
    private String amInterstitial;
    @Expose
    @SerializedName("AM_BETA")
    private String amBeta;
    @Expose
    @SerializedName("AM_NATIVE_BIG_HOME")
    private String amNativeBigHome;
    @Expose
    @SerializedName("AM_RECT_BIG_HOME")
    private String amRectBigHome;
    @Expose
    @SerializedName("AM_Adaptive_Banner")
    private String amAdaptiveBanner;
    @Expose
    @SerializedName("FB_AppID")
    private String fbAppId;
    @Expose
    @SerializedName("FB_INTERTITIAL")
    private String fbInterstitial;
    @Expose
    @SerializedName("FB_Native_Banner_HOME")
    private String fbNativeBannerHome;
    @Expose
    @SerializedName("FB_NATIVE_BIG_HOME")
    private String fbNativeBigHome;
    @Expose
    @SerializedName("FB_RECT_BIG_HOME")
    private String fbRectBigHome;
    @Expose
    @SerializedName("FB_BANNER_HOME")
    private String fbBannerHome;

    /**
     * The priority also comes as a String, so any parsing of it is left to whatever reads it from
     * AdPreferences.
     */
    public String getAmFbPriority() {
        return this.amFbPriority;
    }

    public String getAmAppId() {
        return this.amAppId;
    }

    public String getAmInterstitial() {
        return this.amInterstitial;
    }

    public String getAmBeta() {
        return this.amBeta;
    }

    public String getAmNativeBigHome() {
        return this.amNativeBigHome;
    }

    public String getAmRectBigHome() {
        return this.amRectBigHome;
    }

    public String getAmAdaptiveBanner() {
        return this.amAdaptiveBanner;
    }

    public String getFbAppId() {
        return this.fbAppId;
    }

    public String getFbInterstitial() {
        return this.fbInterstitial;
    }

    public String getFbNativeBannerHome() {
        return this.fbNativeBannerHome;
    }

    public String getFbNativeBigHome() {
        return this.fbNativeBigHome;
    }

    public String getFbRectBigHome() {
        return this.fbRectBigHome;
    }

    public String getFbBannerHome() {
        return this.fbBannerHome;
    }
}
