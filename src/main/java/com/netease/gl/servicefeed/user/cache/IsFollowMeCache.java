/*
 * Holds one in-memory map from uid to a Boolean flag, shared through a lazily created singleton.
 * Values are written by putIsFollow, read by getIsFollow and hasCache, and dropped by clearCache.
 */
package com.netease.gl.servicefeed.user.cache;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class IsFollowMeCache implements IIsFollowMeCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A stored null is allowed, so hasCache, not getIsFollow, tells an unknown uid apart from a
     * known null.
     */
    private HashMap<String, Boolean> dataMap = new HashMap<>();
    private static IIsFollowMeCache instance;

    public static synchronized IIsFollowMeCache getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94178, new Class[0], IIsFollowMeCache.class);
        if (proxyResult.isSupported) {
            return (IIsFollowMeCache) proxyResult.result;
        }

        if (instance == null) {
            instance = new IsFollowMeCache();
        }
        return instance;
    }

    @Override
    public void clearCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94179, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        dataMap.clear();
    }

    @Override
    public Boolean getIsFollow(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 94180, new Class[]{String.class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // A null or empty uid gives null without touching the map, the same answer as an unknown
        // uid.
        return TextUtils.isEmpty(uid) ? null : dataMap.get(uid);
    }

    @Override
    public void putIsFollow(String uid, Boolean isFollow) {
        if (PatchProxy.proxy(new Object[]{uid, isFollow}, this, changeQuickRedirect, false, 94181, new Class[]{String.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only null is rejected. An empty uid is stored, but getIsFollow and hasCache never read
        // it back because they check TextUtils.isEmpty first.
        if (uid == null) {
            return;
        }

        dataMap.put(uid, isFollow);
    }

    @Override
    public boolean hasCache(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 94182, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // containsKey makes this true even when the stored flag is null.
        return TextUtils.isEmpty(uid) ? false : dataMap.containsKey(uid);
    }
}
