/*
 * Relays the one-shot result of a follow request. On its first callback the observer detaches from
 * the source LiveData and records a successful follow in the shared FollowedDataCache. It then
 * posts the result to the exposed LiveData and hands the proto back to the repository for message
 * handling.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceuser.cache.FollowedDataCache;
import com.netease.gl.serviceuser.proto.follow.FollowProto;

public class FollowResultObserver implements Observer<FollowProto> {
    final FollowRepoImp repo;
    final LiveData<FollowProto> liveData;
    final MutableLiveData exposed;

    FollowResultObserver(FollowRepoImp repo, LiveData<FollowProto> liveData,
                         MutableLiveData exposed) {
        this.repo = repo;
        this.liveData = liveData;
        this.exposed = exposed;
    }

    @Override
    public void onChanged(FollowProto followProto) {
        // Detaching first makes this handler run once per request, even if the source emits again.
        liveData.removeObserver(this);
        if (followProto.getResult().isSuccess()) {
            FollowedDataCache.getInstance().putIsFollow(followProto.getUid(), true);
        }
        exposed.postValue(followProto.getResult());
        repo.handleNeedSendMsg(followProto);
    }
}
