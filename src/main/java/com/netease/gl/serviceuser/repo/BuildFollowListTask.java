/*
 * Runs on the disk IO thread as the last step of the follow-list load. It joins the save task's
 * follow entities with the user info rows from the database, refreshes the shared user cache with
 * the users found, and posts the joined list to the LiveData exposed by the first observer in the
 * chain.
 */
package com.netease.gl.serviceuser.repo;

import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.cache.UserInfoCache;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 构建关注列表任务，补全数据之间的链接
 */
public class BuildFollowListTask implements Runnable {

    final UserInfoQueryObserver parent;
    final List userInfoDbFulls;

    BuildFollowListTask(UserInfoQueryObserver parent, List userInfoDbFulls) {
        this.parent = parent;
        this.userInfoDbFulls = userInfoDbFulls;
    }

    @Override
    public void run() {
        try {
            List<FollowInfo> results = FollowRepoImp.FollowInfoImpl.buildAsFollow(parent.queryTask.saveTask.followEntities, userInfoDbFulls);
            if (results != null && !results.isEmpty()) {
                List<UserInfoEntity> userInfoEntities = new ArrayList<>();
                for (FollowInfo r : results) {
                    // Entries without user info are left out of the cache update but stay
                    // in the posted results.
                    if (r.getUinfo() != null) {
                        userInfoEntities.add(r.getUinfo());
                    }
                }
                UserInfoCache.getInstance().addOrUpdateUsers(userInfoEntities, false);
            }
            // Posted even when the list is null or empty, so listeners get a value unless the
            // build throws.
            parent.queryTask.saveTask.observer.exposed.postValue(results);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
