package com.netease.gl.serviceuser.cache;

import androidx.lifecycle.MutableLiveData;

public interface IRecommendAvatarCache {

    boolean isNeedQuery(String uid);

    void queryRemote(String uid);

    void clearCache();

    boolean isQuerying();

    boolean isShowLoading();

    MutableLiveData observeQueryResult();

    MutableLiveData observeRecommendResult();

    MutableLiveData observeNewUserRecommendResult();

    MutableLiveData observeOldUserRecommendResult();

    void query();
}
