/*
 * A LinkedHashMap from String keys to AppConfigEntity that caps itself at eight entries by
 * dropping its eldest entry.
 */
package com.netease.gl.servicefeed.feed.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruSquareCacheMap extends LinkedHashMap<String, AppConfigEntity>
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 3355128972228338522L;
    private final static int MAX_SIZE = 8;

    @Override
    public boolean removeEldestEntry(Map.Entry<String, AppConfigEntity> eldest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eldest}, this,
                changeQuickRedirect, false, 103616,
                new Class[]{Map.Entry.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // LinkedHashMap calls this after each insert. Adding a ninth distinct key makes size 9 >
        // 8, so the eldest entry is removed. With the default constructor, order follows
        // insertion, so reading an entry does not keep it from being removed.
        if (size() > MAX_SIZE) {
            return true;
        }
        return false;
    }
}
