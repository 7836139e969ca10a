/*
 * Reads one followers response and publishes its hide value as an Integer, falling back to 0 when
 * the result is not successful. The observer detaches from its source on the first change, so only
 * one response is converted.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceuser.proto.follow.GetFollowersProto;

public class FollowRepoImp$19 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FollowRepoImp repo;
    final LiveData liveData;
    final MutableLiveData exposed;

    FollowRepoImp$19(FollowRepoImp followRepoImp, LiveData liveData, MutableLiveData mutableLiveData) {
        this.repo = followRepoImp;
        this.liveData = liveData;
        this.exposed = mutableLiveData;
    }

    public void onChanged(@Nullable GetFollowersProto getFollowersProto) {
        if (PatchProxy.proxy(new Object[]{getFollowersProto}, this, changeQuickRedirect, false, 124572, new Class[]{GetFollowersProto.class}, Void.TYPE).isSupported) {
            return;
        }
        // One-shot: unregistering before reading means later responses from the same source are
        // not converted.
        this.liveData.removeObserver(this);
        MutableLiveData mutableLiveData = this.exposed;
        // The default of 0 covers unsuccessful results, e.g. a failed call posts 0 whatever its
        // hide field holds.
        int i = 0;
        if (getFollowersProto.getResult().isSuccess()) {
            i = getFollowersProto.getHide();
        }
        mutableLiveData.postValue(Integer.valueOf(i));
    }

    @Override
    public void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124573, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onChanged((GetFollowersProto) obj);
    }
}
