/*
 * Built with newInstance, which sets the activity, adapter and video directly on the fragment.
 * onCreateDialog splits the file name at its last dot and lets the user edit the part before it.
 * On OK it renames the file within the same folder, updates the VideoItem and refreshes the
 * adapter.
 */
package com.fenredex.videoplayerallultra.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.fenredex.videoplayerallultra.adapters.VideoAdapter;
import com.fenredex.videoplayerallultra.videoModel.VideoItem;

import java.io.File;

/**
 * Asks for a video's new name and renames its file, keeping the extension.
 */
public class RenameVideoDialog extends DialogFragment {
    Activity activity;
    VideoAdapter adapter;
    VideoItem videoItem;

    public static RenameVideoDialog newInstance(Activity activity, VideoAdapter adapter, VideoItem videoItem) {
        RenameVideoDialog dialog = new RenameVideoDialog();
        dialog.activity = activity;
        dialog.adapter = adapter;
        dialog.videoItem = videoItem;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        File file = new File(this.videoItem.getPath());
        String name = file.getName();
        // Everything from the last dot on is kept, so "trip.day1.mp4" keeps ".mp4" and offers
        // "trip.day1" for editing.
        String extension = name.substring(name.lastIndexOf('.'));
        EditText editText = new EditText(this.activity);
        editText.setText(name.substring(0, name.lastIndexOf('.')));
        return new AlertDialog.Builder(this.activity)
                .setTitle("Rename")
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String newName = editText.getText().toString();
                    if (newName.isEmpty()) {
                        Toast.makeText(this.activity, "Please enter name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File target = new File(file.getParent(), newName + extension);
                    // A target that already exists is refused before any rename is tried, so no
                    // file is overwritten. Renaming to the current name also ends up here, because
                    // that file exists.
                    if (!target.exists() && file.renameTo(target)) {
                        // The title becomes the full new file name, extension included.
                        this.videoItem.setTitle(target.getName());
                        this.videoItem.setPath(target.getPath());
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    Toast.makeText(this.activity, "Something is wrong..!!", Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
