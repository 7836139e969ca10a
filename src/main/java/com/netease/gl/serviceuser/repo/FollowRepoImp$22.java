/*
 * Answers a one-shot yes/no question from a stored follow entity. After the first change it
 * detaches from its source and posts true only when an entity is present and its flag equals 1. A
 * null entity, or any other flag value, yields false.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceuser.db.entity.FollowEntity;

public class FollowRepoImp$22 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp repo;
    final LiveData liveData;
    final MutableLiveData exposed;

    FollowRepoImp$22(FollowRepoImp followRepoImp, LiveData liveData, MutableLiveData mutableLiveData) {
        this.repo = followRepoImp;
        this.liveData = liveData;
        this.exposed = mutableLiveData;
    }

    public void onChanged(@Nullable FollowEntity followEntity) {
        if (PatchProxy.proxy(new Object[]{followEntity}, this, changeQuickRedirect, false, 124579, new Class[]{FollowEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Detaching first keeps this a single answer; later updates of the entity do not repost.
        this.liveData.removeObserver(this);
        // Starts false so that both the missing-entity case and any flag other than 1 fall through
        // to false, e.g. flag 1 posts true, while flag 0 or 2 posts false.
        boolean z = false;
        if (followEntity != null) {
            if (followEntity.getFlag() == 1) {
                z = true;
            }
        }
        this.exposed.postValue(Boolean.valueOf(z));
    }

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124580, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onChanged((FollowEntity) obj);
    }
}
