/*
 * Derives a display format from a file path's extension, and builds a send intent that shares a
 * video file through a FileProvider content URI.
 */
package com.fenredex.videoplayerallultra.kxUtil;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.fenredex.videoplayerallultra.videoModel.VideoItem;

import java.io.File;
import java.util.Locale;

/**
 * A video file's format, and the intent that shares it.
 */
public class FormatUtil {

    /**
     * The extension in capitals, e.g. "MP4" for /a/b.mp4.
     */
    public static String getFormat(String path) {
        // With no dot, lastIndexOf gives -1 and the whole path is kept, so "/a/b" gives "/A/B"; a
        // dot only in a folder name, as in "/a.b/c", gives "B/C".
        return path.substring(path.lastIndexOf('.') + 1).toUpperCase(Locale.ROOT);
    }

    public static Intent createShareIntent(Activity activity, VideoItem videoItem) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        // The authority must match a FileProvider declared for the app, and getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.fenredex.videoplayerallultra.fileprovider", new File(videoItem.getPath())));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
