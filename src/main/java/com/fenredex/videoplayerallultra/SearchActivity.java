/*
 * Scans the device's videos once when the screen is created and keeps them in allVideos. Each text
 * change filters that full list afresh and hands the matches to the VideoAdapter.
 */
package com.fenredex.videoplayerallultra;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.videoplayerallultra.adapters.VideoAdapter;
import com.fenredex.videoplayerallultra.videoModel.VideoItem;
import com.fenredex.videoplayerallultra.videoService.PlaybackService;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters the device's videos by the typed part of their title.
 */
public class SearchActivity extends AppCompatActivity {
    ArrayList<VideoItem> allVideos;
    VideoAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // This is a fixed snapshot for the lifetime of this screen, so videos added or renamed
        // elsewhere in the meantime don't appear until the screen is reopened.
        this.allVideos = PlaybackService.scan(this);
        this.videoAdapter = new VideoAdapter(this);
        RecyclerView recyclerVideos = (RecyclerView) findViewById(R.id.recyclerVideos);
        recyclerVideos.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideos.setAdapter(this.videoAdapter);
        this.videoAdapter.setVideos(this.allVideos);
        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does any work; the other two methods exist because TextWatcher
            // requires them.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Both sides are lowercased with Locale.ROOT, so the match ignores case the same
                // way under every device locale; for example, "Cat" finds "my_cat.mp4". An empty
                // query matches every title, so clearing the box shows all videos again.
                String query = s.toString().toLowerCase(Locale.ROOT);
                ArrayList<VideoItem> found = new ArrayList<>();
                for (VideoItem videoItem : SearchActivity.this.allVideos) {
                    if (videoItem.getTitle().toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(videoItem);
                    }
                }
                SearchActivity.this.videoAdapter.setVideos(found);
            }
        });
    }
}
