/*
 * Stores ad configuration strings in the private SharedPreferences file named USER PREFS, using
 * one key per field-name string. Getters read a key and fall back to a default when it is absent.
 * Setters write through one shared editor and commit synchronously, so each value is saved before
 * the setter returns. The key fields are public and mutable, and changing one changes which key
 * later calls read and write.
 */
package com.fenredex.videoplayerallultra.SE.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences {
    /**
     * Public, so callers can read the file directly without going through these getters.
     */
    public SharedPreferences preferences;
    /**
     * commit applies every pending edit on the editor. Any put made directly on this field
     * elsewhere would therefore be written by the next setter's commit.
     */
    public SharedPreferences.Editor editor;
    /**
     * Key names: each getter and setter passes its matching field as the preference key.
     */
    public String adsShowFlag = "ads_show_flag";
    public String amFbPriority = "AM_FB_Priority";
    public String amAppId = "AM_AppID";
    public String amInterstitial = "AM_INTERTITIAL";
    public String amBeta = "AM_BETA";
    public String amNativeBigHome = "AM_NATIVE_BIG_HOME";
    public String amRectBigHome = "AM_RECT_BIG_HOME";
    public String amAdaptiveBanner = "AM_Adaptive_Banner";
    public String fbAppId = "FB_AppID";
    public String fbInterstitial = "FB_INTERTITIAL";
    public String fbNativeBannerHome = "FB_Native_Banner_HOME";
    public String fbNativeBigHome = "FB_NATIVE_BIG_HOME";
    public String fbRectBigHome = "FB_RECT_BIG_HOME";
    public String fbBannerHome = "FB_BANNER_HOME";

    public AdPreferences(Context context) {
        // This single editor is created once and reused by every setter.
        this.preferences = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public String getAmAdaptiveBanner() {
        return this.preferences.getString(this.amAdaptiveBanner, "");
    }

    public String getAmAppId() {
        // Unlike the other getters, this one falls back to a fixed ID string rather than an empty
        // one.
        return this.preferences.getString(this.amAppId, "ca-app-pub-0000000000000000~0000000000");
    }

    public String getAmBeta() {
        return this.preferences.getString(this.amBeta, "");
    }

    public String getAmFbPriority() {
        return this.preferences.getString(this.amFbPriority, "");
    }

    public String getAmInterstitial() {
        return this.preferences.getString(this.amInterstitial, "");
    }

    public String getAmNativeBigHome() {
        return this.preferences.getString(this.amNativeBigHome, "");
    }

    public String getAdsShowFlagValue() {
        return this.preferences.getString(this.adsShowFlag, "");
    }

    public String getFbAppId() {
        return this.preferences.getString(this.fbAppId, "");
    }

    public String getFbBannerHome() {
        return this.preferences.getString(this.fbBannerHome, "");
    }

    public String getFbInterstitial() {
        return this.preferences.getString(this.fbInterstitial, "");
    }

    public String getFbNativeBigHome() {
        return this.preferences.getString(this.fbNativeBigHome, "");
    }

    public String getFbNativeBannerHome() {
        return this.preferences.getString(this.fbNativeBannerHome, "");
    }

    public void setAmAdaptiveBanner(String value) {
        // commit blocks the calling thread until the write finishes and returns whether it
        // succeeded; that result is not used here.
        this.editor.putString(this.amAdaptiveBanner, value).commit();
    }

    public void setAmAppId(String value) {
        this.editor.putString(this.amAppId, value).commit();
    }

    public void setAmBeta(String value) {
        this.editor.putString(this.amBeta, value).commit();
    }

    public void setAmFbPriority(String value) {
        this.editor.putString(this.amFbPriority, value).commit();
    }

    public void setAmInterstitial(String value) {
        this.editor.putString(this.amInterstitial, value).commit();
    }

    public void setAmNativeBigHome(String value) {
        this.editor.putString(this.amNativeBigHome, value).commit();
    }

    public void setAmRectBigHome(String value) {
        this.editor.putString(this.amRectBigHome, value).commit();
    }

    /**
     * Writes under the ads_show_flag key, which getAdsShowFlagValue reads back.
     */
    public void setAdsShowFlag(String value) {
        this.editor.putString(this.adsShowFlag, value).commit();
    }

    public void setFbAppId(String value) {
        this.editor.putString(this.fbAppId, value).commit();
    }

    public void setFbBannerHome(String value) {
        this.editor.putString(this.fbBannerHome, value).commit();
    }

    public void setFbInterstitial(String value) {
        this.editor.putString(this.fbInterstitial, value).commit();
    }

    public void setFbNativeBigHome(String value) {
        this.editor.putString(this.fbNativeBigHome, value).commit();
    }

    public void setFbNativeBannerHome(String value) {
        this.editor.putString(this.fbNativeBannerHome, value).commit();
    }

    public void setFbRectBigHome(String value) {
        this.editor.putString(this.fbRectBigHome, value).commit();
    }
}
