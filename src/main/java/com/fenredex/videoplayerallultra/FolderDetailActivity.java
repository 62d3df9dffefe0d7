/*
 * Lists the videos of one folder, taken from the folder that PlaybackManager holds when this
 * screen opens.
 */
package com.fenredex.videoplayerallultra;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.videoplayerallultra.adapters.VideoAdapter;
import com.fenredex.videoplayerallultra.folderModel.FolderItem;

/**
 * The videos of the folder chosen in PlaybackManager.
 */
public class FolderDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_detail);
        // The folder is read once in onCreate, so it must be set in PlaybackManager before this
        // activity starts, and later changes to it don't reach this list.
        FolderItem folder = PlaybackManager.getInstance().folder;
        setTitle(folder.getName());
        VideoAdapter videoAdapter = new VideoAdapter(this);
        RecyclerView recyclerVideos = (RecyclerView) findViewById(R.id.recyclerVideos);
        recyclerVideos.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideos.setAdapter(videoAdapter);
        videoAdapter.setVideos(folder.getVideos());
    }
}
