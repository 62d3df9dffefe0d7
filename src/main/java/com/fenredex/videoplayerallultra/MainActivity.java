/*
 * Sets up the home screen: on create it puts a new PlaybackService into the shared
 * PlaybackManager, hands it to the folder list and to the popup's surface, and asks it to refresh.
 * refreshVideos takes a video list and feeds both the flat list and the per-folder list, and the
 * two buttons switch between these lists. Selection mode, delete, search and theme are menu
 * actions. The popup player shows and hides through showPlayer, which keeps PlaybackManager's
 * playingInApp flag in step, and onStop closes the popup.
 */
package com.fenredex.videoplayerallultra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.videoplayerallultra.AdsCode.AdsHelper;
import com.fenredex.videoplayerallultra.adapters.FolderAdapter;
import com.fenredex.videoplayerallultra.adapters.ThemeAdapter;
import com.fenredex.videoplayerallultra.adapters.VideoAdapter;
import com.fenredex.videoplayerallultra.customizeUI.ThemeUtil;
import com.fenredex.videoplayerallultra.folderModel.FolderItem;
import com.fenredex.videoplayerallultra.kxUtil.SettingsStore;
import com.fenredex.videoplayerallultra.videoModel.VideoItem;
import com.fenredex.videoplayerallultra.videoService.PlaybackService;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lists the device's videos and their folders, with selection, search, the theme chooser and an
 * in-app popup player.
 */
public class MainActivity extends AppCompatActivity {
    // the themes' colours; a theme's id is its index here
    static final int[] THEME_COLORS = {R.color.theme_blue, R.color.theme_red, R.color.theme_green, R.color.theme_purple, R.color.theme_grey};
    VideoAdapter videoAdapter;
    FolderAdapter folderAdapter;
    View playerPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PlaybackManager manager = PlaybackManager.getInstance();
        // Each creation of this activity replaces the shared service, so other screens that reach
        // it through PlaybackManager get the one tied to the newest MainActivity.
        manager.playbackService = new PlaybackService(this);
        // Both flags are reset here because PlaybackManager is a process-wide singleton, and it
        // keeps old values when the activity is created again.
        manager.playingInApp = false;
        manager.selectionMode = false;
        this.videoAdapter = new VideoAdapter(this);
        this.folderAdapter = new FolderAdapter(this, manager.playbackService);
        RecyclerView recyclerVideos = (RecyclerView) findViewById(R.id.recyclerVideos);
        RecyclerView recyclerFolders = (RecyclerView) findViewById(R.id.recyclerFolders);
        recyclerVideos.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideos.setAdapter(this.videoAdapter);
        recyclerFolders.setLayoutManager(new LinearLayoutManager(this));
        recyclerFolders.setAdapter(this.folderAdapter);
        findViewById(R.id.btnVideos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                recyclerVideos.setVisibility(View.VISIBLE);
                recyclerFolders.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.btnFolders).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                recyclerVideos.setVisibility(View.GONE);
                recyclerFolders.setVisibility(View.VISIBLE);
            }
        });
        this.playerPopup = findViewById(R.id.playerPopup);
        ((SurfaceView) findViewById(R.id.surfacePopup)).getHolder().addCallback(manager.playbackService);
        findViewById(R.id.btnClosePlayer).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showPlayer(MainActivity.this, false);
            }
        });
        AdsHelper.loadBannerAd(this, (ViewGroup) findViewById(R.id.bannerContainer));
        applyTheme();
        // Called last, once both adapters, the list buttons and the surface callback are in place.
        manager.playbackService.refresh();
    }

    /**
     * Shows the list, and its videos grouped by folder.
     */
    public void refreshVideos(ArrayList<VideoItem> list) {
        this.videoAdapter.setVideos(list);
        // The LinkedHashMap keys each folder by its parent directory path and keeps first-seen
        // order. For example, /a/x.mp4, /b/y.mp4 and /a/z.mp4 give folder /a with x and z, then
        // folder /b with y; a folder's display name comes from its first video.
        LinkedHashMap<String, FolderItem> folders = new LinkedHashMap<>();
        for (VideoItem videoItem : list) {
            String path = new File(videoItem.getPath()).getParent();
            if (!folders.containsKey(path)) {
                folders.put(path, new FolderItem(videoItem.getFolderName(), path, new ArrayList<>()));
            }
            folders.get(path).getVideos().add(videoItem);
        }
        this.folderAdapter.setFolders(new ArrayList<>(folders.values()));
    }

    public void refreshSelection() {
        // The title doubles as the count, for example "3 selected". It is set on entering
        // selection mode and again whenever this is called.
        setTitle(this.videoAdapter.countSelected() + " selected");
    }

    /**
     * Shows the popup player playing the current video, or hides it and pauses the player.
     */
    public void showPlayer(Activity activity, boolean show) {
        PlaybackManager manager = PlaybackManager.getInstance();
        // Set first, so the flag matches the popup visibility set on the next line.
        manager.playingInApp = show;
        this.playerPopup.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            ((TextView) findViewById(R.id.txtPlayerTitle)).setText(manager.currentVideo.getTitle());
            // Passes 0L and false to the shared service. currentVideo must be set before the popup
            // is shown, since its title is read just above.
            manager.playbackService.play(0L, false);
        } else if (manager.getPlayer().isPlaying()) {
            manager.getPlayer().pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The popup belongs to this screen, so it closes when the screen is left.
        if (PlaybackManager.getInstance().isPlayingInApp()) {
            showPlayer(this, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        PlaybackManager manager = PlaybackManager.getInstance();
        int id = item.getItemId();
        if (id == R.id.action_select) {
            // Toggles the mode. Leaving it clears every video's selected flag, redraws the whole
            // list and restores the app name as the title.
            manager.selectionMode = !manager.selectionMode;
            if (manager.selectionMode) {
                refreshSelection();
            } else {
                for (VideoItem videoItem : this.videoAdapter.getVideos()) {
                    videoItem.setSelected(false);
                }
                this.videoAdapter.notifyDataSetChanged();
                setTitle(R.string.app_name);
            }
        } else if (id == R.id.action_delete) {
            // Runs whether or not selection mode is on; the adapter's selected flags decide what
            // gets removed.
            this.videoAdapter.deleteSelected();
        } else if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.action_theme) {
            showThemeChooser();
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Every branch above, except the fallthrough to super, reports the item as handled.
        return true;
    }

    /**
     * Lists the themes in a grid; the bar takes the chosen one's colour when the dialog closes.
     */
    void showThemeChooser() {
        ArrayList<ThemeUtil> themes = new ArrayList<>();
        // A theme's id is its array index, so id 1 pairs with R.color.theme_red; the five colours
        // fill the 3-column grid as a row of 3 and a row of 2.
        for (int i = 0; i < THEME_COLORS.length; i++) {
            themes.add(new ThemeUtil(i, THEME_COLORS[i]));
        }
        ThemeAdapter themeAdapter = new ThemeAdapter(this);
        themeAdapter.setThemes(themes);
        RecyclerView recyclerThemes = (RecyclerView) getLayoutInflater().inflate(R.layout.dialog_theme, null);
        recyclerThemes.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerThemes.setAdapter(themeAdapter);
        // OK has no listener and just closes the dialog. The dismiss listener fires on every
        // close, whether by OK, back or a touch outside, and reapplies whatever theme id is stored
        // at that moment.
        new AlertDialog.Builder(this)
                .setTitle("Theme")
                .setView(recyclerThemes)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> applyTheme())
                .show();
    }

    void applyTheme() {
        // The stored theme id indexes THEME_COLORS, and ContextCompat turns that colour resource
        // into an ARGB int for the bar.
        int color = ContextCompat.getColor(this, THEME_COLORS[SettingsStore.getInstance(this).getThemeId()]);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }
}
