/*
 * Turns each emitted page of users into a page enriched with the current account's follow state,
 * keeping at most one follow lookup attached at a time. Every change first detaches the previous
 * lookup and its FollowRepoImp$23$1 observer, so a result for an older page cannot overwrite a
 * newer one. A null page posts null, and null or empty data posts an empty typed page. Otherwise
 * the non-null uids are queried through queryMyFollows.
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

public class FollowRepoImp$23 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp repo;
    final MutableLiveData exposed;
    /**
     * Lookup currently observed forever, paired with lookupObserver; both are null when nothing is
     * pending and are set or cleared together.
     */
    private LiveData lookup;
    private Observer lookupObserver;

    FollowRepoImp$23(FollowRepoImp followRepoImp, MutableLiveData mutableLiveData) {
        this.repo = followRepoImp;
        this.exposed = mutableLiveData;
    }

    /**
     * Does nothing when no lookup is attached, so it can run at the start of every change.
     */
    private void detachLookup() {
        if (this.lookup != null) {
            this.lookup.removeObserver(this.lookupObserver);
            this.lookup = null;
            this.lookupObserver = null;
        }
    }


    public void onChanged(@Nullable final Paging<List<? extends UserInfo>> paging) {
        if (PatchProxy.proxy(new Object[]{paging}, this, changeQuickRedirect, false, 124581, new Class[]{Paging.class}, Void.TYPE).isSupported) {
            return;
        }
        // Detaching comes before the null check, so a null or empty page also cancels a pending
        // lookup for the previous page.
        detachLookup();
        if (paging == null) {
            this.exposed.postValue(null);
            return;
        }
        final Paging type = paging.toType();
        List data = paging.getData();
        if (data != null && !data.isEmpty()) {
            List arrayList = new ArrayList();
            // Collects uids of non-null users only, e.g. [A, null, B] queries two uids while the
            // merge still receives all three entries.
            for (UserInfo userInfo : (List<UserInfo>) data) {
                if (userInfo != null) {
                    arrayList.add(userInfo.getUid());
                }
            }
            // Kept in fields so the next page or detachLookup can remove exactly this observer.
            this.lookup = this.repo.queryMyFollows(arrayList);
            this.lookupObserver = new FollowRepoImp$23$1(this, type, data);
            this.lookup.observeForever(this.lookupObserver);
            return;
        }
        this.exposed.postValue(type.setData(new ArrayList<UserInfo>()));
    }

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124582, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onChanged((Paging) obj);
    }
}
