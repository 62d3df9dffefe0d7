package com.fenredex.videoplayerallultra.SE.ads;

/**
 * Element type of the AppRegistry lists. It has the same keys as AccountApp and AllHotlinkApp,
 * including the "ShortDiscription" spelling, plus setters so entries can be built or changed in
 * code.
 */
public class CrossPlatformApp {
    @c.g.c.v.a_2
    @c.g.c.v.c_2("AppName")
    private String appName;
    @c.g.c.v.a_2
    @c.g.c.v.c_2("PackageName")
    private String packageName;
    @c.g.c.v.a_2
    @c.g.c.v.c_2("PromoBanner")
    private String promoBanner;
    @c.g.c.v.a_2
    @c.g.c.v.c_2("Logo")
    private String logo;
    @c.g.c.v.a_2
    @c.g.c.v.c_2("ShortDiscription")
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
