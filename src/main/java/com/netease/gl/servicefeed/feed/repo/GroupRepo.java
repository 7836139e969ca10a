/*
 * Declares group operations for the feed. Remote loads of square, hot and single groups, follow,
 * unfollow and feed blocking return RxJava Observables, while top-experience records keyed by
 * group and user id are read and written directly. It extends UserRepo, so implementations also
 * provide its members.
 */
package com.netease.gl.servicefeed.feed.repo;

import io.reactivex.Observable;

import com.netease.gl.servicefeed.feed.db.entity.GroupTopExpEntity;
import com.netease.gl.servicefeed.feed.model.group.GroupFollowProtoResult;
import com.netease.gl.servicefeed.feed.model.group.GroupProtoResult;
import com.netease.gl.servicefeed.feed.model.group.SquareGroup;
import com.netease.gl.servicefeed.feed.model.group.SquareHotGroup;
import com.netease.gl.service.base.repo.UserRepo;

import java.util.List;

public interface GroupRepo extends UserRepo {
    Observable<List<SquareGroup>> loadGroups(int type, String level);

    Observable<List<SquareHotGroup>> loadHotGroup(String level, String gameId);

    Observable<GroupProtoResult> loadGroup(String groupId);

    Observable<GroupFollowProtoResult> requestFollowGroup(String groupId);

    Observable<GroupFollowProtoResult> requestUnFollowGroup(String groupId);

    /**
     * Returns the record itself rather than an Observable, so the caller gets it on the calling
     * thread.
     */
    GroupTopExpEntity queryTopExpInfoByGroupId(String groupId);

    int deleteTopExpInfoByGroupId(String groupId,String uid);

    void insertGroupTopExp(GroupTopExpEntity entity);

    void updateGroupTopExpInfo(String groupId, String uid, long sendExp);

    Observable<Boolean> blockFeed(String groupId, String feedId);
}
