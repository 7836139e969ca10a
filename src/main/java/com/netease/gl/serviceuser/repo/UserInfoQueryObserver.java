/*
 * Receives the first user info list from the query and detaches. It then builds the follow list on
 * the disk IO executor through BuildFollowListTask, moving the build and the cache update off the
 * main thread where observeForever observers are called.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;

import java.util.List;

/**
 * 用户信息查询结果观察者，收到结果后在磁盘线程构建关注列表
 */
public class UserInfoQueryObserver implements Observer<List<UserInfoPojoDbFull>> {

    final UserInfoQueryTask queryTask;

    UserInfoQueryObserver(UserInfoQueryTask queryTask) {
        this.queryTask = queryTask;
    }

    @Override
    public void onChanged(@Nullable List<UserInfoPojoDbFull> userInfoDbFulls) {
        queryTask.liveData.removeObserver(this);
        ((UserRepoImp) (queryTask.saveTask.observer.followRepo)).executors.diskIO().execute(new BuildFollowListTask(this, userInfoDbFulls));
    }
}
