/*
 * Lets any Context reach the app-wide video cache proxy through the Application object, which
 * stores its files in a video-cache folder under the app's cache directory.
 */
package com.fenredex.videoplayerallultra;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

/**
 * The application. It holds the one video-cache proxy, made on first use.
 */
public class KxApp extends Application {
    HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast only holds if the manifest declares KxApp as the application class.
        KxApp app = (KxApp) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer.Builder(app)
                    .cacheDirectory(new File(app.getCacheDir(), "video-cache"))
                    .build();
        }
        return app.proxy;
    }
}
