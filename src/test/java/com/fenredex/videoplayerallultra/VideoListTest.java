/*
 * Drives MainActivity's videos and folders lists over four 1 KiB files: beach.mp4 and birthday.mp4
 * in Clips, and concert.mkv and drama.mp4 in Movies. The tests cover the rows, folder detail,
 * search, the info and share options, rename, delete, multi-select and the folder actions,
 * checking both the screens and the files on disk. The static helpers list, text, titles and
 * option lay out a list and click through option sheets; PlaybackTest imports them too. Rows are
 * picked by index, so the expected order of the four titles is part of every check.
 */
package com.fenredex.videoplayerallultra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** The videos and folders lists, search and the option sheets, as reached from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    File beach;
    File birthday;
    File concert;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The app's state is static, so it is reset before the files are made and before the
        // activity is built.
        TestSupport.reset();
        beach = TestSupport.videoFile("Clips", "beach.mp4");
        birthday = TestSupport.videoFile("Clips", "birthday.mp4");
        concert = TestSupport.videoFile("Movies", "concert.mkv");
        TestSupport.videoFile("Movies", "drama.mp4");
        // The time is set at noon local time, so the date column, read in the same default zone,
        // shows 15/03/2024.
        beach.setLastModified(new GregorianCalendar(2024, Calendar.MARCH, 15, 12, 0).getTimeInMillis());
        // Built after the files exist, so the activity's scan finds all four.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * RecyclerView rows exist only after measure and layout. The first pass runs tasks due now;
     * the second advances one second for delayed updates and lays out again. The exact 1080 by
     * 1920 size is what lets the tests reach rows with getChildAt.
     */
    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        for (int pass = 0; pass < 2; pass++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(pass));
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Joins the titles of the rows currently laid out with single spaces; trim drops the last
     * space, and an empty list gives "".
     */
    static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(text(list.getChildAt(i), R.id.txtVideoTitle)).append(' ');
        }
        return titles.toString().trim();
    }

    /**
     * Taps a row's option icon and then one item of the sheet that opens. It returns the decor
     * view of the newest dialog, which is the dialog the item opened, or the sheet itself if the
     * item opened none.
     */
    static View option(Activity activity, int listId, int row, int option) {
        list(activity, listId).getChildAt(row).findViewById(R.id.imageViewOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        TestSupport.idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The videos list shows title, size, date and folder; the folders list shows path and video count. */
    @Test
    public void listsShowVideosAndFolders() {
        View row = list(main, R.id.recyclerVideos).getChildAt(0);
        assertEquals("beach.mp4", text(row, R.id.txtVideoTitle));
        // 1024 bytes is shown as 1.0 kB.
        assertEquals("1.0 kB", text(row, R.id.txtSize));
        assertEquals("15/03/2024", text(row, R.id.txtDate));
        // The path column shows the folder relative to storage, then five spaces, then the size.
        assertEquals("/Clips     1.0 kB", text(row, R.id.txtVideoPath));
        assertEquals("beach.mp4 birthday.mp4 concert.mkv drama.mp4", titles(list(main, R.id.recyclerVideos)));
        main.findViewById(R.id.btnFolders).performClick();
        RecyclerView folders = list(main, R.id.recyclerFolders);
        assertEquals(2, folders.getChildCount());
        assertEquals("Clips", text(folders.getChildAt(0), R.id.txtFolderName));
        // Unlike the path column in the videos list, the folder path is the full parent path.
        assertEquals(beach.getParent(), text(folders.getChildAt(0), R.id.txtFolderPath));
        assertEquals("2 video(s)", text(folders.getChildAt(0), R.id.txtFolderSize));
        assertEquals("2 video(s)", text(folders.getChildAt(1), R.id.txtFolderSize));
    }

    /** A tap on a folder opens FolderDetailActivity with that folder's videos. */
    @Test
    public void folderOpensItsVideos() {
        main.findViewById(R.id.btnFolders).performClick();
        list(main, R.id.recyclerFolders).getChildAt(1).performClick();
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FolderDetailActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is passed on so the detail screen gets the folder it was given.
        Activity detail = Robolectric.buildActivity(FolderDetailActivity.class, started).setup().get();
        assertEquals("Movies", detail.getTitle().toString());
        assertEquals("concert.mkv drama.mp4", titles(list(detail, R.id.recyclerVideos)));
    }

    /** Search, opened from the menu, shows only the videos whose title holds the typed part, in any case. */
    @Test
    public void searchShowsMatchingVideos() {
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent started = shadowOf(main).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        ((EditText) search.findViewById(R.id.edtSearch)).setText("B");
        assertEquals("beach.mp4 birthday.mp4", titles(list(search, R.id.recyclerVideos)));
        ((EditText) search.findViewById(R.id.edtSearch)).setText("THDAY");
        assertEquals("birthday.mp4", titles(list(search, R.id.recyclerVideos)));
    }

    /** Video info shows the path, format and size. */
    @Test
    public void videoInfoShowsPathFormatAndSize() {
        // Row 2 is concert.mkv, whose extension is shown upper case as the format.
        View info = option(main, R.id.recyclerVideos, 2, R.id.option_info);
        assertEquals(concert.getPath(), text(info, R.id.txtLocation_value));
        assertEquals("MKV", text(info, R.id.txtFormat_value));
        assertEquals("1.0 kB", text(info, R.id.txtFileSize_value));
    }

    /** Share sends the video's file in an ACTION_SEND through a chooser. */
    @Test
    public void shareSendsVideo() {
        option(main, R.id.recyclerVideos, 1, R.id.option_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the end of the path is checked, since the URI's scheme and authority are not fixed
        // here; the URI text is the failure message.
        assertTrue(stream.toString(), stream.getPath().endsWith("/Clips/birthday.mp4"));
    }

    /**
     * Renames row 0, beach.mp4, by typing into the EditText that sits first in the dialog's custom
     * frame and pressing the positive button.
     */
    private void rename(String name) {
        option(main, R.id.recyclerVideos, 0, R.id.option_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((FrameLayout) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    /** Rename renames the file keeping its extension; an empty name leaves the file as it was. */
    @Test
    public void renameRenamesFileAndRefusesEmptyName() {
        // The empty name is tried first, so the file is known to still exist before the real
        // rename.
        rename("");
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        assertTrue(beach.exists());
        rename("holiday");
        assertFalse(beach.exists());
        // The new name keeps the old .mp4 extension.
        assertTrue(new File(beach.getParent(), "holiday.mp4").exists());
        assertEquals("holiday.mp4", text(list(main, R.id.recyclerVideos).getChildAt(0), R.id.txtVideoTitle));
    }

    /** Delete asks first: "Not now" keeps the file, "Delete" removes the file and its row. */
    @Test
    public void deleteRemovesFileAndRow() {
        // Row 1 is birthday.mp4; the returned view is the confirmation dialog the delete option
        // opened.
        option(main, R.id.recyclerVideos, 1, R.id.option_delete).findViewById(R.id.rlNotNOw).performClick();
        assertTrue(birthday.exists());
        option(main, R.id.recyclerVideos, 1, R.id.option_delete).findViewById(R.id.rlDelete).performClick();
        assertFalse(birthday.exists());
        assertEquals("beach.mp4 concert.mkv drama.mp4", titles(list(main, R.id.recyclerVideos)));
    }

    /** In selection mode two taps show "2 selected" and start no player; the menu's delete, once confirmed, removes both files. */
    @Test
    public void multiSelectDeletesSelectedFiles() {
        // In selection mode a tap selects a row instead of playing it, so no activity starts and
        // the player stays idle.
        shadowOf(main).clickMenuItem(R.id.action_select);
        list(main, R.id.recyclerVideos).getChildAt(0).performClick();
        list(main, R.id.recyclerVideos).getChildAt(2).performClick();
        assertEquals("2 selected", main.getTitle().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(PlaybackManager.getInstance().getPlayer().isPlaying());
        shadowOf(main).clickMenuItem(R.id.action_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(beach.exists());
        assertFalse(concert.exists());
        assertEquals("birthday.mp4 drama.mp4", titles(list(main, R.id.recyclerVideos)));
    }

    /** Folder info shows the folder's number of videos. */
    @Test
    public void folderInfoShowsVideoCount() {
        main.findViewById(R.id.btnFolders).performClick();
        View info = option(main, R.id.recyclerFolders, 0, R.id.option_Folder_info);
        assertEquals(beach.getParent(), text(info, R.id.txtLocation_value));
        assertEquals("2 video(s)", text(info, R.id.txtFileSize_value));
    }

    /**
     * Renames folders row 0 through the MaterialDialog's input field and positive button.
     */
    private void renameFolder(String name) {
        option(main, R.id.recyclerFolders, 0, R.id.option_rename_folder);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.idle();
    }

    /** Folder rename renames the folder in its own parent and lists it under its new name; an empty name is refused. */
    @Test
    public void folderRenameRenamesOnDiskAndRefusesEmptyName() throws Exception {
        // Adds a nested Clips/Clip folder, and the activity is rebuilt so its scan sees it. In
        // this setup folders row 0 is that folder.
        File surf = TestSupport.videoFile("Clips/Clip", "surf.mp4");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnFolders).performClick();
        renameFolder("");
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        assertTrue(surf.exists());
        renameFolder("Trips");
        // The renamed folder stays in its old parent, Clips.
        File trips = new File(beach.getParentFile(), "Trips");
        assertTrue(new File(trips, "surf.mp4").exists());
        assertFalse(surf.getParentFile().exists());
        assertEquals(trips.getPath(), text(list(main, R.id.recyclerFolders).getChildAt(0), R.id.txtFolderPath));
    }

    /** Folder delete, once confirmed, removes the folder and its videos and refreshes both lists. */
    @Test
    public void folderDeleteRemovesFolderAndRefreshes() {
        main.findViewById(R.id.btnFolders).performClick();
        // With no nested folder, row 0 is Clips, so confirming removes it together with beach.mp4
        // and birthday.mp4.
        option(main, R.id.recyclerFolders, 0, R.id.option_delete_folder);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(beach.getParentFile().exists());
        RecyclerView folders = list(main, R.id.recyclerFolders);
        // Only Movies remains, and the videos list is refreshed to its two files.
        assertEquals(1, folders.getChildCount());
        assertEquals("Movies", text(folders.getChildAt(0), R.id.txtFolderName));
        assertEquals("concert.mkv drama.mp4", titles(list(main, R.id.recyclerVideos)));
    }
}
