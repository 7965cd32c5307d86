/*
 * Keeps one lazily created, process-wide cache that maps accommodation ids to thumbnail URLs and
 * evicts the least recently used entries.
 */
package com.jalrenia.network;

import android.content.Context;
import android.util.LruCache;

/**
 * Caches thumbnail URLs by id.
 */
public class ThumbnailUrlCache {

    private static ThumbnailUrlCache instance;

    /**
     * With the default sizeOf each entry counts as one, so at most 2048 URLs are kept.
     */
    private final LruCache<Integer, String> urlCache = new LruCache<>(2048);

    private ThumbnailUrlCache(Context context) {
    }

    public static ThumbnailUrlCache getInstance(Context context) {
        if (instance == null) {
            instance = new ThumbnailUrlCache(context);
        }
        return instance;
    }

    public void cacheUrl(int accommodationId, String url) {
        urlCache.put(accommodationId, url);
    }
}
