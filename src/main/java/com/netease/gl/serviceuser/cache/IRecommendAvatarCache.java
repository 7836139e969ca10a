package com.netease.gl.serviceuser.cache;

import androidx.lifecycle.MutableLiveData;

public interface IRecommendAvatarCache {

    boolean isNeedQuery(String uid);

    void queryRemote(String uid);

    boolean isShowLoading();

    MutableLiveData observeQueryResult();

    MutableLiveData observeNewUserRecommendResult();

    MutableLiveData observeOldUserRecommendResult();

    void query();
}
