/*
 * Tests the exit and launcher screens. ThanksActivity and MoreActivity show app grids filled from
 * the static AppRegistry.appList. ThanksActivity also has a back-press prompt, StartActivity has a
 * start button, and S_ThankyouActivity finishes after a delay. setUp resets the shared static
 * state and then registers two apps, Alpha and Beta, so every grid has exactly two known rows.
 * Navigation is checked by taking the next intent the activity started, and each check uses up
 * that intent.
 */
package com.fenredex.videoplayerallultra.SE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.videoplayerallultra.MainActivity;
import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.SE.ads.AppRegistry;
import com.fenredex.videoplayerallultra.SE.ads.CrossPlatformApp;
import com.fenredex.videoplayerallultra.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExitScreensTest {
    @Before
    public void setUp() {
        // appList is static and outlives each test, so reset() must swap in an empty list before
        // the two adds, or the grids would hold more than two rows.
        TestSupport.reset();
        for (String name : new String[]{"Alpha", "Beta"}) {
            CrossPlatformApp app = new CrossPlatformApp();
            app.setAppName(name);
            app.setPackageName("com.example." + name.toLowerCase());
            // The logo is a local file URI, so no network host is named for the images.
            app.setLogo("file:///none.png");
            AppRegistry.appList.add(app);
        }
    }

    /** ThanksActivity's and MoreActivity's grids show the apps by name; a tap opens the store page, or toasts. */
    @Test
    public void gridsShowAppsAndOpenStorePage() {
        for (Class<? extends Activity> screen : new Class[]{ThanksActivity.class, MoreActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The two screens use different grid ids: rvApps on MoreActivity and rvList on
            // ThanksActivity.
            RecyclerView grid = activity.findViewById(screen == MoreActivity.class ? R.id.rvApps : R.id.rvList);
            // Two children match the two apps added in setUp, in the order they were added.
            assertEquals(2, grid.getChildCount());
            View second = grid.getChildAt(1);
            assertEquals("Beta", ((TextView) second.findViewById(R.id.name)).getText().toString());
            // Both the image and the install button of a row lead to that app's store page.
            second.findViewById(R.id.img).performClick();
            assertStore(activity, "com.example.beta");
            grid.getChildAt(0).findViewById(R.id.install1).performClick();
            assertStore(activity, "com.example.alpha");
            // With checkActivities on, Robolectric throws ActivityNotFoundException for the market
            // intent because nothing resolves it. The screen then records no started intent and
            // shows the toast instead.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            second.findViewById(R.id.install1).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
            // Checking is switched off again and the toast record cleared, so the second screen of
            // the loop starts from the same state.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            ShadowToast.reset();
        }
    }

    /** Back on ThanksActivity shows the prompt and the "More apps" image; Yes, No and the image open their screens and hide it. */
    @Test
    public void exitPromptReachesItsScreens() {
        ThanksActivity activity = Robolectric.buildActivity(ThanksActivity.class).setup().get();
        View prompt = activity.findViewById(R.id.lyBottom);
        ImageView more = activity.findViewById(R.id.imgMore);
        // getCreatedFromResId confirms the image was set from the img_more drawable resource.
        assertEquals(R.drawable.img_more, shadowOf(more.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, prompt.getVisibility());
        // Each case pairs a control with the screen it must start: Yes, then S_ThankyouActivity;
        // No, then StartActivity; the image, then MoreActivity.
        Object[][] cases = {{R.id.btnYes, S_ThankyouActivity.class}, {R.id.btnNo, StartActivity.class},
                {R.id.imgMore, MoreActivity.class}};
        for (Object[] c : cases) {
            // Each click hides the prompt, so back is pressed again on every pass to bring the
            // prompt and the image back.
            activity.onBackPressed();
            assertEquals(View.VISIBLE, prompt.getVisibility());
            assertEquals(View.VISIBLE, more.getVisibility());
            activity.findViewById((Integer) c[0]).performClick();
            assertStarted(activity, (Class<?>) c[1]);
            assertEquals(View.GONE, prompt.getVisibility());
            assertEquals(View.GONE, more.getVisibility());
        }
    }

    /** Start on the launcher opens MainActivity, and back there opens ThanksActivity. */
    @Test
    public void launcherStartOpensMainAndBackOpensThanks() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.findViewById(R.id.btnStart).performClick();
        // Runs main-looper work the click posted, so a start done there is recorded before it is
        // checked.
        TestSupport.idle();
        assertStarted(activity, MainActivity.class);
        activity.onBackPressed();
        assertStarted(activity, ThanksActivity.class);
    }

    /** S_ThankyouActivity closes the app two seconds after it opens. */
    @Test
    public void thankYouClosesAfterDelay() {
        S_ThankyouActivity activity = Robolectric.buildActivity(S_ThankyouActivity.class).setup().get();
        // After 1900 ms the activity is still open, and 100 ms later it is finishing, which pins
        // the delay to more than 1900 ms and at most 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    private static void assertStore(Activity activity, String pkg) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + pkg, intent.getDataString());
    }

    /**
     * Compares only the target class name of the next started intent.
     */
    private static void assertStarted(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
