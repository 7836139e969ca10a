/*
 * Shares one load per query across callers. The manager picks a QueryNotifyHelper by
 * QueryKey.getKey, and each helper keeps one MutableLiveData per getQueryParam. On the first
 * request for a param, the helper stores a fresh MutableLiveData, runs QueryKey.query and returns
 * that LiveData; it then forwards the first value to the stored MutableLiveData through update.
 * Later requests for the same param get the stored MutableLiveData back.
 */
package com.netease.gl.serviceim.helper;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

//查询一次 缓存使用 直接返回
public class QueryNotifyManager {
    private static QueryNotifyManager sNotifyManager = new QueryNotifyManager();
    /**
     * Maps a group key to its helper; entries are created on demand and are not removed here.
     */
    private static Map<String, QueryNotifyHelper> sMap = new HashMap<>();

    private QueryNotifyManager() {
    }

    public static QueryNotifyManager getInstance() {
        return sNotifyManager;
    }

    /**
     * The key must be non-null here, because getKey is called before the helper's own null check.
     */
    public LiveData query(QueryKey key) {
        LiveData liveData = null;
        QueryNotifyHelper queryNotifyHelper = sMap.get(key.getKey());
        if (queryNotifyHelper == null) {
            queryNotifyHelper = new QueryNotifyHelper();
            sMap.put(key.getKey(), queryNotifyHelper);
        }
        LogUtil.d(Util.d(""), key.getKey() + Util.d("") + key.getQueryParam());
        liveData = queryNotifyHelper.query(key);

        return liveData;
    }

    public static class QueryNotifyHelper {
        private Map<String, MutableLiveData> queryMap = new ConcurrentHashMap<>();

        private QueryNotifyHelper() {
        }

        /**
         * Synchronized so that the lookup, the put and the start of the query run as one step for
         * each helper.
         */
        public synchronized LiveData query(QueryKey key) {
            LogUtil.d(Util.d(""), Util.d(""));
            if (key == null) {
                Log.e(Util.d(""), Util.d(""));
                return new MutableLiveData<>();
            }

            // A hit returns the stored MutableLiveData whatever useCaChe says; the cache check
            // only changes logging.
            MutableLiveData mutableLiveData = queryMap.get(key.getQueryParam());
            if (mutableLiveData != null) {
                if (key.useCaChe() && mutableLiveData.getValue() != null) {
                    LogUtil.d(Util.d(""), Util.d(""));
                }
                LogUtil.d(Util.d(""), Util.d(""));
                return mutableLiveData;
            } else {
                mutableLiveData = new MutableLiveData();
            }
            // Stored before key.query runs, so a repeat request for the same param while the load
            // is pending gets this MutableLiveData instead of starting a second load.
            queryMap.put(key.getQueryParam(), mutableLiveData);
            LiveData liveData = key.query();
            if (liveData != null) {
                // observeForever has to be called on the main thread, so registration is posted
                // there. The observer removes itself after its first onChanged, so only one value
                // is forwarded.
                AndroidSchedulers.mainThread().scheduleDirect(() ->
                        liveData.observeForever(new Observer() {
                            @Override
                            public void onChanged(@Nullable Object o) {
                                LogUtil.d(Util.d(""), Util.d(""));
                                update(o, key);
                                liveData.removeObserver(this);
                            }
                        })
                );

            }
            return liveData;
        }

        /**
         * postValue can be called from any thread. Without cache the entry is removed, so the next
         * request for this param loads again; with cache it stays and later callers read the
         * posted value. A null result is not posted.
         */
        public synchronized void update(Object data, QueryKey key) {
            MutableLiveData mutableLiveData;
            if (!key.useCaChe()) {
                mutableLiveData = queryMap.remove(key.getQueryParam());
            } else {
                mutableLiveData = queryMap.get(key.getQueryParam());
            }
            if (data != null) {
                mutableLiveData.postValue(data);
            }
        }
    }

    /**
     * getKey picks the helper and getQueryParam picks the slot inside it. query starts the real
     * load, and useCaChe decides whether the slot outlives its first result.
     */
    public interface QueryKey {
        boolean useCaChe();

        String getKey();

        String getQueryParam();

        LiveData query();
    }
}
