/*
 * Holds one app entry from the Accountwise_App list of the ads response. Gson fills the five
 * private fields by their JSON keys, and the getters return them unchanged. There are no setters,
 * so the values come only from parsing.
 */
package com.fenredex.videoplayerallultra.SE.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountApp {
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
