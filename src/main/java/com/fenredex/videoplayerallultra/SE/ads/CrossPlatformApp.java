/*
 * Holds one promoted app as parsed from the Cross_platform_data list. AppRegistry keeps these in
 * its lists, and the adapters show the name and logo and build market links from the package name.
 * Unlike the other entry types, it has setters, so entries can also be built or changed in code.
 */
package com.fenredex.videoplayerallultra.SE.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CrossPlatformApp {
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
    /**
     * The JSON key keeps the ShortDiscription spelling; if it did not match the reply, this field
     * would stay null after parsing.
     */
    @Expose
    @SerializedName("ShortDiscription")
    private String shortDescription;

    public String getAppName() {
        return this.appName;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPromoBanner() {
        return this.promoBanner;
    }

    public String getShortDescription() {
        return this.shortDescription;
    }

    public void setAppName(String str) {
        this.appName = str;
    }

    public void setLogo(String str) {
        this.logo = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setPromoBanner(String str) {
        this.promoBanner = str;
    }

    public void setShortDescription(String str) {
        this.shortDescription = str;
    }
}
