/*
 * Plays videos on one MediaPlayer, shows a now-playing notification, and walks external storage to
 * build the video list. Both play and updateNotification read PlaybackManager's currentVideo, so
 * it must be set before either is called. As a SurfaceHolder callback, the class keeps the current
 * surface in display, and play attaches it to the player on each start. refresh scans storage and
 * hands the result to MainActivity.refreshVideos.
 */
package com.fenredex.videoplayerallultra.videoService;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.core.app.NotificationCompat;

import com.fenredex.videoplayerallultra.MainActivity;
import com.fenredex.videoplayerallultra.PlaybackManager;
import com.fenredex.videoplayerallultra.videoModel.VideoItem;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Owns the player, posts the now-playing notification and scans the device storage for videos.
 * The surface it is a callback of becomes the player's display.
 */
public class PlaybackService implements SurfaceHolder.Callback {
    /**
     * One player serves every video, and play resets it before each new source.
     */
    public final MediaPlayer player = new MediaPlayer();
    MainActivity activity;
    /**
     * This is null until surfaceCreated and again after that surface is destroyed; play then sets
     * a null display, which plays the audio only.
     */
    SurfaceHolder display;

    public PlaybackService(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Plays PlaybackManager's current video from position (ms).
     */
    public void play(long position, boolean flag) {
        // reset first returns the player to its idle state from any state, so setDataSource is
        // allowed. prepare is synchronous and blocks the caller until the file is ready, and
        // seekTo works only once the player is prepared. The position is cast to int, so values
        // over Integer.MAX_VALUE ms wrap.
        try {
            this.player.reset();
            this.player.setDataSource(PlaybackManager.getInstance().currentVideo.getPath());
            this.player.setDisplay(this.display);
            this.player.prepare();
            this.player.seekTo((int) position);
            this.player.start();
        } catch (IOException e) {
            // An unreadable file is only logged and nothing starts; exceptions other than
            // IOException propagate to the caller.
            Log.e("PlaybackService", "play", e);
        }
    }

    public void updateNotification() {
        NotificationManager manager = (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Notification channels exist only from API 26, and creating one again with the same
            // id leaves the existing channel in place.
            manager.createNotificationChannel(new NotificationChannel("playback", "Playback", NotificationManager.IMPORTANCE_LOW));
        }
        // The fixed id 1 makes each call replace the previous notification instead of adding
        // another.
        manager.notify(1, new NotificationCompat.Builder(this.activity, "playback")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(PlaybackManager.getInstance().currentVideo.getTitle())
                .build());
    }

    public void refresh() {
        // The whole storage walk, metadata reads included, runs on the calling thread before
        // MainActivity receives the list.
        this.activity.refreshVideos(scan(this.activity));
    }

    /**
     * Every video file under the device storage, by file name within each folder.
     */
    public static ArrayList<VideoItem> scan(Context context) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        scan(context, Environment.getExternalStorageDirectory(), videos);
        return videos;
    }

    private static void scan(Context context, File dir, ArrayList<VideoItem> videos) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable directory or on an I/O error, and that ends
        // this branch.
        if (files == null) {
            return;
        }
        // Files sort by path name, so each folder is walked in name order and subfolders are
        // entered where they sort. For b.mp4, a/x.mp4 and c.mkv the result is a/x.mp4, b.mp4,
        // c.mkv.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                scan(context, file, videos);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(mp4|mkv|avi|3gp|mov|webm|m4v|flv|wmv)")) {
                String duration = "00:00";
                String resolution = "";
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(file.getPath());
                    String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    if (ms != null) {
                        // Seconds are shown as MM:SS or H:MM:SS; for example, "125400" ms gives
                        // 125 s, shown as "02:05".
                        duration = DateUtils.formatElapsedTime(Long.parseLong(ms) / 1000);
                    }
                    if (width != null) {
                        resolution = width + "x" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    }
                    retriever.release();
                } catch (Exception e) {
                    Log.e("PlaybackService", "metadata of " + file, e);
                }
                // The title is the file name with its extension, and folderName is only the parent
                // directory's name.
                videos.add(new VideoItem(file.getName(), file.getPath(), duration,
                        new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(file.lastModified())),
                        Formatter.formatShortFileSize(context, file.length()), resolution, dir.getName()));
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is kept so that each later play, after its reset, attaches this surface
        // again.
        this.display = holder;
        this.player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the surface the player shows on is let go; another screen's may have replaced it.
        if (this.display == holder) {
            this.display = null;
            this.player.setDisplay(null);
        }
    }
}
