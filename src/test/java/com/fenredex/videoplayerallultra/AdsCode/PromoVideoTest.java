/*
 * Robolectric tests of the promo video interstitial that ThanksActivity opens from
 * AdsManager.adList. They check the texts and the cached video path the dialog uses, and that the
 * close button and the back key work only after the skip countdown. They also check that closing
 * advances AdsManager.currentIndex, wrapping to 0 after the last ad. The countdown is passed by
 * idling the main looper for 3 seconds.
 */
package com.fenredex.videoplayerallultra.AdsCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.fenredex.videoplayerallultra.KxApp;
import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.SE.ThanksActivity;
import com.fenredex.videoplayerallultra.SE.ads.VideoAd;
import com.fenredex.videoplayerallultra.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PromoVideoTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Every ad gets a skip time of "1" and a local video file given as a file URI.
     */
    private static VideoAd videoAd(String name, String ratio, String users, String downloads) throws Exception {
        VideoAd ad = new VideoAd();
        ad.setAppName(name);
        ad.setVideoRatio(ratio);
        ad.setVideoSkipTime("1");
        ad.setReviewUser(users);
        ad.setDownloads(downloads);
        ad.setVideoUrl(TestSupport.videoFile("Promo", name + ".mp4").toURI().toString());
        return ad;
    }

    private static Dialog openThanks() {
        Robolectric.buildActivity(ThanksActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VideoInterstitialDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Promo video: ThanksActivity shows the first ad, plays it from the proxy cache, then closes to the next ad; back closes a promo only after its own countdown. */
    @Test
    public void thanksScreenPlaysPromoThenClosesToNext() throws Exception {
        AdsManager.adList.add(videoAd("First", "portrait", "1500", "0"));
        AdsManager.adList.add(videoAd("Second", "portrait", "0", "0"));
        String url = AdsManager.adList.get(0).getVideoUrl();
        HttpProxyCacheServer proxy = KxApp.getProxy(RuntimeEnvironment.getApplication());
        String cached = proxy.getProxyUrl(url);
        // Waits up to 500 tries, 20 ms apart (about 10 s), for the proxy to return a URL other
        // than the source; the dialog must then use that same value.
        for (int i = 0; i < 500 && cached.equals(url); i++) {
            Thread.sleep(20);
            cached = proxy.getProxyUrl(url);
        }

        Dialog dialog = openThanks();
        assertEquals("First", text(dialog, R.id.txtAppName));
        // 1500 users must show as "1,500+", while 0 downloads shows as a plain "0".
        assertEquals("1,500+", text(dialog, R.id.txtUsers));
        assertEquals("0", text(dialog, R.id.txtDownload));
        assertEquals(cached, VideoInterstitialDialog.videoPath);
        // The dialog stores the path in the static videoPath and hands the same path to the static
        // videoView.
        assertEquals(cached, shadowOf(VideoInterstitialDialog.videoView).getVideoPath());

        View close = dialog.findViewById(R.id.ImgClose);
        // Close stays hidden until the countdown ends, and 3 s of looper time is enough for a skip
        // time of "1".
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Closing the first ad moves the index from 0 to 1, so the next ThanksActivity shows
        // Second.
        assertEquals(1, AdsManager.currentIndex);

        Dialog next = openThanks();
        assertEquals("Second", text(next, R.id.txtAppName));
        // Pressing back before the countdown ends must leave the dialog open; after the countdown,
        // back dismisses it.
        next.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(next.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(next.isShowing());
    }

    /** Promo video rules: other ratios use the landscape layout and reveal close; closing the last ad wraps to 0. */
    @Test
    public void landscapeLayoutAndWrapAround() throws Exception {
        AdsManager.adList.add(videoAd("Wide", "landscape", "0", "0"));
        Dialog dialog = openThanks();
        assertEquals("Wide", text(dialog, R.id.txtAppName));
        // Only the portrait layout has txtName, so its absence shows that the landscape layout was
        // used.
        assertNull(dialog.findViewById(R.id.txtName));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View close = dialog.findViewById(R.id.ImgClose);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // With one ad, closing moves the index past the end and wraps it back to 0.
        assertEquals(0, AdsManager.currentIndex);
    }
}
