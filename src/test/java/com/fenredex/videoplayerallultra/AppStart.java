/*
 * Starts a local config server, launches whatever activity the manifest marks as launcher, and
 * then lets the app settle. It waits for the config call to be answered and for two more seconds
 * of main-looper time. Finally it prints every visible non-empty text of the window and writes the
 * window, drawn into a bitmap, to a PNG file.
 */
package com.fenredex.videoplayerallultra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;


/**
 * The README's start command: runs the ad-config server stand-in on a loopback port, launches the manifest's launcher
 * activity under Robolectric pointed at it, prints the texts of the first screen and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // serveConfig sets ads.baseUrl and clears ApiClient.client, so it has to run before the
        // activity is built for the app to reach this server.
        HttpServer server = TestSupport.serveConfig(TestSupport.SHIPPED_RECORDS);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The class comes from the launch intent's component, so the test follows the manifest
            // rather than a fixed activity.
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so its views
            // are laid out before they are read.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Polls the OkHttp dispatcher every 20 ms for up to 10 seconds, idling the main looper
            // each time so the response callbacks run on it.
            TestSupport.awaitConfig();
            // Advancing the clock two seconds runs main-looper tasks posted with delays up to that
            // long.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            View root = activity.getWindow().getDecorView();
            System.out.println("Started " + launcher.getName() + " with the config from " + System.getProperty("ads.baseUrl"));
            printTexts(root);
            // The size comes from the laid-out decor view; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    /**
     * Depth-first, parent before children; a view that is not VISIBLE cuts off its whole subtree,
     * and empty texts are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
