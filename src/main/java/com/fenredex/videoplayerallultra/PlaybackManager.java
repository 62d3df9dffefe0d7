package com.fenredex.videoplayerallultra;

import android.media.MediaPlayer;

import com.fenredex.videoplayerallultra.folderModel.FolderItem;
import com.fenredex.videoplayerallultra.videoModel.VideoItem;
import com.fenredex.videoplayerallultra.videoService.PlaybackService;

import java.util.ArrayList;

/**
 * The playback state the screens share: the play list, the current video and the player.
 */
public class PlaybackManager {
    private static PlaybackManager instance;
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public FolderItem folder;
    public VideoItem currentVideo;
    public long position;
    public PlaybackService playbackService;
    public boolean selectionMode;
    // set by MainActivity while its popup player shows
    boolean playingInApp;

    public static PlaybackManager getInstance() {
        if (instance == null) {
            instance = new PlaybackManager();
        }
        return instance;
    }

    public MediaPlayer getPlayer() {
        return this.playbackService == null ? null : this.playbackService.player;
    }

    public boolean isPlayingInApp() {
        return this.playingInApp;
    }
}
