/*
 * Forwards the result part of the first unfollow reply to the exposed LiveData and detaches from
 * the source, so later emissions are not forwarded.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceuser.proto.follow.UnfollowProto;

/**
 * 取消关注结果观察者，收到一次结果后即移除自身
 */
public class UnfollowResultObserver implements Observer<UnfollowProto> {

    final FollowRepoImp followRepo;

    final LiveData liveData;

    final MutableLiveData exposed;

    UnfollowResultObserver(FollowRepoImp followRepo, LiveData liveData, MutableLiveData exposed) {
        this.followRepo = followRepo;
        this.liveData = liveData;
        this.exposed = exposed;
    }

    @Override
    public void onChanged(@Nullable UnfollowProto unfollowProto) {
        liveData.removeObserver(this);
        // Only the result object is posted; the rest of the proto is dropped.
        exposed.postValue(unfollowProto.getResult());
    }
}
