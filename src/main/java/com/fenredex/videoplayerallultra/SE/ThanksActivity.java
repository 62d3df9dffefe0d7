/*
 * Shows a full-screen grid of promoted apps from AppRegistry.appList, with an exit prompt that
 * appears over it. onCreate loads the layout, runs the ads, and connects a three-column
 * RecyclerView to the inner ThanksAdapter. It also looks up moreImage and bottomLayout, which
 * onBackPressed needs, so it must run first. Pressing back reveals the prompt and attaches click
 * handlers that hide it again and open S_ThankyouActivity, StartActivity or MoreActivity. Tapping
 * an app's logo or install area opens the market details page for its package name, or shows a
 * toast if nothing can handle it.
 */
package com.fenredex.videoplayerallultra.SE;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.videoplayerallultra.AdsCode.AdsManager;
import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.SE.ads.AppRegistry;
import com.squareup.picasso.Picasso;

public class ThanksActivity extends AppCompatActivity {
    /**
     * Image that is part of the exit prompt; tapping it opens MoreActivity. It is null until
     * onCreate assigns it.
     */
    ImageView moreImage;
    /**
     * Container for the yes and no buttons; it is always shown and hidden together with moreImage.
     */
    RelativeLayout bottomLayout;

    // Back shows the exit prompt instead of leaving the screen
    @Override
    public void onBackPressed() {
        // The handlers are attached again on every press; setting a click listener replaces the
        // previous one, so repeated presses do not stack handlers.
        moreImage.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        Button btnYes = (Button) findViewById(R.id.btnYes);
        Button btnNo = (Button) findViewById(R.id.btnNo);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler hides the prompt before leaving, so the prompt is not still showing
                // if this activity is returned to.
                ThanksActivity.this.moreImage.setVisibility(View.GONE);
                ThanksActivity.this.bottomLayout.setVisibility(View.GONE);
                Intent intent = new Intent(ThanksActivity.this, S_ThankyouActivity.class);
                ThanksActivity.this.startActivity(intent);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThanksActivity.this.moreImage.setVisibility(View.GONE);
                ThanksActivity.this.bottomLayout.setVisibility(View.GONE);
                Intent intent = new Intent(ThanksActivity.this, StartActivity.class);
                ThanksActivity.this.startActivity(intent);
            }
        });
        this.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThanksActivity.this.moreImage.setVisibility(View.GONE);
                ThanksActivity.this.bottomLayout.setVisibility(View.GONE);
                Intent intent = new Intent(ThanksActivity.this, MoreActivity.class);
                ThanksActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);

        // Initialise, load, then show: these three calls run in this order on every creation,
        // before any view is set up.
        AdsManager.initAds(ThanksActivity.this);
        AdsManager.loadAds(this);
        AdsManager.showAds(this);

        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This lookup only works after setContentView, because findViewById searches the inflated
        // layout.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvList);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.lyBottom);
        ThanksAdapter thanksAdapter = new ThanksAdapter();
        // Three columns, vertical, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(thanksAdapter);
        // moreImage is assigned last; onBackPressed depends on it and on bottomLayout both being
        // set here.
        this.moreImage = (ImageView) findViewById(R.id.imgMore);
    }

    /**
     * Reads the shared AppRegistry.appList directly, both for the row count and for each row. The
     * grid therefore shows whatever that list holds when the RecyclerView asks.
     */
    class ThanksAdapter extends RecyclerView.Adapter<ThanksAdapter.ThanksViewHolder> {
        @Override
        public int getItemCount() {
            return AppRegistry.appList.size();
        }

        @Override
        public void onBindViewHolder(ThanksViewHolder holder, final int position) {
            holder.nameText.setSelected(true);
            holder.nameText.setText(AppRegistry.appList.get(position).getAppName());
            // Picasso loads the logo URL asynchronously into the thumbnail.
            Picasso.get().load(AppRegistry.appList.get(position).getLogo()).into(holder.thumbnail);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + AppRegistry.appList.get(position).getPackageName());
                    Intent browseIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        ThanksActivity.this.startActivity(browseIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ThanksActivity.this, " Unable to find market app", Toast.LENGTH_LONG).show();
                    }

                }
            });
            // The install area repeats the thumbnail's action, so either tap opens the same page.
            holder.installLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + AppRegistry.appList.get(position).getPackageName());
                    Intent browseIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        ThanksActivity.this.startActivity(browseIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ThanksActivity.this, " Unable to find market app", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

        @Override
        public ThanksViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Rows use item_ad and are inflated with attachToRoot false, because the RecyclerView
            // attaches them itself.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad, viewGroup, false);
            return new ThanksViewHolder(itemView);
        }

        /**
         * Caches the three row views found in item_ad, so binding does not search the view
         * hierarchy again.
         */
        public class ThanksViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            TextView nameText;
            RelativeLayout installLayout;

            public ThanksViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.img);
                this.nameText = (TextView) view.findViewById(R.id.name);
                this.installLayout = (RelativeLayout) view.findViewById(R.id.install1);
            }
        }
    }
}
