/*
 * Process-wide static holders for lists of promoted apps and a default title and link; the
 * adapters read appList from here. None of the fields are synchronized.
 */
package com.fenredex.videoplayerallultra.SE.ads;

import java.util.ArrayList;
import java.util.List;

public class AppRegistry {
    public static List<CrossPlatformApp> appList = new ArrayList<>();
    public static List<CrossPlatformApp> secondaryAppList = new ArrayList<>();
    public static String defaultTitle = "";
    public static String defaultLink = "";
}
