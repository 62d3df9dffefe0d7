/*
 * Holds a folder's name, path and videos, which are set in the constructor and only read back
 * after that, since there are no setters.
 */
package com.fenredex.videoplayerallultra.folderModel;

import com.fenredex.videoplayerallultra.videoModel.VideoItem;

import java.util.ArrayList;

/**
 * A folder holding videos: its name, its path and its videos.
 */
public class FolderItem {
    private String name;
    private String path;
    private ArrayList<VideoItem> videos;

    public FolderItem(String name, String path, ArrayList<VideoItem> videos) {
        this.name = name;
        this.path = path;
        // The list is kept by reference, so later changes made to it by the caller or through
        // getVideos show in this folder.
        this.videos = videos;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public ArrayList<VideoItem> getVideos() {
        return this.videos;
    }
}
