package com.netease.gl.impl.cache;

import android.os.Handler;
import android.os.Looper;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.impl.NimUIKitImpl;

import java.util.List;

/**
 * 缓存的构建、清空与 SDK 数据变化的监听：用户资料缓存和群数据缓存
 */
public class DataCacheManager {

    /**
     * 注册（或注销）用户资料与群数据的变化监听
     */
    public static void observeSDKDataChanged(boolean register) {
        NimUserInfoCache.getInstance().registerObservers(register);
        IMTeamDataCache.getInstance().registerObservers(register);
    }

    /**
     * 在当前线程构建缓存
     */
    public static void buildDataCache() {
        NimUserInfoCache.getInstance().buildCache();
    }

    /**
     * 在后台线程构建缓存，完成后在主线程通知 NimUIKitImpl
     */
    public static void buildDataCacheAsync() {
        new Thread(() -> {
            buildDataCache();
            new Handler(Looper.getMainLooper()).post(NimUIKitImpl::notifyCacheBuildComplete);
        }, "DataCacheManager").start();
    }

    public static void clearDataCache() {
        NimUserInfoCache.getInstance().clear();
    }

    /**
     * 记录缓存收下的账号：tag 为日志标签，event 为事件说明
     */
    public static void Log(List<String> accounts, String tag, String event) {
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        LogUtil.d(tag, event + accounts.size() + " " + accounts);
    }
}
