/*
 * Keeps one process-wide, in-memory list of FeedClassify entries behind the IFeedClassifyCache
 * interface. getInstance creates the single instance on its first call. setCache replaces the
 * whole list, and getCache reads it back through ListDataCache.asList. Each method first hands the
 * call to PatchProxy and returns that result when it is supported.
 */
package com.netease.gl.servicefeed.feed.cache;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.runtime.cache.ListDataCache;
import com.netease.gl.servicefeed.feed.db.entity.FeedClassify;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedClassifyCache implements IFeedClassifyCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ListDataCache<FeedClassify> classifyList = new ListDataCache<>(Util.d(""));
    /**
     * volatile so that a thread reading this field sees the fully built instance.
     */
    private static volatile IFeedClassifyCache instance;

    private FeedClassifyCache() {}

    public static IFeedClassifyCache getInstance() {
        // The whole method is locked on this class, so only one caller at a time runs the
        // PatchProxy check and the null tests below.
        synchronized (FeedClassifyCache.class) {
            PatchProxyResult result = PatchProxy
                    .proxy(new Object[0], null, changeQuickRedirect, true, 103613,
                            new Class[0], IFeedClassifyCache.class);
            if (result.isSupported) {
                return (IFeedClassifyCache) result.result;
            }
            if (instance == null) {
                synchronized (SquareCache.class) {
                    if (instance == null) {
                        instance = new FeedClassifyCache();
                    }
                }
            }
            return instance;
        }
    }

    @Nullable
    @Override
    public List<FeedClassify> getCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103614,
                new Class[0], List.class);
        if (result.isSupported) {
            return (List<FeedClassify>) result.result;
        }
        return classifyList.asList();
    }

    @Override
    public void setCache(List<FeedClassify> classifyList) {
        if (PatchProxy
                .proxy(new Object[]{classifyList}, this, changeQuickRedirect, false, 103615,
                        new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears first so the cache ends up equal to the given list instead of growing. The
        // parameter hides the field, which is why this. is needed.
        this.classifyList.clearCache();
        this.classifyList.addAllCache(classifyList);
    }
}
