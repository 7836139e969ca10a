/*
 * Defines the application-wide profile that exposes global repositories, per-user database caches,
 * executors and the network client, with static helpers to reach it from anywhere.
 */
package com.netease.gl.service.base.base;

import android.app.Application;
import android.content.Context;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.executor.GLExecutors;

public interface GLAppProfile extends GLAppProfileAction {

    static GLAppProfile get(){
        // Casts the base application's profile, so this throws ClassCastException if that profile
        // does not implement this interface.
        return (GLAppProfile) BaseApplication.getProfile();
    }

    static Context getContext(){
        return AppProfile.getContext();
    }

    GlobalRepos getGlobalRepos();

    GLUserDBCache getUseDB(String uid);

    GLExecutors getExecutors();

    GLClient getClient();

    /*
     需要初始化方法的repos，请使用此方法进行初始化
     */
    void initRepos(Application app);
}
