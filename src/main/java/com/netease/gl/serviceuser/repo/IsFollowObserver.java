/*
 * Handles the reply to an is-follow query for one uid. On success it caches the flag in
 * IsFollowMeCache and posts it; otherwise it posts null. It then detaches, so only the first reply
 * is handled.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceuser.cache.IsFollowMeCache;
import com.netease.gl.serviceuser.proto.follow.IsFollowProto;

/**
 * 关注关系查询观察者
 */
public class IsFollowObserver implements Observer<IsFollowProto> {

    final FollowRepoImp followRepo;

    final String uid;

    final MutableLiveData exposed;

    final LiveData liveData;

    IsFollowObserver(FollowRepoImp followRepo, String uid, MutableLiveData exposed, LiveData liveData) {
        this.followRepo = followRepo;
        this.uid = uid;
        this.exposed = exposed;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(IsFollowProto proto) {
        if (proto.getResult().isSuccess()) {
            IsFollowMeCache.getInstance().putIsFollow(uid, proto.isFollow());
            exposed.postValue(proto.isFollow());
        } else {
            // Null lets callers tell a failed request apart from a false answer.
            exposed.postValue(null);
        }
        liveData.removeObserver(IsFollowObserver.this);
    }
}
