/*
 * Decides whether the user belongs to any circle that should get the square tab, by checking the
 * user's circle ids against a list. The ids come from the ordered circle list plus one id stored
 * in shared preferences. They are matched against the item values of a remote config entity, which
 * is fetched once and cached in static fields. Only when that entity is null does isHit fall back
 * to a built-in map of circle ids, filled lazily on first use. Every method first asks the patch
 * redirect and returns its result instead when it reports the call as supported.
 */
package com.netease.gl.compfeed.discovery.helper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SquareTabHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fetched entity from queryConfig; stays null if the fetch returned null.
     */
    private static AppConfigEntity appConfigEntity;

    /**
     * Built-in fallback table; isHit consults only its keys, never its values.
     */
    private static final Map<String, String> cacheConfig = new HashMap<>();
    /**
     * Marks that the fetch was attempted, so even a null result is reused instead of refetched.
     */
    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);

    private static Map<String, String> getCacheConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 32587, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        tryInitCache();
        return cacheConfig;
    }

    /**
     * Returns true as soon as any candidate circle id matches; the order of the candidate list
     * only decides which match is found first.
     */
    public static boolean isHit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 32589, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        List orderedCircleList = CommonCircleConfigHelper.getOrderedCircleList();
        if (orderedCircleList == null) {
            orderedCircleList = new ArrayList();
        }
        // The stored id is appended only when non-empty and absent, so the candidate list gains no
        // duplicate.
        String storedCircleId = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), "");
        if (!TextUtils.isEmpty(storedCircleId) && !orderedCircleList.contains(storedCircleId)) {
            orderedCircleList.add(storedCircleId);
        }
        // With no candidate ids, the result is false without loading any config.
        if (orderedCircleList.isEmpty()) {
            return false;
        }
        // A non-null entity is final: its item list alone decides, and an empty or null list gives
        // false rather than the built-in fallback.
        AppConfigEntity queryConfig = queryConfig();
        if (queryConfig != null) {
            List<AppConfigEntity> itemList = queryConfig.getItemList();
            if (itemList != null && !itemList.isEmpty()) {
                // For example, candidates ["a","b"] and item values ["c","b"] return true while
                // checking "b".
                Iterator it = orderedCircleList.iterator();
                while (it.hasNext()) {
                    String circleId = (String) it.next();
                    Iterator<AppConfigEntity> it2 = itemList.iterator();
                    while (it2.hasNext()) {
                        AppConfigEntity next = it2.next();
                        if (next != null && TextUtils.equals(next.getValue(), circleId)) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return false;
        }
        // No remote config available: fall back to the built-in circle ids
        Map<String, String> cacheConfig2 = getCacheConfig();
        if (cacheConfig2 == null || cacheConfig2.isEmpty()) {
            return false;
        }
        Iterator it3 = orderedCircleList.iterator();
        while (true) {
            if (!it3.hasNext()) {
                return false;
            }
            // Only key presence counts, so the stored values never affect the result.
            if (cacheConfig2.containsKey((String) it3.next())) {
                return true;
            }
        }
    }

    /**
     * Fetches the config entity once; later calls return the cached entity, even null.
     */
    private static AppConfigEntity queryConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 32588, new Class[0], AppConfigEntity.class);
        if (proxy.isSupported) {
            return (AppConfigEntity) proxy.result;
        }
        if (isInitialized.get()) {
            return appConfigEntity;
        }
        appConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 121);
        isInitialized.set(true);
        return appConfigEntity;
    }

    /**
     * The map is filled only while empty, so later calls leave it as it is.
     */
    private static void tryInitCache() {
        if (!PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 32586, new Class[0], Void.TYPE).isSupported && cacheConfig.isEmpty()) {
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
            cacheConfig.put(Util.d(""), Util.d(""));
        }
    }
}
