package com.netease.gl.servicepush.repo;

import com.netease.gl.service.base.repo.ChatRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;

/**
 * The signed-in user's notification repo and chat repo taken together. Both are told of sign-in and
 * sign-out by the user's repos themselves (NimRepoImp), so the composite has nothing of its own to start
 * or stop.
 */
public class CompositeNotificationRepoImp extends UserRepoImp implements CompositeNotificationRepo {
    public CompositeNotificationRepoImp(UserRepoImp userRepoImp, UserRepos repos, NotificationRepo notificationRepo, ChatRepo chatRepo) {
        super(userRepoImp, repos);
    }

    @Override
    public void onLogin() {
    }

    @Override
    public void onLogout() {
    }
}
