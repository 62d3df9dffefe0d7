/*
 * Robolectric tests of the ad configuration fetched when StartActivity starts, run against a local
 * HttpServer that TestSupport.serveConfig builds from a folder of records. One test checks that a
 * served record's fields land in AdPreferences and in the static lists AppRegistry.appList,
 * AppRegistry.secondaryAppList and AdsManager.adList. The other checks that a failed fetch leaves
 * all of them as they were. TestSupport.awaitConfig follows each launch so that assertions run
 * only after the fetch has ended.
 */
package com.fenredex.videoplayerallultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.fenredex.videoplayerallultra.AdsCode.AdsManager;
import com.fenredex.videoplayerallultra.SE.StartActivity;
import com.fenredex.videoplayerallultra.SE.ads.AdPreferences;
import com.fenredex.videoplayerallultra.SE.ads.AppRegistry;
import com.fenredex.videoplayerallultra.SE.ads.CrossPlatformApp;
import com.fenredex.videoplayerallultra.SE.ads.VideoAd;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() {
        // The lists checked here are static and outlive a test, so shared state is reset before
        // each one.
        TestSupport.reset();
    }

    /** The served record reaches AdPreferences, appList, secondaryAppList and adList, in order. */
    @Test
    public void servedRecordFillsPreferencesAndLists() throws Exception {
        JsonObject record;
        // The same record the server serves is parsed here separately to give the expected values.
        try (FileReader in = new FileReader(new File(TestSupport.SHIPPED_RECORDS, "com.fenredex.videoplayerallultra/25.json"))) {
            record = JsonParser.parseReader(in).getAsJsonObject();
        }
        HttpServer server = TestSupport.serveConfig(TestSupport.SHIPPED_RECORDS);
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            TestSupport.awaitConfig();
        } finally {
            server.stop(0);
        }
        AdPreferences prefs = new AdPreferences(RuntimeEnvironment.getApplication());
        assertEquals("on", prefs.getAdsShowFlagValue());
        // Every json_data entry must be stored under the same preference key as the same string,
        // and the key serves as the failure message.
        for (Map.Entry<String, JsonElement> key : record.getAsJsonObject("json_data").entrySet()) {
            assertEquals(key.getKey(), key.getValue().getAsString(), prefs.preferences.getString(key.getKey(), null));
        }
        assertEquals(2, AppRegistry.appList.size());
        assertEquals(recordApps(record, "Accountwise_App"), fields(AppRegistry.appList));
        List<List<String>> secondary = recordApps(record, "Cross_platform_data");
        // The secondary list is expected as the Cross_platform_data entries followed by the
        // All_hotlink ones, in that order; the counts 2, 3 and 1 pin the shipped record.
        secondary.addAll(recordApps(record, "All_hotlink"));
        assertEquals(3, secondary.size());
        assertEquals(secondary, fields(AppRegistry.secondaryAppList));
        assertEquals(1, AdsManager.adList.size());
        VideoAd ad = AdsManager.adList.get(0);
        JsonObject video = record.getAsJsonArray("video_ads").get(0).getAsJsonObject();
        assertEquals(video.get("app_name").getAsString(), ad.getAppName());
        assertEquals(video.get("video_url").getAsString(), ad.getVideoUrl());
        assertEquals(video.get("video_skip_time").getAsString(), ad.getVideoSkipTime());
    }

    /** A 404 and an unreachable server leave the app running with the preferences and lists it had. */
    @Test
    public void failedFetchKeepsWhatTheAppHad() throws Exception {
        AdPreferences prefs = new AdPreferences(RuntimeEnvironment.getApplication());
        prefs.setAdsShowFlag("off");
        prefs.setAmFbPriority("FB");
        // One blank entry each makes these lists distinct objects, so a replacement list, even an
        // equal one, would fail assertSame.
        List<CrossPlatformApp> apps = new ArrayList<>(Arrays.asList(new CrossPlatformApp()));
        List<CrossPlatformApp> secondary = new ArrayList<>(Arrays.asList(new CrossPlatformApp()));
        List<VideoAd> videos = new ArrayList<>(Arrays.asList(new VideoAd()));
        AppRegistry.appList = apps;
        AppRegistry.secondaryAppList = secondary;
        AdsManager.adList = videos;
        // The map is copied so the expected preferences stay fixed whatever is written later.
        Map<String, ?> before = new HashMap<>(prefs.preferences.getAll());

        // An empty folder has no record to serve, so the first launch meets a 404; the second
        // launch runs after stop, against an unreachable server.
        HttpServer server = TestSupport.serveConfig(temp.newFolder());
        try {
            assertKept(before, prefs, apps, secondary, videos);
        } finally {
            server.stop(0);
        }
        assertKept(before, prefs, apps, secondary, videos);
    }

    private static void assertKept(Map<String, ?> before, AdPreferences prefs, List<CrossPlatformApp> apps,
                                   List<CrossPlatformApp> secondary, List<VideoAd> videos) throws Exception {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestSupport.awaitConfig();
        // A failed fetch must not close the start screen.
        assertFalse(activity.isFinishing());
        assertEquals(before, prefs.preferences.getAll());
        // assertSame is used, not assertEquals, so even an equal list put in place of the original
        // fails.
        assertSame(apps, AppRegistry.appList);
        assertSame(secondary, AppRegistry.secondaryAppList);
        assertSame(videos, AdsManager.adList);
    }

    /**
     * Turns each entry of the record's array into its five fields, in the order fields uses, so
     * the two results can be compared with equals.
     */
    private static List<List<String>> recordApps(JsonObject record, String key) {
        List<List<String>> apps = new ArrayList<>();
        for (JsonElement e : record.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            apps.add(Arrays.asList(o.get("AppName").getAsString(), o.get("PackageName").getAsString(),
                    o.get("PromoBanner").getAsString(), o.get("Logo").getAsString(), o.get("ShortDiscription").getAsString()));
        }
        return apps;
    }

    private static List<List<String>> fields(List<CrossPlatformApp> list) {
        List<List<String>> apps = new ArrayList<>();
        for (CrossPlatformApp a : list) {
            apps.add(Arrays.asList(a.getAppName(), a.getPackageName(), a.getPromoBanner(), a.getLogo(), a.getShortDescription()));
        }
        return apps;
    }
}
