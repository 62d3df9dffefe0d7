/*
 * Robolectric tests of what pressing Start on StartActivity shows before MainActivity opens. The
 * cases are: the house interstitial when no network ad is loaded, MainActivity at once when there
 * is nothing to show, an AdMob ad reached through the beta id when the FB native fails, and the
 * preloaded FB native in NativeAdDialog. Each test turns ads on with FB priority, controls filling
 * through MobileAds.fillForTests and AudienceNetworkAds.fillForTests, and reads the shown dialog
 * through ShadowDialog.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.fenredex.videoplayerallultra.MainActivity;
import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.SE.StartActivity;
import com.fenredex.videoplayerallultra.SE.ads.AdPreferences;
import com.fenredex.videoplayerallultra.SE.ads.AppRegistry;
import com.fenredex.videoplayerallultra.SE.ads.CrossPlatformApp;
import com.fenredex.videoplayerallultra.TestSupport;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdsTest {
    private AdPreferences prefs;

    @Before
    public void setUp() {
        TestSupport.reset();
        // The interstitial's rotation index is static, so it is set back to 0.
        InterstitialAdDialog.adIndex = 0;
        prefs = new AdPreferences(RuntimeEnvironment.getApplication());
        prefs.setAdsShowFlag("on");
        prefs.setAmFbPriority("FB");
    }

    /**
     * Builds a house app with only its name, the package com.example.<name> and a promo banner URL
     * set.
     */
    private static CrossPlatformApp houseApp(String name) {
        CrossPlatformApp app = new CrossPlatformApp();
        app.setAppName(name);
        app.setPackageName("com.example." + name);
        app.setPromoBanner("http://127.0.0.1:9/" + name + ".png");
        return app;
    }

    private StartActivity pressStart() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestSupport.idle();
        activity.findViewById(R.id.btnStart).performClick();
        TestSupport.idle();
        return activity;
    }

    /** Full screen: with no network ad, Start shows the house interstitial and its close button opens MainActivity. */
    @Test
    public void startShowsHouseInterstitialAndCloseRunsCallback() {
        AppRegistry.secondaryAppList.add(houseApp("Alpha"));
        AppRegistry.secondaryAppList.add(houseApp("Beta"));
        StartActivity activity = pressStart();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InterstitialAdDialog);
        assertTrue(dialog.isShowing());
        String title = ((TextView) dialog.findViewById(R.id.native_ad_title)).getText().toString();
        // The expected title is the house app at adIndex as it stands after the dialog shows,
        // whichever app the dialog picked.
        assertEquals(AppRegistry.secondaryAppList.get(InterstitialAdDialog.adIndex).getAppName(), title);
        // This only checks that some image is set on the media view.
        assertNotNull(((ImageView) dialog.findViewById(R.id.native_ad_media)).getDrawable());

        // Closing the dialog must run its callback, which here starts MainActivity.
        dialog.findViewById(R.id.ImgClose).performClick();
        TestSupport.idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Full screen: with nothing loaded and no house apps Start still opens MainActivity; with the FB native failing, the beta AdMob id is tried and its ad shows first. */
    @Test
    public void startWithoutHouseAppsOpensMainOrAdmobFallback() {
        // The FB native id is set, but FB does not fill and there are no house apps, so Start goes
        // straight to MainActivity.
        prefs.setFbNativeBigHome("fb-native");
        StartActivity activity = pressStart();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Shared state is reset midway so the second press starts clean, this time with AdMob
        // filling and the beta id set.
        TestSupport.reset();
        MobileAds.fillForTests = true;
        prefs.setAmBeta("am-beta");
        activity = pressStart();
        // No activity has started yet because the AdMob ad must show first; MainActivity starts
        // only after the ad is dismissed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.dismiss();
        TestSupport.idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Full screen: with the FB native filling, Start shows the preloaded native ad in NativeAdDialog. */
    @Test
    public void startShowsLoadedFacebookNative() {
        // FB fills, so Start shows the native ad loaded earlier, titled with the test advertiser
        // name.
        AudienceNetworkAds.fillForTests = true;
        prefs.setFbNativeBigHome("fb-native");
        pressStart();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NativeAdDialog);
        assertTrue(dialog.isShowing());
        assertEquals(AudienceNetworkAds.testAdvertiserName,
                ((TextView) dialog.findViewById(R.id.native_ad_title)).getText().toString());
    }
}
