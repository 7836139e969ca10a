/*
 * Keeps Bitmaps in memory by String key and evicts the least recently used ones once their total
 * size in KiB passes a fraction of the heap limit.
 */
package com.netease.ps.widget;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.collection.LruCache;

public class BitmapCache {

    private LruCache<String, Bitmap> mBitmapCache;

    /**
     * 1/5 of available memory
     */
    public BitmapCache() {
        this(0.2f);
    }

    /**
     * Initialize with the fraction of available memory this cache can use.
     */
    public BitmapCache(float fraction) {
        // Fractions of 0.75 and above are refused with a RuntimeException.
        if (fraction >= 0.75) {
            throw new RuntimeException("Bitmap cache should never exceed 3/4 of available memory");
        }
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024); // Convert to KiB
        // Example: a 256 MiB heap limit gives 262,144 KiB, and the default 0.2 gives a budget of
        // 52,428 KiB.
        int cacheSize = (int) (maxMemory * fraction);
        mBitmapCache = new LruCache<String, Bitmap>(cacheSize) {

            @TargetApi(Build.VERSION_CODES.KITKAT)
            private int getSize(Bitmap value) {
                return value.getAllocationByteCount();
            }

            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Rounds up, so a bitmap of 1,025 bytes counts as 2 KiB, matching the KiB units of
                // cacheSize.
                return (getSize(value) + 1023) / 1024; // Convert to KiB
            }

        };
    }

    public Bitmap get(String key) {
        return mBitmapCache.get(key);
    }

    public void put(String key, Bitmap value) {
        mBitmapCache.put(key, value);
    }

}
