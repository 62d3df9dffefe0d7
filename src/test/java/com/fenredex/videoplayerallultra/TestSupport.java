package com.fenredex.videoplayerallultra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.fenredex.videoplayerallultra.AdsCode.AdsManager;
import com.fenredex.videoplayerallultra.AdsCode.AdsManager2;
import com.fenredex.videoplayerallultra.SE.ads.ApiClient;
import com.fenredex.videoplayerallultra.SE.ads.AppRegistry;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import stubs.adconfig.AdConfigServer;

/**
 * Helpers the tests share. The app keeps its state in static fields, which live on from one test to the next, so
 * each test starts from reset().
 */
public final class TestSupport {
    public static final File SHIPPED_RECORDS = new File("stubs/adconfig/data");

    private TestSupport() {
    }

    /**
     * Clears the static ad state, turns the ad stand-ins back to "no fill", points the app at a loopback port where
     * nothing listens and starts the providers Android would.
     */
    public static void reset() {
        AppRegistry.appList = new ArrayList<>();
        AppRegistry.secondaryAppList = new ArrayList<>();
        AdsManager.adList = new ArrayList<>();
        AdsManager.currentIndex = 0;
        AdsManager.countdownFinished = false;
        AdsManager.nativeLoadState = 0;
        AdsManager2.isRequesting = false;
        AdsManager2.canShowAd = false;
        com.google.android.gms.ads.MobileAds.fillForTests = false;
        com.facebook.ads.AudienceNetworkAds.fillForTests = false;
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("ads.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ApiClient.client = null;
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Serves the records under dataDir on a loopback port and points the app at it. */
    public static HttpServer serveConfig(File dataDir) throws IOException {
        HttpServer server = AdConfigServer.start(0, dataDir);
        System.setProperty("ads.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiClient.client = null;
        return server;
    }

    /** Waits until the config request that AdsManager.initAds started has been answered and handled. */
    public static void awaitConfig() throws InterruptedException {
        OkHttpClient http = (OkHttpClient) ApiClient.getClient().callFactory();
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while ((http.dispatcher().runningCallsCount() > 0 || http.dispatcher().queuedCallsCount() > 0)
                && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a small video file on the device's storage (folder/name) that the player can play. */
    public static File videoFile(String folder, String name) throws IOException {
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return file;
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
