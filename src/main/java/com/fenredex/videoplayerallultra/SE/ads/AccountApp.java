package com.fenredex.videoplayerallultra.SE.ads;

/**
 * Uses the same keys as CrossPlatformApp but has no setters, so the fields are only read here.
 */
public class AccountApp {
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
    /**
     * The key is spelled "ShortDiscription" and does not follow the field name.
     */
    @c.g.c.v.a_2
    @c.g.c.v.c_2("ShortDiscription")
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
