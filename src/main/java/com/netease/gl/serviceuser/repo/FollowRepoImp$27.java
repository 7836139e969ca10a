/*
 * First stage of turning a follow-entity query into a list of full user infos. It takes one
 * emission from result, then either posts an empty list or starts a user-info query by uid. That
 * query is handed to FollowRepoImp$27$1, which posts the final list into exposed. Both stages
 * detach after one emission, so each call produces a single answer.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceuser.db.entity.FollowEntity;

import java.util.Collections;
import java.util.List;

public class FollowRepoImp$27 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Output shared with the second stage; it receives either an empty list from here or the
     * user-info list from FollowRepoImp$27$1.
     */
    final MutableLiveData exposed;
    final FollowRepoImp outer;
    final LiveData result;

    FollowRepoImp$27(FollowRepoImp followRepoImp, LiveData liveData, MutableLiveData mutableLiveData) {
        this.outer = followRepoImp;
        this.result = liveData;
        this.exposed = mutableLiveData;
    }

    public void onChanged(@Nullable List<FollowEntity> entities) {
        if (!PatchProxy.proxy(new Object[]{entities}, this, changeQuickRedirect, false, 124595, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Detaching before branching keeps later database changes from starting the chain
            // again.
            this.result.removeObserver(this);
            if (entities == null) {
                // A null entity list becomes an empty list, so this branch never posts null.
                this.exposed.postValue(Collections.emptyList());
            } else {
                LiveData userInfoResult = this.outer.queryUserInfoByUids(entities);
                // observeForever has no lifecycle owner, so the inner observer has to remove
                // itself, which it does on its first call.
                userInfoResult.observeForever(new FollowRepoImp$27$1(this, userInfoResult));
            }
        }
    }

    @Override
    public void onChanged(@Nullable Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124596, new Class[]{Object.class}, Void.TYPE).isSupported) {
            onChanged((List) obj);
        }
    }
}
