/*
 * Stand-in for AndroidVideoCache (com.danikula.videocache), which no package registry serves
 * here. Own code written from the app's calls: a plain file cache filled in the background, with
 * no local proxy server.
 */
package com.danikula.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gives a URL's cached file once it is complete, else the URL itself while one background copy per
 * URL fills the cache. A complete copy is told to the URL's listeners on the main thread.
 */
public class HttpProxyCacheServer {
    private final File cacheDirectory;
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();
    private final Set<String> downloading = new HashSet<>();

    HttpProxyCacheServer(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    public synchronized void registerCacheListener(CacheListener listener, String url) {
        if (!this.listeners.containsKey(url)) {
            this.listeners.put(url, new ArrayList<CacheListener>());
        }
        this.listeners.get(url).add(listener);
    }

    /**
     * The stub gives the cached file's absolute path, or else the plain URL while a background
     * copy runs. The library gives a file URI for a cached URL and otherwise a local proxy URL,
     * and it caches as the player streams rather than starting a separate copy.
     */
    public synchronized String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        if (this.downloading.add(url)) {
            download(url, file);
        }
        return url;
    }

    /**
     * MD5 of the URL in hex, plus the URL's extension.
     */
    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            String name = String.format("%032x", new BigInteger(1, digest));
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            return new File(this.cacheDirectory, extension.isEmpty() ? name : name + "." + extension);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies url into a temp file on its own thread and renames it to file when complete.
     */
    private void download(final String url, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File temp = new File(file.getPath() + ".download");
                try {
                    cacheDirectory.mkdirs();
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[8192];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    if (!temp.renameTo(file)) {
                        throw new IOException("Cannot rename " + temp + " to " + file);
                    }
                    notifyComplete(url, file);
                } catch (IOException e) {
                    Log.w("HttpProxyCacheServer", "Caching " + url + " failed", e);
                    temp.delete();
                } finally {
                    synchronized (HttpProxyCacheServer.this) {
                        downloading.remove(url);
                    }
                }
            }
        }).start();
    }

    private void notifyComplete(final String url, final File file) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<CacheListener> targets;
                synchronized (HttpProxyCacheServer.this) {
                    List<CacheListener> registered = listeners.get(url);
                    targets = registered == null ? new ArrayList<CacheListener>() : new ArrayList<>(registered);
                }
                for (CacheListener listener : targets) {
                    // Listeners hear only once, with 100, after the whole copy. The library
                    // reports progress percentages as the stream is cached.
                    listener.onCacheAvailable(file, url, 100);
                }
            }
        });
    }

    public static class Builder {
        private File cacheDirectory;

        public Builder(Context context) {
            this.cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheDirectory = file;
            return this;
        }

        /**
         * The stub keeps no size limit, unlike the library's cache, which evicts old files past a
         * maximum size.
         */
        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this.cacheDirectory);
        }
    }
}
