package com.netease.gl.service.base.repo;

import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceaccount.repo.AuthRepo;

/**
 * The app-wide repositories: sign-in, the home (device) data, chat extras, and the signed-in user's
 * repositories (null while signed out).
 */
public interface GlobalRepos {

    AuthRepo getAuthRepo();

    ChatExtRepo getChatExtRepo();

    HomeRepo getHomeRepo();

    String getUid();

    UserRepos getUserRepos();
}
