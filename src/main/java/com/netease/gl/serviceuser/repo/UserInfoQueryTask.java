/*
 * Run on the main thread because LiveData.observeForever requires it. It registers a
 * UserInfoQueryObserver on the user info query LiveData.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;

/**
 * 用户信息查询任务
 */
public class UserInfoQueryTask implements Runnable {

    final FollowEntitySaveTask saveTask;

    final LiveData liveData;

    UserInfoQueryTask(FollowEntitySaveTask saveTask, LiveData liveData) {
        this.saveTask = saveTask;
        this.liveData = liveData;
    }

    @Override
    public void run() {
        liveData.observeForever(new UserInfoQueryObserver(UserInfoQueryTask.this));
    }
}
