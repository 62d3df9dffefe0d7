/*
 * Holds one entry of the All_hotlink list in the ads response. It uses the same five JSON keys as
 * AccountApp, including the ShortDiscription spelling that the field must match. Gson sets the
 * private fields, and the getters return them unchanged.
 */
package com.fenredex.videoplayerallultra.SE.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllHotlinkApp {
    @Expose
    @SerializedName("AppName")
    private String appName;
    @Expose
    @SerializedName("PackageName")
    private String packageName;
    @Expose
    @SerializedName("PromoBanner")
    private String promoBanner;
    @Expose
    @SerializedName("Logo")
    private String logo;
    @Expose
    @SerializedName("ShortDiscription")
    private String shortDescription;

    public String getAppName() {
        return appName;
    }

    public String getLogo() {
        return logo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPromoBanner() {
        return promoBanner;
    }

    public String getShortDescription() {
        return shortDescription;
    }
}
