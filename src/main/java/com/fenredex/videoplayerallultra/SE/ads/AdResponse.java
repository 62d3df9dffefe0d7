package com.fenredex.videoplayerallultra.SE.ads;

import java.util.List;

/**
 * The list fields start null and stay null if never filled. Their getters can therefore return
 * null rather than an empty list.
 */
public class AdResponse {
    @c.g.c.v.a_2
    @c.g.c.v.c_2("ads_show_flag")
    private String adsShowFlag;
    @c.g.c.v.a_2
    @c.g.c.v.c_2("json_data")
    private AppConfig jsonData;
    @c.g.c.v.a_2
    @c.g.c.v.c_2("All_hotlink")
    private List<AllHotlinkApp> allHotlinks = null;
    @c.g.c.v.a_2
    @c.g.c.v.c_2("Accountwise_App")
    private List<AccountApp> accountwiseApps = null;
    @c.g.c.v.a_2
    @c.g.c.v.c_2("Cross_platform_data")
    private List<CrossPlatformApp> crossPlatformData = null;
    @c.g.c.v.a_2
    @c.g.c.v.c_2("video_ads")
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
