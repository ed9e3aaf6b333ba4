/*
 * Lazily created singleton that holds one shared LruCache of bitmaps, keyed by image URL, for
 * whichever code loads images.
 */
package com.example.sachin.drtaj;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Process-wide cache of downloaded bitmaps, keyed by URL.
 */
public class Cache {

    private static Cache instance;
    /**
     * LruCache's default sizeOf counts each entry as 1, so the limit is 50 bitmaps, and the 51st
     * put evicts the least recently used one.
     */
    private final LruCache<String, Bitmap> lru = new LruCache<String, Bitmap>(50);

    /**
     * Synchronized so that two threads calling it first cannot each create an instance and end up
     * with different caches.
     */
    public static synchronized Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    public LruCache<String, Bitmap> getLru() {
        return lru;
    }
}
