/*
 * Keeps, for the lifetime of the process, one static map from an id to a list of GroupManager. put
 * stores a list and get returns it, or null if nothing was stored for that id.
 */
package com.netease.gl.compfeed.group;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.model.group.GroupManager;

import java.util.HashMap;
import java.util.List;

public class GroupManagerCache {
    /**
     * A plain HashMap shared by every caller, so use from several threads needs outside
     * coordination; a second put for the same id overwrites the first.
     */
    private static final HashMap<String, List<GroupManager>> map = new HashMap<>();

    /**
     * Returns the stored list object itself, so changes made by the caller show up in later get
     * calls; a patch that handles the call returns its own result instead.
     */
    public static List<GroupManager> get(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 57927, new Class[]{String.class}, List.class);
        return proxyResult.isSupported ? (List) proxyResult.result : map.get(id);
    }

    public static void put(String id, List<GroupManager> list) {
        if (!PatchProxy.proxy(new Object[]{id, list}, null, changeQuickRedirect, true, 57926, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            map.put(id, list);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
