/*
 * On create it starts the config fetch and the full-screen ad chain one after the other without
 * waiting, and loads a large native ad into the layout's container. Start waits for AdsManager2's
 * callback before it opens MainActivity. Back goes to ThanksActivity and doesn't close this
 * screen.
 */
package com.fenredex.videoplayerallultra.SE;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fenredex.videoplayerallultra.AdsCode.AdsHelper;
import com.fenredex.videoplayerallultra.AdsCode.AdsManager;
import com.fenredex.videoplayerallultra.AdsCode.AdsManager2;
import com.fenredex.videoplayerallultra.AdsCode.SimpleCallback;
import com.fenredex.videoplayerallultra.MainActivity;
import com.fenredex.videoplayerallultra.R;

/**
 * The launcher. It sets up the ads, shows a large native ad, and its Start button opens
 * MainActivity after the full-screen ad. Back opens ThanksActivity.
 */
public class StartActivity extends AppCompatActivity {
    FrameLayout nativeContainer;
    LinearLayout nativePlaceholder;

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes StartActivity; it stays under ThanksActivity
        // in the stack.
        startActivity(new Intent(StartActivity.this, ThanksActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        AdsManager.initAds(StartActivity.this);
        // initAds only enqueues a network call and returns, so this runs before the config answer
        // has arrived.
        AdsManager.loadAds(this);

        this.nativeContainer = (FrameLayout) findViewById(R.id.nativeContainer);
        this.nativePlaceholder = (LinearLayout) findViewById(R.id.nativePlaceholder);
        AdsHelper.loadNativeAd(this, nativeContainer, nativePlaceholder);

        Button btnStart = (Button) findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager2.showAdWithCallback(StartActivity.this, "true", new SimpleCallback() {
                    @Override
                    public void onComplete() {
                        // MainActivity opens only from onComplete. StartActivity isn't finished,
                        // so it stays below MainActivity in the stack.
                        StartActivity.this.startActivity(new Intent(StartActivity.this, MainActivity.class));
                    }
                });
            }
        });
    }
}
