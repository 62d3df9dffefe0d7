/*
 * Lists the queued videos with title, duration, path and a Glide thumbnail. Tapping a row makes it
 * PlaybackManager's current video and plays it from the start. The remove button drops that entry
 * and writes the shortened list back as PlaybackManager's queue. setVideos copies its input before
 * refilling the adapter's own list, which is what lets the remove handler pass that list back in.
 */
package com.fenredex.videoplayerallultra.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenredex.videoplayerallultra.PlaybackManager;
import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.videoModel.VideoItem;

import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class PlayingAdapter extends RecyclerView.Adapter<PlayingAdapter.PlayingViewHolder> {
    Activity activity;
    /**
     * Refilled in place by setVideos; after a removal the same object is also held by
     * PlaybackManager.videos.
     */
    private ArrayList<VideoItem> videos = new ArrayList<>();

    public PlayingAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public PlayingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_playing, null);
        return new PlayingViewHolder(inflate);
    }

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

    @Override
    public void onBindViewHolder(PlayingViewHolder playingViewHolder, final int i) {
        final VideoItem videoItem = this.videos.get(i);
        playingViewHolder.titleView.setText(videoItem.getTitle());
        playingViewHolder.durationView.setText(videoItem.getDuration());
        // Glide gets the application context, so the load is not tied to this activity's
        // lifecycle; the video's file path is the image source.
        Glide.with(this.activity.getApplicationContext()).load(videoItem.getPath()).into(playingViewHolder.thumbnail);
        playingViewHolder.pathView.setText(videoItem.getPath());
        playingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PlaybackManager.getInstance().currentVideo = videoItem;
                // The start offset is 0, so a tapped video always begins at its start.
                PlaybackManager.getInstance().playbackService.play(0L, false);
            }
        });
        playingViewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // i is the position from the last bind. Example: in a 4-item queue, removing index
                // 1 reports removal at 1. The 3 remaining items are then copied and reported as
                // removed(0,3) and inserted(0,3), which rebinds the rows so each button captures
                // its new position.
                videos.remove(i);
                notifyItemRemoved(i);
                setVideos(PlaybackManager.getInstance().videos = videos);
            }
        });
    }

    public class PlayingViewHolder extends RecyclerView.ViewHolder {
        protected TextView durationView;
        View itemView;
        protected MaterialIconView removeButton;
        protected TextView pathView;
        protected TextView titleView;
        protected ImageView thumbnail;

        public PlayingViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.pathView = (TextView) view.findViewById(R.id.txtVideoPath);
            this.titleView = (TextView) view.findViewById(R.id.txtVideoTitle);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            this.durationView = (TextView) view.findViewById(R.id.txtVideoDuration);
            this.removeButton = (MaterialIconView) view.findViewById(R.id.btn_remove_to_playingList);
        }
    }
}
