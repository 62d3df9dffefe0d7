/*
 * Runs the full-screen player on the shared PlaybackService. Its surface is handed to the
 * service's callback, the title follows each prepared video, and a PlayingAdapter lists
 * PlaybackManager's play list.
 */
package com.fenredex.videoplayerallultra;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.videoplayerallultra.adapters.PlayingAdapter;

/**
 * The full-screen player: the current video's picture and title, and the play list.
 */
public class PlayVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        PlaybackManager manager = PlaybackManager.getInstance();
        ((SurfaceView) findViewById(R.id.surfaceVideo)).getHolder().addCallback(manager.playbackService);
        final TextView txtVideoTitle = findViewById(R.id.txtVideoTitle);
        // currentVideo must already be set when this activity is created, since its title is read
        // before any video is prepared.
        txtVideoTitle.setText(manager.currentVideo.getTitle());
        // The title follows the video that plays, also one tapped in the play list.
        manager.getPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Reads currentVideo at prepare time rather than a captured item. MediaPlayer
                // keeps only one prepared listener, so this one replaces any listener set before
                // it.
                txtVideoTitle.setText(PlaybackManager.getInstance().currentVideo.getTitle());
            }
        });
        PlayingAdapter playingAdapter = new PlayingAdapter(this);
        RecyclerView recyclerPlaying = (RecyclerView) findViewById(R.id.recyclerPlaying);
        recyclerPlaying.setLayoutManager(new LinearLayoutManager(this));
        recyclerPlaying.setAdapter(playingAdapter);
        playingAdapter.setVideos(manager.videos);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the player stops the picture and the sound.
        if (isFinishing() && PlaybackManager.getInstance().getPlayer().isPlaying()) {
            // isFinishing limits this to the activity closing; when another screen only covers it,
            // playback goes on.
            PlaybackManager.getInstance().getPlayer().pause();
        }
    }
}
