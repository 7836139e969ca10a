/*
 * Enriches each emitted page of users with follow entities, queried for the repository's own uid
 * against the page's uids, and posts the merged page through FollowRepoImp$24$1. Each change
 * removes the observer left on the previous lookup before handling the new page, so only the
 * latest page's lookup feeds the exposed LiveData. A null page posts null, and null or empty data
 * posts an empty typed page.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FollowRepoImp$24 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp repo;
    final MutableLiveData exposed;
    /**
     * Uid handed to the merge in FollowRepoImp$24$1; the query itself uses repo.getUid().
     */
    final String uid;
    /**
     * Last lookup and its observer. They are not reset after removal, so a later page removes the
     * same observer again, which LiveData treats as a no-op.
     */
    private LiveData lastSource;
    private Observer lastObserver;

    FollowRepoImp$24(FollowRepoImp followRepoImp, MutableLiveData mutableLiveData, String uid) {
        this.repo = followRepoImp;
        this.exposed = mutableLiveData;
        this.uid = uid;
    }


    public void onChanged(@Nullable final Paging<List<? extends UserInfo>> paging) {
        if (PatchProxy.proxy(new Object[]{paging}, this, changeQuickRedirect, false, 124585, new Class[]{Paging.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both are checked because they are assigned together only on the non-empty path; before
        // the first such page both are null.
        if (this.lastSource != null && this.lastObserver != null) {
            this.lastSource.removeObserver(this.lastObserver);
        }
        if (paging == null) {
            this.exposed.postValue(null);
            return;
        }
        final Paging type = paging.toType();
        List data = paging.getData();
        if (data != null && !data.isEmpty()) {
            List arrayList = new ArrayList();
            for (UserInfo userInfo : (List<UserInfo>) data) {
                if (userInfo != null) {
                    arrayList.add(userInfo.getUid());
                }
            }
            // Query keyed by the repository uid and the page's non-null uids, e.g. users X, null,
            // Y ask for X and Y.
            this.lastSource = this.repo.queryFollowsByUid(this.repo.getUid(), arrayList);
            this.lastObserver = new FollowRepoImp$24$1(this, type, data);
            this.lastSource.observeForever(this.lastObserver);
            return;
        }
        // Null or empty data skips the lookup and posts an empty typed page straight away.
        this.exposed.postValue(type.setData(new ArrayList<UserInfo>()));
    }

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124586, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onChanged((Paging) obj);
    }
}
