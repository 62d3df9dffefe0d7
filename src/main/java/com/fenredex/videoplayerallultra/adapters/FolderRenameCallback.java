/*
 * Renames a folder's directory to the name typed into the rename dialog, keeping it in the same
 * parent directory, then asks the owning FolderAdapter's host to refresh. It uses that adapter's
 * activity for its toasts, so each instance is tied to one adapter and one folder.
 */
package com.fenredex.videoplayerallultra.adapters;

import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import com.fenredex.videoplayerallultra.folderModel.FolderItem;

import java.io.File;

class FolderRenameCallback implements MaterialDialog.InputCallback {
    final FolderAdapter adapter;
    final FolderItem folder;

    FolderRenameCallback(FolderAdapter folderAdapter, FolderItem folder) {
        this.adapter = folderAdapter;
        this.folder = folder;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence charSequence) {
        final String newName = charSequence.toString();
        // An empty name only shows a prompt and renames nothing.
        if (newName.isEmpty() || charSequence == null) {
            Toast.makeText(this.adapter.activity, "Please enter name", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("tag", "showBottomDialog: " + this.folder.getPath());
        // Example: path /storage/Movies/Clips with name Clips gives parent /storage/Movies and
        // target /storage/Movies/NewName.
        File file = new File(this.folder.getPath());
        // the folder's own parent directory
        String parentPath = file.getParent();
        Log.e("tag", "fileName: " + parentPath);
        // renameTo reports failure by returning false rather than throwing, so a failed rename
        // ends with the error toast and no refresh.
        if (file.renameTo(new File(parentPath, newName))) {
            this.adapter.host.refresh();
            Toast.makeText(this.adapter.activity, "Done", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.adapter.activity, "Something is wrong..!!", Toast.LENGTH_SHORT).show();
    }
}
