/*
 * Resolves the follow state of one user at a time. Each emitted UserInfo is wrapped in a
 * one-element list, its uid is queried through queryMyFollows, and FollowRepoImp$26$1 posts the
 * merged list. Before each new user the previous lookup's observer is removed and the fields are
 * cleared, so only the latest user feeds the exposed LiveData. A null user posts an empty list.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FollowRepoImp$26 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp repo;
    final MutableLiveData exposed;
    /**
     * Lookup currently observed forever and its observer; set together after registration and
     * cleared together on the next change.
     */
    private LiveData followsSource;
    private Observer followsObserver;

    FollowRepoImp$26(FollowRepoImp followRepoImp, MutableLiveData mutableLiveData) {
        this.repo = followRepoImp;
        this.exposed = mutableLiveData;
    }

    public void onChanged(@Nullable UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 124591, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleanup runs before the null check, so a null user also stops the previous user's lookup
        // from posting.
        if (this.followsSource != null) {
            this.followsSource.removeObserver(this.followsObserver);
            this.followsSource = null;
            this.followsObserver = null;
        }
        if (userInfo != null) {
            // User U becomes [U] for the merge and the uid of U becomes the one-element query
            // list, matching the list shape used by the paged flows.
            List singletonList = Collections.singletonList(userInfo);
            ArrayList arrayList = new ArrayList();
            arrayList.add(userInfo.getUid());
            LiveData source = this.repo.queryMyFollows(arrayList);
            Observer observer = new FollowRepoImp$26$1(this, singletonList);
            source.observeForever(observer);
            this.followsSource = source;
            this.followsObserver = observer;
            return;
        }
        // A null user posts an immutable empty list; the pending lookup has already been removed,
        // so no earlier result follows it.
        this.exposed.postValue(Collections.emptyList());
    }

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124592, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onChanged((UserInfo) obj);
    }
}
