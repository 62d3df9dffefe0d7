/*
 * Top-level shape of the ad service's JSON reply, which Retrofit's Gson converter builds from a
 * DisplayRecordService call. It carries a show-flag string, a nested AppConfig and four lists of
 * app and video entries, each exposed only through a getter.
 */
package com.fenredex.videoplayerallultra.SE.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponse {
    @Expose
    @SerializedName("ads_show_flag")
    private String adsShowFlag;
    @Expose
    @SerializedName("json_data")
    private AppConfig jsonData;
    /**
     * The lists start as null and remain null if the reply omits their key, so callers must check
     * before iterating.
     */
    @Expose
    @SerializedName("All_hotlink")
    private List<AllHotlinkApp> allHotlinks = null;
    @Expose
    @SerializedName("Accountwise_App")
    private List<AccountApp> accountwiseApps = null;
    @Expose
    @SerializedName("Cross_platform_data")
    private List<CrossPlatformApp> crossPlatformData = null;
    @Expose
    @SerializedName("video_ads")
    private List<VideoAd> videoAds = null;

    public List<AccountApp> getAccountwiseApps() {
        return this.accountwiseApps;
    }

    public String getAdsShowFlag() {
        return this.adsShowFlag;
    }

    public List<AllHotlinkApp> getAllHotlinks() {
        return this.allHotlinks;
    }

    public List<CrossPlatformApp> getCrossPlatformData() {
        return this.crossPlatformData;
    }

    public AppConfig getJsonData() {
        return this.jsonData;
    }

    public List<VideoAd> getVideoAds() {
        return this.videoAds;
    }
}
