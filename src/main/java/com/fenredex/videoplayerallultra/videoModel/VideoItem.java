/*
 * Carries one video's details as ready-made strings plus three flags; after construction only the
 * title and path can change. PlaybackService.scan creates these objects, and the path is the file
 * that playback and the share intent open.
 */
package com.fenredex.videoplayerallultra.videoModel;

/**
 * One video file on the device, with its details as display strings.
 */
public class VideoItem {
    private String title;
    private String path;
    /**
     * These are display strings as scan fills them: duration like "02:05", dateAdded as
     * dd/MM/yyyy, size as a short file size, and resolution as "1920x1080" or empty when unknown.
     */
    private String duration;
    private String dateAdded;
    private String size;
    private String resolution;
    /**
     * This is only the containing directory's own name, not its full path.
     */
    private String folderName;
    private boolean selected;
    private boolean locked;
    private boolean pressed;

    public VideoItem(String title, String path, String duration, String dateAdded, String size, String resolution, String folderName) {
        this.title = title;
        this.path = path;
        this.duration = duration;
        this.dateAdded = dateAdded;
        this.size = size;
        this.resolution = resolution;
        this.folderName = folderName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Changing the path changes which file a later play or share intent opens.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getDateAdded() {
        return this.dateAdded;
    }

    public String getSize() {
        return this.size;
    }

    public String getResolution() {
        return this.resolution;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
