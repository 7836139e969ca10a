/*
 * Runnable that stores one new follow entry while the INFO sync flag is raised. It inserts the
 * entity into the database and resets getMyFollowedHelper and mUserServiceQueryHelper. It then
 * adds the entity through cacheFollowed and records its alias in FollowedDataCache. Any exception
 * is logged, and the flag is lowered afterwards.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceuser.cache.FollowedDataCache;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.xcrash.Util;

public class FollowRepoImp$6 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp outer;
    final FollowEntity followEntity;

    FollowRepoImp$6(FollowRepoImp followRepoImp, FollowEntity followEntity) {
        this.outer = followRepoImp;
        this.followEntity = followEntity;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124613, new Class[0], Void.TYPE).isSupported) {
            // The cast assumes getSyncing returns a MutableLiveData for this tag; otherwise
            // ClassCastException is thrown before the try block.
            MutableLiveData<Boolean> syncing = (MutableLiveData) this.outer.repos.getSyncRepo().getSyncing(SyncTag.INFO);
            try {
                // The flag is raised inside the try but lowered after it, so it returns to false
                // whether or not a step throws.
                syncing.postValue(Boolean.valueOf(true));
                this.outer.database.followDao().insertFollows(this.followEntity);
                // The helpers and caches are touched only after the insert returns; if
                // insertFollows throws, all later steps are skipped.
                this.outer.getMyFollowedHelper.reset();
                this.outer.mUserServiceQueryHelper.reset();
                this.outer.cacheFollowed(this.followEntity);
                FollowedDataCache.getInstance().putAlias(this.followEntity.getUid(), this.followEntity.getFid(), this.followEntity.getAlias());
            } catch (Exception e) {
                String str = Util.d("");
                LogUtil.e(Util.d(""), str + e.getMessage());
            }
            syncing.postValue(Boolean.valueOf(false));
        }
    }
}
