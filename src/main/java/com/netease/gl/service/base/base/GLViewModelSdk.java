package com.netease.gl.service.base.base;

import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.UserRepos;

/** What a view model hands its callers: the app's repositories, the signed-in user's, and who that is. */
public interface GLViewModelSdk {
    GlobalRepos getGlobalRepos();

    UserRepos getUserRepos();

    String getUid();

    boolean isMyself(String uid);
}
