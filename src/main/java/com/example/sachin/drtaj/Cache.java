package com.example.sachin.drtaj;

import android.util.LruCache;

/**
 * Process-wide cache of downloaded bitmaps, keyed by URL.
 */
public class Cache {

    private static Cache instance;
    private final LruCache<Object, Object> lru = new LruCache<Object, Object>(50);

    public static synchronized Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    public LruCache<Object, Object> getLru() {
        return lru;
    }
}
