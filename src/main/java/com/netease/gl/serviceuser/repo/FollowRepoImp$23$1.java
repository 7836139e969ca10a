/*
 * Completes a follows-list page for FollowRepoImp$23. When the follow lookup emits, it merges the
 * stored follow entities with the captured user list through FollowInfoImpl.buildAsUserInfo, using
 * the repository uid, and posts the page with that merged data. The outer observer registers it
 * and removes it when a newer page arrives.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.db.entity.FollowEntity;

import java.util.List;

public class FollowRepoImp$23$1 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp$23 outer;
    /**
     * Typed page built by the outer observer; its data is replaced with the merged list before
     * posting.
     */
    final Paging val$paging;
    /**
     * Original user list of the page, null entries included, as passed to the merge.
     */
    final List val$userInfos;

    FollowRepoImp$23$1(FollowRepoImp$23 followRepoImp$23, Paging paging, List list) {
        this.outer = followRepoImp$23;
        this.val$paging = paging;
        this.val$userInfos = list;
    }

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124584, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onChanged((List) obj);
    }

    public void onChanged(@Nullable List<FollowEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 124583, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs on every lookup emission, not once, so later emissions of the lookup repost the
        // page with refreshed follow state until the outer observer detaches it.
        this.outer.exposed.postValue(this.val$paging.setData(FollowRepoImp.FollowInfoImpl.buildAsUserInfo(this.val$userInfos, list, this.outer.repo.uid)));
    }
}
