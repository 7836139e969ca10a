/*
 * Waits for the first UserInfoProto from a LiveData, then detaches and republishes it with its
 * result as an ApiResult on a separate MutableLiveData.
 */
package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceuser.proto.UserInfoProto;

import api.ApiResult;

class ExposeOnceObserver implements Observer<UserInfoProto> {
    final FeedUserRepoImp repo;
    final LiveData liveData;
    final MutableLiveData exposed;

    ExposeOnceObserver(FeedUserRepoImp feedUserRepoImp, LiveData liveData, MutableLiveData mutableLiveData) {
        this.repo = feedUserRepoImp;
        this.liveData = liveData;
        this.exposed = mutableLiveData;
    }

    @Override
    public void onChanged(UserInfoProto userInfoProto) {
        // The observer is removed before posting, so later emissions from liveData are never
        // forwarded. postValue hands the value to the main thread asynchronously.
        this.liveData.removeObserver(this);
        this.exposed.postValue(new ApiResult<>(userInfoProto.getResult(), userInfoProto));
    }
}
