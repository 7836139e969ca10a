/*
 * Keeps an in-memory map from uid to a Boolean follow flag, shared through one lazily created
 * instance. putIsFollow fills the map, hasCache and getIsFollow read it, and clearCache empties
 * it; nothing else removes entries. Each method first lets a Robust patch take over and returns
 * the patch's result when it answers.
 */
package com.netease.gl.serviceuser.cache;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class IsFollowMeCache implements IIsFollowMeCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once by getInstance and then reused; the whole body of getInstance holds the class lock,
     * so two threads cannot both create it.
     */
    private static IIsFollowMeCache instance;

    public static IIsFollowMeCache getInstance() {
        synchronized (IsFollowMeCache.class) {
            // Robust hot-fix hook: a loaded patch may supply the result instead
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 123594,
                    new Class[0], IIsFollowMeCache.class);
            if (result.isSupported) {
                return (IIsFollowMeCache) result.result;
            }
            if (instance == null) {
                instance = new IsFollowMeCache();
            }
            return instance;
        }
    }

    /**
     * Plain HashMap with no locking of its own. A uid stored with a null flag makes hasCache true
     * while getIsFollow still returns null.
     */
    private HashMap<String, Boolean> dataMap = new HashMap<>();

    @Override
    public boolean hasCache(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 123598,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!TextUtils.isEmpty(uid)) {
            return dataMap.containsKey(uid);
        }
        return false;
    }

    /**
     * Returns null for a null or empty uid, for an unknown uid, and for a uid stored with a null
     * flag, so callers need hasCache to tell these apart.
     */
    @Override
    public Boolean getIsFollow(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 123596,
                new Class[]{String.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!TextUtils.isEmpty(uid)) {
            return dataMap.get(uid);
        }
        return null;
    }

    @Override
    public void putIsFollow(String uid, Boolean isFollow) {
        if (PatchProxy.proxy(new Object[]{uid, isFollow}, this, changeQuickRedirect, false, 123597,
                new Class[]{String.class, Boolean.class}, void.class).isSupported) {
            return;
        }
        // Only a null uid is rejected. An empty uid is stored, but hasCache and getIsFollow never
        // read that empty key.
        if (uid != null)
            dataMap.put(uid, isFollow);
    }

    @Override
    public void clearCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123595, new Class[0], void.class).isSupported) {
            return;
        }
        dataMap.clear();
    }
}
