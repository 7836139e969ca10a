/*
 * Runs when an unfollow request finishes. On a successful result it updates the repo's follow
 * cache for the uid, then deletes that user's timeline feed rows from the local database. A failed
 * result changes nothing.
 */
package com.netease.gl.serviceuser.repo;

import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.serviceuser.proto.follow.UnfollowProto;

/**
 * 取消关注结果回调，成功后同步缓存并删除该用户的时间线动态
 */
public class UnfollowCallback extends GLProtoExecutor.Callback<UnfollowProto> {

    final FollowRepoImp followRepo;

    final String uid;

    UnfollowCallback(FollowRepoImp followRepo, String uid) {
        this.followRepo = followRepo;
        this.uid = uid;
    }

    @Override
    public void onPostExecute(UnfollowProto proto) {
        if (proto.getResult().isSuccess()) {
            followRepo.syncFollowCacheData(uid, 2L);
            followRepo.database.feedDao().deleteTimelineFeed(uid);
        }
    }
}
