/*
 * Posts a delayed task on the main looper after showing the layout. finishAffinity then closes
 * this activity and the activities below it in the task that share its affinity.
 */
package com.fenredex.videoplayerallultra.SE;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.fenredex.videoplayerallultra.R;

/**
 * Thanks the user, then closes the app after two seconds.
 */
public class S_ThankyouActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_thankyou);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                S_ThankyouActivity.this.finishAffinity();
            }
        }, 2000);
    }
}
