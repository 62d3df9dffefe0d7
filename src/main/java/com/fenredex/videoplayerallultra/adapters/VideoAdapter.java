/*
 * Binds video items to list rows, showing title, size, date, duration, folder and a Glide
 * thumbnail, and highlights rows whose item is selected. A row tap either starts playback, handing
 * this adapter's own list to PlaybackManager as the queue, or, when PlaybackManager's
 * selectionMode is on, toggles the item's selection and tells MainActivity. The options button
 * opens a bottom sheet for popup play, share, rename, info and delete. Selection state lives on
 * the VideoItem objects, and countSelected, getSelectedVideos and deleteSelected read it from the
 * current list. Each deletion removes the file first and then resets the rows through setVideos.
 */
package com.fenredex.videoplayerallultra.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.bumptech.glide.Glide;
import com.fenredex.videoplayerallultra.MainActivity;
import com.fenredex.videoplayerallultra.PlayVideoActivity;
import com.fenredex.videoplayerallultra.PlaybackManager;
import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.SearchActivity;
import com.fenredex.videoplayerallultra.dialog.RenameVideoDialog;
import com.fenredex.videoplayerallultra.kxUtil.FormatUtil;
import com.fenredex.videoplayerallultra.kxUtil.SettingsStore;
import com.fenredex.videoplayerallultra.videoModel.VideoItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * Used as context and checked with instanceof: MainActivity gets the popup player plus the
     * refresh and selection callbacks, SearchActivity has its own layout branch, and the rename
     * entry casts it to AppCompatActivity.
     */
    Activity activity;
    /**
     * Never reassigned. setVideos refills this same object, so the reference given to
     * PlaybackManager.videos keeps showing the adapter's current contents.
     */
    private ArrayList<VideoItem> videos = new ArrayList<>();

    /**
     * Caches the row's child views, looked up once when the holder is created.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        protected TextView dateView;
        protected TextView durationView;
        protected ImageView optionButton;
        protected TextView pathView;
        protected TextView sizeView;
        protected ImageView thumbnail;
        protected TextView titleView;

        public VideoViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.pathView = (TextView) view.findViewById(R.id.txtVideoPath);
            this.titleView = (TextView) view.findViewById(R.id.txtVideoTitle);
            this.sizeView = (TextView) view.findViewById(R.id.txtSize);
            this.dateView = (TextView) view.findViewById(R.id.txtDate);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            this.durationView = (TextView) view.findViewById(R.id.txtVideoDuration);
            this.optionButton = (ImageView) view.findViewById(R.id.imageViewOption);
        }
    }

    public VideoAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a fresh info dialog on each call. The close image's listener is attached after show
     * and dismisses that same dialog instance.
     */
    private void showVideoInfo(VideoItem videoItem) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.activity);
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.content_video_info, null);
        ((TextView) inflate.findViewById(R.id.txtVideoTitle)).setText(videoItem.getTitle());
        ImageView imageView = (ImageView) inflate.findViewById(R.id.img_Dialog_Close);
        ((TextView) inflate.findViewById(R.id.txtLocation_value)).setText(videoItem.getPath());
        ((TextView) inflate.findViewById(R.id.txtFormat_value)).setText(FormatUtil.getFormat(videoItem.getPath()));
        ((TextView) inflate.findViewById(R.id.txtDuration_value)).setText(videoItem.getDuration());
        ((TextView) inflate.findViewById(R.id.txtDateAdded_value)).setText(videoItem.getDateAdded());
        ((TextView) inflate.findViewById(R.id.txtFileSize_value)).setText(videoItem.getSize());
        ((TextView) inflate.findViewById(R.id.txResolution_value)).setText(videoItem.getResolution());
        builder.setView(inflate);
        final android.app.AlertDialog create = builder.create();
        create.show();
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                create.dismiss();
            }
        });
    }

    /**
     * Each entry closes the sheet. None of them changes the list directly; delete hands the item
     * on to showDeleteDialog.
     */
    private void showOptionsDialog(final VideoItem videoItem) {
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.video_option_dialog, null);
        final BottomSheetDialog sheet = new BottomSheetDialog(this.activity);
        ((TextView) inflate.findViewById(R.id.txtSelected)).setText(videoItem.getTitle());
        ((LinearLayout) inflate.findViewById(R.id.option_play_popup)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlaybackManager.getInstance().currentVideo = videoItem;
                // The queue is this adapter's list itself. Outside MainActivity this entry only
                // records that state and closes the sheet.
                PlaybackManager.getInstance().videos = videos;
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showPlayer(activity, true);
                }
                sheet.dismiss();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_play_audio)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sheet.dismiss();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_share)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.startActivity(Intent.createChooser(FormatUtil.createShareIntent(activity, videoItem), activity.getString(R.string.action_share)));
                sheet.dismiss();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_rename)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The cast requires the host to be an AppCompatActivity; any other activity throws
                // ClassCastException when this entry is tapped.
                RenameVideoDialog.newInstance(activity, VideoAdapter.this, videoItem).show(((AppCompatActivity) activity).getSupportFragmentManager(), "");
                sheet.dismiss();
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_info)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sheet.dismiss();
                showVideoInfo(videoItem);
            }
        });
        ((LinearLayout) inflate.findViewById(R.id.option_delete)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sheet.dismiss();
                showDeleteDialog(videoItem);
            }
        });
        sheet.setContentView(inflate);
        sheet.show();
    }

    /**
     * True only for 0 through size minus 1; e.g. with 3 items, 2 passes while 3 and -1 fail.
     */
    private boolean isValidIndex(List<VideoItem> list, int i) {
        return list.size() > i && i >= 0;
    }

    private void showDeleteDialog(final VideoItem videoItem) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.activity);
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.delete_dialog, null);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rlDelete);
        RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.rlNotNOw);
        builder.setView(inflate);
        final android.app.AlertDialog create = builder.create();
        create.show();
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // If the file is missing or cannot be deleted, the list is left unchanged and the
                // dialog just closes.
                File file = new File(videoItem.getPath());
                if (file.exists() && file.delete()) {
                    // indexOf must run before remove, while the item is still in the list; e.g. an
                    // item at index 2 is reported removed at 2 and then dropped. setVideos then
                    // reports the whole list again.
                    notifyItemRemoved(videos.indexOf(videoItem));
                    videos.remove(videoItem);
                    setVideos(videos);
                    // MainActivity receives the adapter's own list after the removal.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).refreshVideos(videos);
                    }
                }
                create.dismiss();
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                create.dismiss();
            }
        });
    }

    /**
     * The selection is captured when the dialog is built, not when delete is confirmed. A file
     * that cannot be deleted keeps its item in the list. Each deleted row is removed as its file
     * goes, and the list is set again after the loop.
     */
    public void deleteSelected() {
        final ArrayList<VideoItem> selectedVideos = getSelectedVideos();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.activity);
        builder.title(this.activity.getString(R.string.delete_video));
        // The text includes the number of items captured above; e.g. 3 selected videos put 3
        // between the confirm and video strings.
        builder.content(this.activity.getString(R.string.confirm) + " " + String.valueOf(selectedVideos.size()) + " " + this.activity.getString(R.string.video)
                + " ?");
        builder.positiveText(this.activity.getString(R.string.confirm_delete));
        builder.negativeText(this.activity.getString(R.string.confirm_cancel));
        builder.onPositive((dialog, action) -> {
            Iterator<VideoItem> it = selectedVideos.iterator();
            while (it.hasNext()) {
                VideoItem videoItem = it.next();
                File file = new File(videoItem.getPath());
                if (file.exists() && file.delete()) {
                    // The position is looked up before removal, as in showDeleteDialog, because
                    // indexOf returns -1 once the item is gone.
                    notifyItemRemoved(videos.indexOf(videoItem));
                    videos.remove(videoItem);
                }
            }
            // This runs even when no file was deleted, so all rows are rebound in every case.
            setVideos(videos);
        });
        builder.onNegative((dialog, action) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Counts items whose selected flag is set; an empty list gives 0.
     */
    public int countSelected() {
        int count = 0;
        if (this.videos == null || this.videos.size() == 0) {
            return 0;
        }
        Iterator<VideoItem> it = this.videos.iterator();
        while (it.hasNext()) {
            if (it.next().isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the adapter's live list, not a copy, so changes made through it send no change
     * notices.
     */
    public ArrayList<VideoItem> getVideos() {
        if (this.videos == null) {
            return new ArrayList<>();
        }
        return this.videos;
    }

    /**
     * Builds a new list holding the selected items in display order; the items themselves are
     * shared with the adapter.
     */
    public ArrayList<VideoItem> getSelectedVideos() {
        ArrayList<VideoItem> arrayList = new ArrayList<>();
        Iterator<VideoItem> it = this.videos.iterator();
        while (it.hasNext()) {
            VideoItem videoItem = it.next();
            if (videoItem.isSelected()) {
                arrayList.add(videoItem);
            }
        }
        return arrayList;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, final int i) {
        // i and videoItem are captured by the listeners below; in selection mode i is checked
        // against the list again before it is used.
        final VideoItem videoItem = this.videos.get(i);
        Typeface font = Typeface.createFromAsset(this.activity.getAssets(), "fonts/Lato-Regular.ttf");
        videoViewHolder.titleView.setText(videoItem.getTitle());
        videoViewHolder.sizeView.setText(videoItem.getSize());
        videoViewHolder.dateView.setText(videoItem.getDateAdded());
        Log.i("VideoDate", "date: " + videoItem.getDateAdded());
        videoViewHolder.durationView.setText(videoItem.getDuration());
        videoViewHolder.titleView.setTypeface(font, Typeface.NORMAL);
        videoViewHolder.durationView.setTypeface(font, Typeface.NORMAL);
        // Glide gets the application context, so the thumbnail load is not tied to this activity's
        // lifecycle.
        Glide.with(this.activity.getApplicationContext()).load(videoItem.getPath()).into(videoViewHolder.thumbnail);
        // e.g. folder name Camera gives /Camera, five spaces, then the size text, so this line
        // shows the size as sizeView does.
        videoViewHolder.pathView.setText("/".concat(videoItem.getFolderName()).concat("     ").concat(videoItem.getSize()));
        // The background is reset to transparent when not selected. A recycled holder would
        // otherwise keep the previous row's highlight.
        videoViewHolder.itemView.setBackgroundColor(videoItem.isSelected() ? ContextCompat.getColor(this.activity, R.color.multiselected) : Color.TRANSPARENT);
        videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Every tap records this list and item and resets the start offset to 0, even in
                // selection mode.
                PlaybackManager.getInstance().videos = videos;
                PlaybackManager.getInstance().currentVideo = videoItem;
                PlaybackManager.getInstance().position = 0L;
                // With no player available, the tap does nothing beyond that state update.
                if (PlaybackManager.getInstance().getPlayer() != null) {
                    if (!PlaybackManager.getInstance().selectionMode) {
                        // If playback is not already in the app, or this is not MainActivity, the
                        // service starts and the full-screen player opens. Otherwise MainActivity
                        // shows its own player.
                        if (!PlaybackManager.getInstance().isPlayingInApp() || !(activity instanceof MainActivity)) {
                            // Playback starts at the offset just reset to 0 and PlayVideoActivity
                            // opens; the notification update runs only when the service is
                            // non-null.
                            PlaybackManager.getInstance().playbackService.play(PlaybackManager.getInstance().position, false);
                            activity.startActivity(new Intent(activity, PlayVideoActivity.class));
                            if (PlaybackManager.getInstance().playbackService != null) {
                                PlaybackManager.getInstance().playbackService.updateNotification();
                            }
                        } else {
                            ((MainActivity) activity).showPlayer(activity, true);
                        }
                    } else if (isValidIndex(videos, i) && !videos.get(i).isLocked()) {
                        // in selection mode a tap toggles the item's selection
                        videoItem.setSelected(!videoItem.isSelected());
                        // The highlight is updated on this holder directly, without a change
                        // notice.
                        videoViewHolder.itemView.setBackgroundColor(videoItem.isSelected() ? ContextCompat.getColor(activity, R.color.multiselected) : Color.TRANSPARENT);
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).refreshSelection();
                        }
                    }
                    try {
                        // Clears the item's pressed flag after any tap handled while a player is
                        // present.
                        videoItem.setPressed(false);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        videoViewHolder.optionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showOptionsDialog(videoItem);
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (this.activity instanceof SearchActivity) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, null);
        } else {
            view = SettingsStore.getInstance(this.activity).isCompact() ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, null) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, null);
        }
        return new VideoViewHolder(view);
    }

    /**
     * Null becomes an empty list. With 5 old and 4 new items this reports removed(0,5) and then
     * inserted(0,4); an empty adapter reports only the insert.
     */
    public void setVideos(ArrayList<VideoItem> newVideos) {
        if (newVideos == null) {
            newVideos = new ArrayList<>();
        }
        // copied first, since the adapter's own list may be passed in
        ArrayList<VideoItem> copy = new ArrayList<>(newVideos);
        int size = this.videos.size();
        if (size != 0) {
            this.videos.clear();
            this.videos.addAll(copy);
            notifyItemRangeRemoved(0, size);
            notifyItemRangeInserted(0, copy.size());
            return;
        }
        this.videos.addAll(copy);
        notifyItemRangeInserted(0, copy.size());
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }
}
