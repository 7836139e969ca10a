/*
 * Second step of the follow-list load, run on disk IO. It writes each follow entity into the
 * repo's follow cache and the followed-data cache, then announces that follow data is ready. It
 * then starts a user info query for the followed users, whose LiveData is observed from the main
 * thread through a UserInfoQueryTask.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;

import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceuser.cache.FollowedDataCache;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.event.follow.FollowInitedEvent;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;

import java.util.List;

/**
 * 关注关系存储任务
 */
public class FollowEntitySaveTask implements Runnable {

    final FollowEntityObserver observer;

    final List followEntities;

    FollowEntitySaveTask(FollowEntityObserver observer, List followEntities) {
        this.observer = observer;
        this.followEntities = followEntities;
    }

    /**
     * Runs on disk IO. Each entity, its alias and its followed flag are cached by fid.
     */
    @Override
    public void run() {
        try {
            if (followEntities != null) {
                for (FollowEntity f : (List< FollowEntity>)followEntities) {
                    observer.followRepo.cacheFollowed(f);
                    FollowedDataCache.getInstance().putAlias(f.getUid(), f.getFid(), f.getAlias());
                    FollowedDataCache.getInstance().putIsFollow(f.getFid(), true);
                }
                // Posted only for a non-null list, tagged with the current user's uid from
                // RepoHelper.
                EventbusUtil.post(new FollowInitedEvent(RepoHelper.getUid()));
            }

            // Reached even for a null list. observeForever must be called on the main thread, so
            // the returned LiveData is handed to the main-thread executor rather than observed
            // here.
            LiveData<List<UserInfoPojoDbFull>> liveData = observer.followRepo.queryUserInfoByUids(followEntities);
            ((UserRepoImp) observer.followRepo).executors.mainThread().execute(new UserInfoQueryTask(FollowEntitySaveTask.this, liveData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
