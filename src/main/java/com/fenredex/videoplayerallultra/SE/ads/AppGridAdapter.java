/*
 * Binds promoted apps from the shared AppRegistry.appList into item_ad rows, for any screen that
 * supplies a Context. The gridType string can cap the number of rows. Each row's logo and install
 * area open the app's market details page through the supplied context. Row views are inflated in
 * onCreateViewHolder, cached in AppViewHolder and filled in onBindViewHolder for positions below
 * getItemCount.
 */
package com.fenredex.videoplayerallultra.SE.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.videoplayerallultra.R;
import com.squareup.picasso.Picasso;

public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.AppViewHolder> {
    /**
     * Used to start the market intent and to show the failure toast.
     */
    Context context;
    /**
     * Must not be null, because getItemCount calls matches on it.
     */
    String gridType;

    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameText;
        RelativeLayout installLayout;

        public AppViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.img);
            this.nameText = (TextView) view.findViewById(R.id.name);
            this.installLayout = (RelativeLayout) view.findViewById(R.id.install1);
        }
    }

    public AppGridAdapter(Context context, String gridType) {
        this.context = context;
        this.gridType = gridType;
    }

    @Override
    public int getItemCount() {
        // grid type "3" shows at most the first three apps
        if (gridType.matches("3")) {
            // matches treats "3" as a regular expression that must cover the whole string, so only
            // exactly "3" applies. With five apps the count is min(3, 5) = 3; with two apps it is
            // 2. Any other grid type shows the full list.
            return Math.min(3, AppRegistry.appList.size());
        }
        return AppRegistry.appList.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        holder.nameText.setSelected(true);
        holder.nameText.setText(AppRegistry.appList.get(position).getAppName());
        Picasso.get().load(AppRegistry.appList.get(position).getLogo()).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + AppRegistry.appList.get(position).getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    AppGridAdapter.this.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AppGridAdapter.this.context, " Unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The install area performs the same action as the thumbnail, so either tap opens the
        // page.
        holder.installLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + AppRegistry.appList.get(position).getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    AppGridAdapter.this.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AppGridAdapter.this.context, " Unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad, viewGroup, false);
        return new AppViewHolder(itemView);
    }
}
