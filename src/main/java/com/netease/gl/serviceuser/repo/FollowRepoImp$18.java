/*
 * Observes one emission of a paged user list and republishes it with the current account's follow
 * state attached. On that first change it unregisters itself from the source. A null page posts
 * null, and a page with null or empty data posts an empty typed page. Otherwise it collects the
 * uid of each non-null user and hands the typed page and the original list to a
 * FollowUserInfoFetchObserver, which watches queryMyFollows and posts the merged result.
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

public class FollowRepoImp$18 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp repo;
    /**
     * Source observed by this instance; it is detached on the first delivery, so only one page is
     * ever handled.
     */
    final LiveData liveData;
    /**
     * Result handed back to callers; written with postValue, so it can be fed from a background
     * thread.
     */
    final MutableLiveData exposed;

    FollowRepoImp$18(FollowRepoImp followRepoImp, LiveData liveData, MutableLiveData mutableLiveData) {
        this.repo = followRepoImp;
        this.liveData = liveData;
        this.exposed = mutableLiveData;
    }


    public void onChanged(@Nullable final Paging<List<? extends UserInfo>> paging) {
        if (PatchProxy.proxy(new Object[]{paging}, this, changeQuickRedirect, false, 124568, new Class[]{Paging.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing itself first makes this a one-shot observer: later emissions of the source are
        // ignored even if this call returns early below.
        this.liveData.removeObserver(this);
        if (paging == null) {
            this.exposed.postValue(null);
            return;
        }
        final Paging type = paging.toType();
        List data = paging.getData();
        if (data != null && !data.isEmpty()) {
            List arrayList = new ArrayList();
            // Null entries are skipped for the uid list, but the untouched data list still goes to
            // the fetch observer, e.g. users [A, null, B] query the uids of A and B only.
            for (UserInfo userInfo : (List<UserInfo>) data) {
                if (userInfo != null) {
                    arrayList.add(userInfo.getUid());
                }
            }
            // Returns without posting; the exposed value is set later by the fetch observer once
            // the follow lookup emits.
            this.repo.queryMyFollows(arrayList).observeForever(new FollowUserInfoFetchObserver(this, type, data));
            return;
        }
        // Reached when data is null or empty, so callers get a page with an empty list rather than
        // null.
        this.exposed.postValue(type.setData(new ArrayList<UserInfo>()));
    }

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124569, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onChanged((Paging) obj);
    }
}
