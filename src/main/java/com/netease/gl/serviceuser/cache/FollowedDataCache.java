/*
 * Keeps in-memory views of the logged-in user's follow state: a fid-to-follow-flag map, a
 * fid-to-alias map, an ordered list of followed fids and a separate fid-to-source map. buildCache
 * empties the first three, refills them from the follow repository for the current uid, and then
 * pushes the fid list to FollowUidsNotifyHelper. putIsFollow keeps the flag map and the list in
 * step and pushes the list again after each non-null flag change. The source map is filled only by
 * putSourceData and emptied only by clearSourceCache, so it survives buildCache and clearCache.
 */
package com.netease.gl.serviceuser.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.runtime.cache.ListDataCache;
import com.netease.gl.service.runtime.cache.MapDataCache;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.event.follow.AliasUpdateEvent;
import com.netease.gl.serviceuser.helper.follow.FollowUidsNotifyHelper;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FollowedDataCache implements IFollowedDataCache{

    /**
     * Lazily created in getInstance under the class lock, so concurrent first calls all receive
     * the same object.
     */
    private static IFollowedDataCache instance;

    private MapDataCache<String, String> sourceMap;

    private MapDataCache<String, Boolean> isFollowMap;

    private MapDataCache<String, String> aliasMap;

    /**
     * Backed by a CopyOnWriteArrayList, whose iterators do not throw when putIsFollow adds or
     * removes fids during iteration.
     */
    private final ListDataCache<String> followList;

    public static IFollowedDataCache getInstance() {
        synchronized (FollowedDataCache.class) {
            if (instance == null) {
                instance = new FollowedDataCache();
            }
            return instance;
        }
    }

    public FollowedDataCache(){
        isFollowMap = new MapDataCache<>(Util.d(""));
        aliasMap = new MapDataCache<>(Util.d(""));
        sourceMap = new MapDataCache<>(Util.d(""));
        followList = new ListDataCache<>(Util.d(""), new CopyOnWriteArrayList<>());
    }

    @Override
    public void buildCache() {
        // Clearing first means a missing repository or a failed query leaves the caches empty
        // rather than still holding earlier follows.
        clearCache();
        if(RepoHelper.getFollowRepo() == null){
            return;
        }
        try {
            List<FollowEntity> followList = RepoHelper.getFollowRepo().queryFollow(RepoHelper.getUid(), 1L);
            if (followList != null) {
                // Every returned entity counts as followed: its fid is flagged true, appended to
                // the list and given an alias entry.
                for (FollowEntity followEntity : followList) {
                    isFollowMap.addCache(followEntity.getFid(), true);
                    this.followList.addCache(followEntity.getFid());
                    String alias = followEntity.getAlias();
                    // Null aliases are stored as empty strings, so getAlias can tell a known fid
                    // with no alias ("") from an uncached fid (null).
                    if(alias == null) {
                        alias = "";
                    }
                    aliasMap.addCache(followEntity.getFid(), alias);
                }
                // FollowUidsNotifyHelper is updated only when the query returned a list; on a null
                // result or an exception it is not called.
                FollowUidsNotifyHelper.getInstance().update(this.followList.asList());
            }
        } catch (Exception e) {
            LogUtil.e(FollowedDataCache.class.getSimpleName(), Util.d(""), e);
        }
    }

    @Override
    public void clearCache() {
        isFollowMap.clearCache();
        aliasMap.clearCache();
        followList.clearCache();
    }

    @Override
    public void clearSourceCache() {
        sourceMap.clearCache();
    }

    @Override
    public String getAlias(String fid) {
        // Returns null for a null or empty fid and for a fid never cached, and "" for a cached fid
        // that has no alias.
        return aliasMap == null? null:(TextUtils.isEmpty(fid)?null:aliasMap.getCache(fid));
    }

    @Override
    public Boolean getIsFollow(@Nullable String fid) {
        return fid==null?null: isFollowMap.getCache(fid);
    }

    @Override
    public boolean getIsFollowNotNull(@Nullable String fid) {
        // Collapses the three-state result, so both null (unknown) and false come back as false.
        return fid==null?false:(isFollowMap.getCache(fid) == Boolean.TRUE);
    }

    @Override
    public String getSource(String fid) {
        return sourceMap.getCache(fid);
    }

    @Override
    public void putAlias(String uid, String fid, String alias) {
        if (fid == null || uid == null) return;
        // Only aliases set by the logged-in user are cached
        if(!uid.equals(RepoHelper.getUid())) {
            return;
        }
        if(alias == null) {
            alias = "";
        }
        String oldAlias = getAlias(fid);
        // Posts AliasUpdateEvent whenever the new alias differs from the cached one, including
        // when nothing was cached yet; for example, old null with new "" still posts. The cache is
        // written only after posting.
        if(oldAlias!=null&&!oldAlias.equals(alias) || !alias.equals(oldAlias)) {
            EventbusUtil.post(new AliasUpdateEvent(fid));
        }

        aliasMap.addCache(fid, alias);
    }

    @Override
    public void putIsFollow(String fid, Boolean isFollow) {
        if(fid==null) {
            return;
        }
        // A null flag is still stored in the map, but only a non-null flag changes the fid list
        // and re-notifies FollowUidsNotifyHelper.
        isFollowMap.addCache(fid, isFollow);
        if(isFollow!=null) {
            ListUtils.addOrRemove(followList.asList(), fid, isFollow);
            FollowUidsNotifyHelper.getInstance().update(followList.asList());
        }
    }

    @Override
    public void putSourceData(String uid, String source) {
        sourceMap.addCache(uid, source);
    }
}
