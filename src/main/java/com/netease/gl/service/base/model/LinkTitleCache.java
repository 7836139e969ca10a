/*
 * Keeps a process-wide map from URL to link title behind a single lazily created instance.
 * addUrlAndTitle stores only pairs where both parts are non-empty, containUrl reports whether a
 * URL has an entry, getTitle returns the stored title or an empty string, and clear drops every
 * entry. Only the instance creation is synchronized; the map is a plain HashMap.
 */
package com.netease.gl.service.base.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class LinkTitleCache {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    static LinkTitleCache INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, String> urlAndTitleMap = new HashMap<>();

    public static LinkTitleCache getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88672, new Class[0], LinkTitleCache.class)) {
            return (LinkTitleCache)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88672, new Class[0], LinkTitleCache.class);
        }
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock stops two threads that both saw null from each creating an instance.
        if (INSTANCE == null) {
            synchronized (LinkTitleCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LinkTitleCache();
                }
            }
        }

        return INSTANCE;
    }

    public void addUrlAndTitle(String url, String title) {
        if (PatchProxy.isSupport(new Object[]{url, title}, this, changeQuickRedirect, false, 88674, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{url, title}, this, changeQuickRedirect, false, 88674, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Null or empty url or title is ignored, so the map never holds an empty key or title; a
        // repeated url overwrites the earlier title.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            return;
        }

        urlAndTitleMap.put(url, title);
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 88673, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 88673, new Class[0], Void.TYPE);
            return;
        }
        urlAndTitleMap.clear();
    }

    public boolean containUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 88675, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 88675, new Class[]{String.class}, Boolean.TYPE);
        }
        return urlAndTitleMap.containsKey(url);
    }

    public String getTitle(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 88676, new Class[]{String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 88676, new Class[]{String.class}, String.class);
        }
        // Since empty titles are never stored, an empty result means the url has no entry,
        // including a null url, which HashMap.containsKey reports as absent here.
        if (containUrl(url)) {
            return urlAndTitleMap.get(url);
        }

        return "";
    }
}
