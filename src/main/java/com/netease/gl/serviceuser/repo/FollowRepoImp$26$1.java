/*
 * Completes a single-user lookup for FollowRepoImp$26. Each time the follow query emits, it merges
 * the captured one-element user list with the stored follow entities through
 * FollowInfoImpl.buildAsUserInfo, using the repository uid. It posts the resulting list directly,
 * with no Paging wrapper.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceuser.db.entity.FollowEntity;

import java.util.List;

public class FollowRepoImp$26$1 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp$26 outer;
    /**
     * One-element list holding the user whose follow state is being resolved; created by the outer
     * observer.
     */
    final List val$userInfos;

    FollowRepoImp$26$1(FollowRepoImp$26 followRepoImp$26, List list) {
        this.outer = followRepoImp$26;
        this.val$userInfos = list;
    }

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124594, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onChanged((List) obj);
    }

    public void onChanged(@Nullable List<FollowEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 124593, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posts on every emission of the lookup until FollowRepoImp$26 removes this observer for a
        // newer user.
        this.outer.exposed.postValue(FollowRepoImp.FollowInfoImpl.buildAsUserInfo(this.val$userInfos, list, this.outer.repo.uid));
    }
}
