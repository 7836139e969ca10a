/*
 * A process-wide singleton that serves storage messages: persistent entries go to a private
 * SharedPreferences file, and the others go to an in-memory map that lasts until clear drops the
 * instance. get fills the message's value in place and save writes it, both under the message's
 * resolved key.
 */
package com.netease.epay.sdk.h5c.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.epay.sdk.h5c.msg.H5cStorageMsg;

import java.util.LinkedHashMap;
import java.util.Map;

public class H5cStorage {
    private final Map<String, String> memoryCache;
    private Context context;

    private H5cStorage(Context context) {
        this.context = context;
        memoryCache = new LinkedHashMap<>();
    }

    private static H5cStorage INSTANCE;

    /**
     * Empties the memory cache and releases the context; the next get(Context) builds a new
     * instance.
     */
    public static void clear(){
        if(INSTANCE != null) {
            INSTANCE.memoryCache.clear();
            INSTANCE.context = null;

            INSTANCE = null;
        }
    }

    /**
     * The context passed on the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static H5cStorage get(Context context) {
        synchronized (H5cStorage.class) {
            if(INSTANCE == null) {
                INSTANCE = new H5cStorage(context);
            }
            return INSTANCE;
        }
    }

    static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("h5c_storage", Context.MODE_PRIVATE);
    }

    public void get(H5cStorageMsg storage) {
        storage.value = storage.isPersistence
                ? getSp(context).getString(storage.getKey(), null)
                : memoryCache.get(storage.getKey());
    }

    public void save(H5cStorageMsg storage) {
        if (storage.isPersistence) {
            // 持久化
            getSp(this.context).edit().putString(storage.getKey(), storage.value).apply();
        } else {
            // 暂时缓存在内存中
            memoryCache.put(storage.getKey(), storage.value);
        }
    }
}
