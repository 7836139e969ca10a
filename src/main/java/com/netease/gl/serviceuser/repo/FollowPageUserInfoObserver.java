/*
 * Final step of the paged user query. It merges the follow entities into the page's users with
 * buildAsUserInfo, using the page query's uid, and posts the merged page with the count from the
 * original pair. It never removes itself, so each emission of the follow query posts again.
 */
package com.netease.gl.serviceuser.repo;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.db.entity.FollowEntity;

import java.util.List;

/**
 * 关注关系观察者，将关注关系合并到分页用户信息中
 */
public class FollowPageUserInfoObserver implements Observer<List<FollowEntity>> {

    final FollowPageQueryObserver observer;

    final Paging paging;

    final List userInfos;

    final Pair pagingIntegerPair;

    FollowPageUserInfoObserver(FollowPageQueryObserver observer, Paging paging, List userInfos, Pair pair) {
        this.observer = observer;
        this.paging = paging;
        this.userInfos = userInfos;
        this.pagingIntegerPair = pair;
    }

    @Override
    public void onChanged(@Nullable List<FollowEntity> followEntityList) {
        observer.exposed.postValue(new Pair(
                paging.setData(FollowRepoImp.FollowInfoImpl.buildAsUserInfo(userInfos, followEntityList, observer.uid)),
                pagingIntegerPair.second
        ));
    }
}
