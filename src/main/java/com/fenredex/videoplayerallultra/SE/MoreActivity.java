/*
 * Wires two parts of activity_more: a grid backed by AppGridAdapter with the "all" key, and the
 * native banner that AdsHelper loads into the given container and placeholder.
 */
package com.fenredex.videoplayerallultra.SE;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.videoplayerallultra.AdsCode.AdsHelper;
import com.fenredex.videoplayerallultra.R;
import com.fenredex.videoplayerallultra.SE.ads.AppGridAdapter;

/**
 * All promoted apps in a three-column grid, with a small native ad below.
 */
public class MoreActivity extends AppCompatActivity {
    FrameLayout nativeContainer;
    LinearLayout nativePlaceholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvApps);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new AppGridAdapter(this, "all"));

        this.nativeContainer = (FrameLayout) findViewById(R.id.nativeContainer);
        this.nativePlaceholder = (LinearLayout) findViewById(R.id.nativePlaceholder);
        // Called only after both views are found and stored in fields, because the loader receives
        // them directly; the layout must therefore define nativeContainer and nativePlaceholder.
        AdsHelper.loadNativeBannerAd(this, nativeContainer, nativePlaceholder);
    }
}
