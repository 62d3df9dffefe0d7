/*
 * Stand-in for AndroidVideoCache (com.danikula.videocache), which no package registry serves
 * here. Own code written from the app's calls: a plain file cache filled in the background, with
 * no local proxy server.
 */
package com.danikula.videocache;

import java.io.File;

/**
 * Hears when a URL's copy is in the cache.
 */
public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
