/*
 * Starts the follow-list load chain. On the first list of follow entities it detaches from the
 * source LiveData and hands the list to a save task on the disk IO executor. It passes itself
 * along so later steps can reach the repo and the exposed LiveData.
 */
package com.netease.gl.serviceuser.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceuser.db.entity.FollowEntity;

import java.util.List;

/**
 * 关注关系观察者，收到一次结果后移除自身并在磁盘线程存储
 */
public class FollowEntityObserver implements Observer<List<FollowEntity>> {
    final FollowRepoImp followRepo;

    final LiveData followLiveData;

    final MutableLiveData exposed;

    FollowEntityObserver(FollowRepoImp followRepo, LiveData followLiveData, MutableLiveData exposed) {
        this.followRepo = followRepo;
        this.followLiveData = followLiveData;
        this.exposed = exposed;
    }

    @Override
    public void onChanged(@Nullable List<FollowEntity> followEntityList) {
        // Removing first makes this one-shot, so later emissions start no further saves.
        followLiveData.removeObserver(this);
        ((UserRepoImp) followRepo).executors.diskIO().execute(new FollowEntitySaveTask(this, followEntityList));
    }
}
