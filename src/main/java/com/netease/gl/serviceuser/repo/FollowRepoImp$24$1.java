/*
 * Completes a page for FollowRepoImp$24. On each emission of the follow lookup it merges the
 * stored follow entities with the captured user list through FollowInfoImpl.buildAsUserInfo and
 * posts the page carrying the merged data. Unlike FollowRepoImp$23$1, the uid passed to the merge
 * is the one stored in the outer observer, not the repository's field.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.db.entity.FollowEntity;

import java.util.List;

public class FollowRepoImp$24$1 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp$24 outer;
    /**
     * Typed page from the outer observer whose data is replaced by the merged list.
     */
    final Paging val$paging;
    final List val$userInfos;

    FollowRepoImp$24$1(FollowRepoImp$24 followRepoImp$24, Paging paging, List list) {
        this.outer = followRepoImp$24;
        this.val$paging = paging;
        this.val$userInfos = list;
    }

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124588, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onChanged((List) obj);
    }

    public void onChanged(@Nullable List<FollowEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 124587, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The merge uses outer.uid from the constructor of FollowRepoImp$24, while the lookup
        // answered here was keyed by repo.getUid(); every emission reposts the page.
        this.outer.exposed.postValue(this.val$paging.setData(FollowRepoImp.FollowInfoImpl.buildAsUserInfo(this.val$userInfos, list, this.outer.uid)));
    }
}
