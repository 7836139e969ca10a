/*
 * Keeps a static map from team id to a feed value string. syncFeeds replaces the whole map from a
 * list of entities, while setSyncFeedType changes one entry and clear empties it.
 */
package com.netease.gl.business.teammanage.cache;

import com.netease.gl.service.runtime.cache.CacheMap;
import com.netease.gl.serviceuser.db.entity.AdminSyncFeedEntity;

import java.util.HashMap;
import java.util.List;

public class AdminSyncFeedCache {
    private static final CacheMap<String, String> syncFeedMap = new CacheMap<>("im_admin_feed", new HashMap<String, String>());

    public static void clear() {
        syncFeedMap.clear();
    }

    public static String getSyncFeedType(String tid) {
        return syncFeedMap.get(tid);
    }

    /**
     * A null list leaves the current map as it is, but an empty list wipes it. Null entities are
     * skipped.
     */
    public static void syncFeeds(List<AdminSyncFeedEntity> entities) {
        if (entities == null) {
            return;
        }
        syncFeedMap.clear();
        for (AdminSyncFeedEntity entity : entities) {
            if (entity != null) {
                syncFeedMap.put(entity.tid, entity.value);
            }
        }
    }

    public static void setSyncFeedType(String tid, String feed) {
        syncFeedMap.put(tid, feed);
    }
}
