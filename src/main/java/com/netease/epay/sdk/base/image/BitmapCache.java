package com.netease.epay.sdk.base.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of the SDK's downloaded images, keyed by {@link EpayBitmapUtil#createImageKey}.
 */
public class BitmapCache {
    private static final BitmapCache INSTANCE = new BitmapCache();

    private final LruCache<String, Bitmap> cache;

    private BitmapCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 16);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
