/*
 * A one-shot observer for a user-info fetch. On the first reply it detaches, stores the returned
 * users in UserInfoCache, and then posts an ApiResult with the result code and the users to the
 * exposed LiveData.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceuser.cache.UserInfoCache;
import com.netease.gl.serviceuser.proto.GetUserInfoProto;

import api.ApiResult;

class UserInfoOnceObserver implements Observer<GetUserInfoProto> {
    final UInfoRepoImp repo;

    /**
     * 拉取新数据.
     */
    final LiveData liveData;

    /**
     * 目标结果.
     */
    final MutableLiveData exposed;

    UserInfoOnceObserver(UInfoRepoImp repo,LiveData liveData, MutableLiveData exposed) {
        this.repo=repo;
        this.liveData=liveData;
        this.exposed = exposed;
    }

    @Override
    public void onChanged(GetUserInfoProto proto) {
        liveData.removeObserver(this);
        // Caching comes before the post, so code reacting to the exposed result already finds
        // these users in the cache. The cache is written even when the result reports failure.
        UserInfoCache.getInstance().putAll(proto.getUserInfos());
        exposed.postValue(new ApiResult<>(proto.getResult(),proto.getUserInfos()));
    }
}
