package com.fenredex.videoplayerallultra;

import static com.fenredex.videoplayerallultra.VideoListTest.list;
import static com.fenredex.videoplayerallultra.VideoListTest.option;
import static com.fenredex.videoplayerallultra.VideoListTest.text;
import static com.fenredex.videoplayerallultra.VideoListTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** Playing videos full screen, from a folder, in the popup player, and the play list. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    File beach;
    File concert;
    MainActivity main;
    PlaybackManager manager;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        beach = TestSupport.videoFile("Clips", "beach.mp4");
        TestSupport.videoFile("Clips", "birthday.mp4");
        concert = TestSupport.videoFile("Movies", "concert.mkv");
        TestSupport.videoFile("Movies", "drama.mp4");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = PlaybackManager.getInstance();
    }

    private void assertPlaying(File file) {
        assertTrue(manager.getPlayer().isPlaying());
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(manager.getPlayer()).getDataSource());
    }

    private Activity startedPlayer() {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PlayVideoActivity.class, started).setup().get();
    }

    /** A tap on a video plays it from 0 in PlayVideoActivity and posts the now-playing notification with its title. */
    @Test
    public void tapPlaysFromStartAndNotifies() {
        manager.position = 5000L;
        list(main, R.id.recyclerVideos).getChildAt(2).performClick();
        TestSupport.idle();
        assertPlaying(concert);
        assertTrue(manager.getPlayer().getCurrentPosition() < 1000);
        startedPlayer();
        Notification notification = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("concert.mkv", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    /** The play list shows the listed videos; a tap plays one and the title follows it; removing rows drops them from the list and the play list. */
    @Test
    public void playListPlaysAndRemoves() {
        list(main, R.id.recyclerVideos).getChildAt(0).performClick();
        Activity player = startedPlayer();
        RecyclerView playing = list(player, R.id.recyclerPlaying);
        assertEquals("beach.mp4 birthday.mp4 concert.mkv drama.mp4", titles(playing));
        playing.getChildAt(2).performClick();
        TestSupport.idle();
        assertEquals("concert.mkv", text(player.getWindow().getDecorView(), R.id.txtVideoTitle));
        assertPlaying(concert);
        playing.getChildAt(1).findViewById(R.id.btn_remove_to_playingList).performClick();
        list(player, R.id.recyclerPlaying).getChildAt(2).findViewById(R.id.btn_remove_to_playingList).performClick();
        assertEquals("beach.mp4 concert.mkv", titles(list(player, R.id.recyclerPlaying)));
        assertEquals(2, manager.videos.size());
        assertEquals("concert.mkv", manager.videos.get(1).getTitle());
    }

    /** "Play" in a folder's options plays the folder's first video with the folder as the play list. */
    @Test
    public void folderPlayPlaysFirstVideoOfFolder() {
        main.findViewById(R.id.btnFolders).performClick();
        option(main, R.id.recyclerFolders, 1, R.id.option_play);
        assertPlaying(concert);
        assertEquals(2, manager.videos.size());
        assertEquals("drama.mp4", manager.videos.get(1).getTitle());
        assertEquals("concert.mkv drama.mp4", titles(list(startedPlayer(), R.id.recyclerPlaying)));
    }

    /** "Play popup" shows the in-app player; while it shows a tap plays there, and a tap in search opens the full-screen player; its close button hides and pauses it. */
    @Test
    public void popupPlaysInAppUntilClosed() {
        option(main, R.id.recyclerVideos, 0, R.id.option_play_popup);
        assertEquals(View.VISIBLE, main.findViewById(R.id.playerPopup).getVisibility());
        assertEquals("beach.mp4", text(main.getWindow().getDecorView(), R.id.txtPlayerTitle));
        assertPlaying(beach);
        list(main, R.id.recyclerVideos).getChildAt(2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("concert.mkv", text(main.getWindow().getDecorView(), R.id.txtPlayerTitle));
        assertPlaying(concert);
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        list(search, R.id.recyclerVideos).getChildAt(1).performClick();
        assertEquals(PlayVideoActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnClosePlayer).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.playerPopup).getVisibility());
        assertFalse(manager.getPlayer().isPlaying());
    }
}
