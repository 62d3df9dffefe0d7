/*
 * Robolectric tests of the banner and native ad slots on MainActivity, StartActivity and
 * MoreActivity. setUp fills AppRegistry.secondaryAppList with three house apps, Notes, Flashlight
 * and Calculator, and stores unit ids for each slot. Each test then sets the show flag and the
 * AM/FB priority and launches a screen. While MobileAds.fillForTests and
 * AudienceNetworkAds.fillForTests are false, the networks do not fill and a slot should end at a
 * house ad; setting a flag to true makes that network fill instead.
 */
package com.fenredex.videoplayerallultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenredex.videoplayerallultra.AdsCode.AdsHelper;
import com.fenredex.videoplayerallultra.SE.MoreActivity;
import com.fenredex.videoplayerallultra.SE.StartActivity;
import com.fenredex.videoplayerallultra.SE.ads.AdPreferences;
import com.fenredex.videoplayerallultra.SE.ads.AppRegistry;
import com.fenredex.videoplayerallultra.SE.ads.CrossPlatformApp;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    private AdPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The house rotation index is static, so it is set back to 0 to give each test the same
        // starting point.
        AdsHelper.adIndex = 0;
        for (String name : new String[] {"Notes", "Flashlight", "Calculator"}) {
            CrossPlatformApp app = new CrossPlatformApp();
            app.setAppName(name);
            app.setShortDescription(name + " text");
            // The package becomes com.example.<name>, which store checks in the market URL that a
            // tap opens.
            app.setPackageName("com.example." + name);
            AppRegistry.secondaryAppList.add(app);
        }
        prefs = new AdPreferences(RuntimeEnvironment.getApplication());
        prefs.setAmAdaptiveBanner("am-banner");
        prefs.setFbBannerHome("fb-banner");
        prefs.setAmNativeBigHome("am-native");
        prefs.setFbNativeBigHome("fb-native");
        prefs.setFbNativeBannerHome("fb-native-banner");
    }

    /** Banner job: failing networks end at the house banner in rotation for AM, FB, other and ads off; a filling network's view is attached; a house banner opens the app it shows. */
    @Test
    public void bannerEndsAtHouseBannerOrFilledNetworkView() {
        // Each pair is a show flag and a priority; "XX" is the "other" priority named in the
        // description.
        String[][] cases = {{"on", "AM"}, {"on", "FB"}, {"on", "XX"}, {"off", "AM"}};
        ViewGroup first = null;
        for (int i = 0; i < cases.length; i++) {
            ViewGroup banner = banner(cases[i][0], cases[i][1]);
            // The first banner is kept so its tap can be checked after the later launches.
            first = first == null ? banner : first;
            assertEquals(cases[i][1], 1, banner.getChildCount());
            // Launches 0 to 3 must show indexes 1, 0, 1 and 0 of the house list: Flashlight,
            // Notes, Flashlight, Notes.
            assertEquals(cases[i][1], AppRegistry.secondaryAppList.get(i % 2 == 0 ? 1 : 0).getAppName(), text(banner, R.id.primary));
        }
        // The first banner showed Flashlight, so tapping it must open Flashlight's market page.
        assertEquals("market://details?id=com.example.Flashlight", store(first));
        MobileAds.fillForTests = true;
        assertTrue(banner("on", "AM").getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // AdMob filling is turned off again before the FB case, so that banner can come only from
        // Facebook's AdView.
        MobileAds.fillForTests = false;
        com.facebook.ads.AudienceNetworkAds.fillForTests = true;
        assertTrue(banner("on", "FB").getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    /** Native jobs: the large (Start) and small (More) slots end at the house ad, which opens the app it shows, or at the shown placeholder with no house apps. */
    @Test
    public void nativeSlotsEndAtHouseAdOrPlaceholder() {
        prefs.setAdsShowFlag("on");
        prefs.setAmFbPriority("AM");
        // Start's large slot shows Flashlight with its text in body, while More's small slot shows
        // Notes with its text in secondary.
        Activity start = launch(StartActivity.class);
        assertEquals(View.GONE, start.findViewById(R.id.nativePlaceholder).getVisibility());
        assertEquals("Flashlight", text(start.findViewById(R.id.nativeContainer), R.id.primary));
        assertEquals("Flashlight text", text(start.findViewById(R.id.nativeContainer), R.id.body));
        prefs.setAmFbPriority("FB");
        Activity more = launch(MoreActivity.class);
        assertEquals(View.GONE, more.findViewById(R.id.nativePlaceholder).getVisibility());
        assertEquals("Notes", text(more.findViewById(R.id.nativeContainer), R.id.primary));
        assertEquals("Notes text", text(more.findViewById(R.id.nativeContainer), R.id.secondary));
        assertEquals("market://details?id=com.example.Flashlight", store(start.findViewById(R.id.nativeContainer)));
        // Another Start launch does not change an ad already shown: More's house ad still opens
        // Notes, the app it displays.
        launch(StartActivity.class);
        assertEquals("market://details?id=com.example.Notes", store(more.findViewById(R.id.nativeContainer)));

        // A new empty list leaves no house app, so both screens must show the placeholder over an
        // empty container.
        AppRegistry.secondaryAppList = new ArrayList<>();
        for (Class<? extends Activity> screen : new Class[] {StartActivity.class, MoreActivity.class}) {
            Activity activity = launch(screen);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.nativePlaceholder).getVisibility());
            assertEquals(0, ((ViewGroup) activity.findViewById(R.id.nativeContainer)).getChildCount());
        }
    }

    /** Native jobs: with AdMob filling, the large and small TemplateViews show the ad's headline and the placeholder hides. */
    @Test
    public void admobNativeShowsHeadlineInTemplate() {
        prefs.setAdsShowFlag("on");
        prefs.setAmFbPriority("AM");
        MobileAds.fillForTests = true;
        // Each row pairs a screen with the TemplateView id of its slot.
        Object[][] slots = {{StartActivity.class, R.id.my_template_large}, {MoreActivity.class, R.id.my_template_small}};
        for (Object[] slot : slots) {
            Activity activity = launch((Class<? extends Activity>) slot[0]);
            View template = activity.findViewById((Integer) slot[1]);
            assertEquals(View.VISIBLE, template.getVisibility());
            assertTrue(texts(template).contains(MobileAds.testHeadline));
            assertEquals(View.GONE, activity.findViewById(R.id.nativePlaceholder).getVisibility());
        }
    }

    private ViewGroup banner(String flag, String priority) {
        prefs.setAdsShowFlag(flag);
        prefs.setAmFbPriority(priority);
        return launch(MainActivity.class).findViewById(R.id.bannerContainer);
    }

    private static Activity launch(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        TestSupport.idle();
        return activity;
    }

    /** Taps the house ad's button and returns the store page it opened. */
    private static String store(ViewGroup slot) {
        slot.findViewById(R.id.cta).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap's intent is read once,
        // right after the tap.
        return shadowOf((Activity) slot.getContext()).getNextStartedActivity().getDataString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Collects every TextView's text below view, depth first, each followed by a newline; a group
     * holding "A" and "B" gives "A\nB\n", and other leaf views add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
