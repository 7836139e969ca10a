package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.db.entity.FollowEntity;

import java.util.List;

/**
 * 关注关系观察者，将关注关系合并到分页用户信息中
 */
public class FollowUserInfoFetchObserver implements Observer<List<FollowEntity>> {

    final FollowRepoImp$18 observer;

    final Paging paging;

    final List userInfos;

    FollowUserInfoFetchObserver(FollowRepoImp$18 observer, Paging paging, List userInfos) {
        this.observer = observer;
        this.paging = paging;
        this.userInfos = userInfos;
    }

    /**
     * The observer stays registered, so it posts on every emission. Only the paging is posted,
     * with no count, and it is merged against the repo's uid.
     */
    @Override
    public void onChanged(@Nullable List<FollowEntity> followEntityList) {
        observer.exposed.postValue(paging.setData(FollowRepoImp.FollowInfoImpl.buildAsUserInfo(userInfos, followEntityList, observer.repo.uid)));
    }
}
