/*
 * Keeps IPModel records in an in-memory map keyed by the MD5 of the IP string. Both insert paths
 * ignore an empty key or a null model, and a lookup with an empty key returns null. Both clear
 * methods empty the same map, and no method holds a lock.
 */
package com.netease.httpdns.score.cache;

import android.content.Context;
import android.text.TextUtils;

import com.netease.httpdns.module.IPModel;
import com.netease.httpdns.util.MD5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreCacheManager implements IScoreCache {
    private static final String SCORE_SP_NAME = "score_sp_name";

    private Context mContext;
    /**
     * Keys are MD5 hashes of the IP, so each lookup hashes its key the same way before reading.
     */
    private final Map<String, IPModel> mMemoryCache;

    public ScoreCacheManager(Context context) {
        mMemoryCache = new HashMap<>();
        // Holding the application context keeps an Activity passed in from being retained.
        mContext = context.getApplicationContext();
    }

    @Override
    public void addMemoryCache(String key, IPModel value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            String md5 = MD5Util.getMD5(key);
            IPModel model = mMemoryCache.get(md5);
            if (model != null) {
                mMemoryCache.remove(md5);
            }
            mMemoryCache.put(md5, value);
        }
    }

    @Override
    public void clearAllCache() {
        mMemoryCache.clear();
    }

    @Override
    public void clearMemoryCache() {
        mMemoryCache.clear();
    }

    @Override
    public List<IPModel> getAllMemoryCache() {
        List<IPModel> list = new ArrayList<>();
        for (Map.Entry<String, IPModel> entry : mMemoryCache.entrySet()) {
            // The list is new, but it holds the cached model objects themselves, so changes made
            // to them show up in the cache.
            list.add(mMemoryCache.get(entry.getKey()));
        }
        return list;
    }

    @Override
    public IPModel getIPModel(String key) {
        IPModel ipModel = null;
        if (!TextUtils.isEmpty(key)) {
            String md5 = MD5Util.getMD5(key);
            ipModel = mMemoryCache.get(md5);

        }
        return ipModel;
    }

    @Override
    public void insertModel(String ip, IPModel ipModel) {
        // The checks here match those addMemoryCache makes, so invalid input is ignored either
        // way.
        if (!TextUtils.isEmpty(ip) && ipModel != null) {
            addMemoryCache(ip, ipModel);
        }
    }
}
