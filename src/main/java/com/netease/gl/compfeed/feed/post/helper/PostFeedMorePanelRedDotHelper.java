/*
 * Decides whether the more-panel red dot should show by comparing a version number stored in the
 * feed config cache with the version this build supports (NOW_SUPPORT_VERSION). isNeedShowRedDot
 * reads the stored value through getLong, and updateCurrentVersion writes NOW_SUPPORT_VERSION
 * through putLong under the same key expression, so later checks return false. Each method first
 * asks PatchProxy whether a patch registered in changeQuickRedirect replaces its body, and returns
 * the patch's result if so.
 */
package com.netease.gl.compfeed.feed.post.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.xcrash.Util;

public class PostFeedMorePanelRedDotHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The context argument is not kept or used.
     */
    public PostFeedMorePanelRedDotHelper(@NonNull Context context) {}

    /**
     * 获取缓存里保存的数据
     *
     * @param key 键
     */
    public long getLong(String key, long defaultObject) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, new Long(defaultObject)}, this, changeQuickRedirect, false, 52856, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        // getLongBlock returns a boxed Long; a null from the cache falls back to defaultObject so
        // the method never unboxes null.
        Long l = Sdks.serviceCacheSdk.getFeedConfig().getLongBlock(key, defaultObject);
        return l != null ? l.longValue() : defaultObject;
    }

    private static final String RED_DOT_SUPPORT_VERSION_KEY = "red_dot_support_version_key";

    /**
     * 方案(v1)关联
     */
    private static final long MORE_PANEL_DRAFT_VOTE_LINK_VERSION = 1L;

    /**
     * 当前版本支持的版本
     */
    private static final long NOW_SUPPORT_VERSION = MORE_PANEL_DRAFT_VOTE_LINK_VERSION;

    /**
     * 当前版本是否需要显示小红点
     */
    public boolean isNeedShowRedDot() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52853, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A missing value reads as 0, so a fresh install shows the dot.
        long curSupportVersion = getLong(Util.d(""), 0L);
        // Example: stored 0 gives 1 > 0, so the dot shows; after updateCurrentVersion stores 1, 1
        // > 1 is false and it stays hidden until NOW_SUPPORT_VERSION is raised above the stored
        // value.
        return NOW_SUPPORT_VERSION > curSupportVersion;
    }

    /**
     * 存储数据到缓存
     *
     * @param key    键
     * @param object 值
     * @return true false
     */
    public boolean putLong(String key, long object) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, new Long(object)}, this, changeQuickRedirect, false, 52855, new Class[]{String.class, Long.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        Sdks.serviceCacheSdk.getFeedConfig().putBlock(key, object);
        // Returns true whenever the write is reached; the cache call's outcome is not checked.
        return true;
    }

    /**
     * 更新当前版本信息
     */
    public void updateCurrentVersion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52854, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //更新版本
        putLong(Util.d(""), NOW_SUPPORT_VERSION);
    }
}
