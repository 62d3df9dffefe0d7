/*
 * Shows storage folders as RecyclerView rows with name, path and video count, and routes taps
 * through the app's shared PlaybackManager singleton. A row tap stores the folder there and opens
 * FolderDetailActivity. The option button opens a bottom sheet whose entries delete the directory
 * recursively, rename it through FolderRenameCallback, show an info dialog, or queue the folder's
 * videos and open PlayVideoActivity. After a delete or rename, the PlaybackService host is asked
 * to refresh, and FolderRenameCallback reads this adapter's activity and host fields to do that.
 * setFolders replaces the list contents and sends matching change notices.
 */
package com.fenredex.videoplayerallultra.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.fenredex.videoplayerallultra.FolderDetailActivity;
import com.fenredex.videoplayerallultra.PlayVideoActivity;
import com.fenredex.videoplayerallultra.PlaybackManager;
import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.folderModel.FolderItem;
import com.fenredex.videoplayerallultra.videoModel.VideoItem;
import com.fenredex.videoplayerallultra.videoService.PlaybackService;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    /**
     * Owned by the adapter and refilled in place by setFolders; getItemCount and every bind read
     * it.
     */
    private final ArrayList<FolderItem> folders = new ArrayList<>();
    /**
     * Package-private so FolderRenameCallback can show toasts with it; also used here to inflate
     * dialogs and start activities.
     */
    Activity activity;
    /**
     * Asked to refresh after a folder is deleted or renamed; also package-private for
     * FolderRenameCallback.
     */
    PlaybackService host;

    public FolderAdapter(Activity activity, PlaybackService playbackService) {
        this.activity = activity;
        this.host = playbackService;
    }

    /**
     * Builds a new bottom sheet on each call. i is the row position captured at bind time, and
     * only the info entry uses it.
     */
    private void showFolderOptions(FolderItem folderItem, int i) {
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.folder_option_dialog, null);
        BottomSheetDialog sheet = new BottomSheetDialog(this.activity);
        ((TextView) inflate.findViewById(R.id.txtSelected)).setText(folderItem.getName());
        ((LinearLayout) inflate.findViewById(R.id.option_delete_folder)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sheet.dismiss();
                MaterialDialog.Builder builder = new MaterialDialog.Builder(FolderAdapter.this.activity);
                builder.title(FolderAdapter.this.activity.getString(R.string.delete_video));
                builder.content(FolderAdapter.this.activity.getString(R.string.confirmFolder) + " ?");
                builder.positiveText(FolderAdapter.this.activity.getString(R.string.confirm_delete));
                builder.negativeText(FolderAdapter.this.activity.getString(R.string.confirm_cancel));
                // The delete is recursive and runs synchronously inside the click callback; if it
                // throws IOException the trace is printed and refresh is skipped, so the folder
                // stays listed.
                builder.onPositive((dialog, action) -> {
                    try {
                        FileUtils.deleteDirectory(new File(folderItem.getPath()));
                        FolderAdapter.this.host.refresh();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
                builder.onNegative((dialog, action) -> dialog.dismiss());
                builder.show();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_rename_folder)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(FolderAdapter.this.activity);
                builder.title("Rename");
                // The typed name goes to FolderRenameCallback, which performs the rename and the
                // refresh.
                builder.input("Enter New Name", "", new FolderRenameCallback(FolderAdapter.this, folderItem));
                builder.negativeText("Cancel");
                builder.show();
                sheet.dismiss();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_Folder_info)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sheet.dismiss();
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FolderAdapter.this.activity);
                View inflate = FolderAdapter.this.activity.getLayoutInflater().inflate(R.layout.content_folder_info, null);
                ((TextView) inflate.findViewById(R.id.txtVideoTitle)).setText(folderItem.getName());
                ((TextView) inflate.findViewById(R.id.txtLocation_value)).setText(folderItem.getPath());
                ((TextView) inflate.findViewById(R.id.txtFileSize_value)).setText(String.valueOf(folders.get(i).getVideos().size()).concat(" ").concat(FolderAdapter.this.activity.getString(R.string.video)));
                builder.setView(inflate);
                builder.create().show();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_play)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no video list or an empty one, the tap does nothing and the sheet stays
                // open.
                if (folderItem != null && folderItem.getVideos() != null && folderItem.getVideos().size() != 0) {
                    // The whole folder becomes the playback queue, starting at its first video.
                    PlaybackManager.getInstance().videos = folderItem.getVideos();
                    PlaybackManager.getInstance().folder = folderItem;
                    PlaybackManager.getInstance().currentVideo = folderItem.getVideos().get(0);
                    // Playback starts from PlaybackManager's stored position, which this handler
                    // leaves unchanged.
                    PlaybackManager.getInstance().playbackService.play(PlaybackManager.getInstance().position, false);
                    activity.startActivity(new Intent(activity, PlayVideoActivity.class));
                    if (PlaybackManager.getInstance().playbackService != null) {
                        PlaybackManager.getInstance().playbackService.updateNotification();
                    }
                    sheet.dismiss();
                }
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_play_audio)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sheet.dismiss();
            }
        });
        sheet.setContentView(inflate);
        sheet.show();
    }

    @Override
    public void onBindViewHolder(FolderViewHolder folderViewHolder, final int i) {
        // i and folderItem are captured by the listeners below, so they refer to this bind until
        // the row is bound again.
        final FolderItem folderItem = this.folders.get(i);
        // The font is loaded from assets on every bind.
        Typeface font = Typeface.createFromAsset(this.activity.getAssets(), "fonts/Lato-Regular.ttf");
        folderViewHolder.titleView.setText(folderItem.getName());
        folderViewHolder.pathView.setText(folderItem.getPath());
        // e.g. a folder with 12 videos shows 12, a space, and the video string resource.
        folderViewHolder.sizeView.setText(String.valueOf(folderItem.getVideos().size()).concat(" ").concat(this.activity.getString(R.string.video)));
        folderViewHolder.titleView.setTypeface(font, Typeface.NORMAL);
        folderViewHolder.pathView.setTypeface(font, Typeface.NORMAL);
        folderViewHolder.sizeView.setTypeface(font, Typeface.NORMAL);
        folderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The folder reaches FolderDetailActivity through the singleton; the Intent
                // carries no extras.
                PlaybackManager.getInstance().folder = folderItem;
                activity.startActivity(new Intent(activity, FolderDetailActivity.class));
                // Must follow startActivity so the slide animation applies to that transition.
                FolderAdapter.this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_stay_x);
            }
        });
        folderViewHolder.optionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showFolderOptions(folderItem, i);
            }
        });
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_folder, null);
        return new FolderViewHolder(inflate);
    }

    /**
     * Null is treated as an empty list. When rows exist, all old positions are reported removed
     * and then all new ones inserted; e.g. 3 old and 5 new folders give removed(0,3) then
     * inserted(0,5). An empty adapter reports only the insert.
     */
    public void setFolders(ArrayList<FolderItem> newFolders) {
        if (newFolders == null) {
            newFolders = new ArrayList<>();
        }
        int size = this.folders.size();
        if (size != 0) {
            this.folders.clear();
            this.folders.addAll(newFolders);
            notifyItemRangeRemoved(0, size);
            notifyItemRangeInserted(0, newFolders.size());
            return;
        }
        this.folders.addAll(newFolders);
        notifyItemRangeInserted(0, newFolders.size());
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    /**
     * Caches the row's child views, looked up once when the holder is created.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        protected ImageView optionButton;
        protected TextView pathView;
        protected TextView sizeView;
        protected TextView titleView;

        public FolderViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.titleView = (TextView) view.findViewById(R.id.txtFolderName);
            this.pathView = (TextView) view.findViewById(R.id.txtFolderPath);
            this.sizeView = (TextView) view.findViewById(R.id.txtFolderSize);
            this.optionButton = (ImageView) view.findViewById(R.id.imageViewOption);
        }
    }
}
