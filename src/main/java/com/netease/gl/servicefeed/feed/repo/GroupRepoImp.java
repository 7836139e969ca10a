/*
 * Implements group operations by two routes. Local top-exp rows go through
 * database.groupTopExpDao(), called directly with no scheduler chosen here. Group lists, details,
 * follow changes and feed blocking are sent as protos through protoExecutor.rxExecute and reshaped
 * into typed Observables. The two routes share no state in this class, and each call stands on its
 * own.
 */
package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicefeed.feed.db.entity.GroupTopExpEntity;
import com.netease.gl.servicefeed.feed.proto.group.GroupDetailProto;
import com.netease.gl.servicefeed.feed.model.group.GroupFollowProtoResult;
import com.netease.gl.servicefeed.feed.model.group.GroupProtoResult;
import com.netease.gl.servicefeed.feed.model.group.SquareGroup;
import com.netease.gl.servicefeed.feed.model.group.SquareHotGroup;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedBlockProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFollowProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupListProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupUnFollowProto;
import com.netease.gl.servicefeed.feed.proto.group.SquareHotGroupProto;

import java.util.ArrayList;
import java.util.List;

public class GroupRepoImp extends UserRepoImp implements GroupRepo, UserRepo {

    public GroupRepoImp(UserRepoImp parent, UserRepos collector) {
        super(parent, collector);
    }

    @Override
    public void insertGroupTopExp(GroupTopExpEntity entity) {
        database.groupTopExpDao().insertGroupTopExp(entity);
    }

    @Override
    public GroupTopExpEntity queryTopExpInfoByGroupId(String groupId) {
        return database.groupTopExpDao().queryTopExpInfoByGroupId(groupId);
    }

    @Override
    public io.reactivex.Observable<List<SquareGroup>> loadGroups(int page, String squareId) {
        return protoExecutor.rxExecute(new GroupListProto(page, squareId))
                .map(proto -> proto.getGroupList() != null ? proto.getGroupList() : new ArrayList<SquareGroup>());
    }

    @Override
    public io.reactivex.Observable<List<SquareHotGroup>> loadHotGroup(String configGroupId, String squareId) {
        return protoExecutor.rxExecute(new SquareHotGroupProto(configGroupId, squareId))
                .map(proto -> proto.getHotGroupList() != null ? proto.getHotGroupList() : new ArrayList<SquareHotGroup>());
    }

    @Override
    public io.reactivex.Observable<GroupProtoResult> loadGroup(String groupId) {
        return protoExecutor.rxExecute(new GroupDetailProto(groupId)).map(GroupDetailProto::getGroupResult);
    }

    @Override
    public io.reactivex.Observable<GroupFollowProtoResult> requestFollowGroup(String groupId) {
        return protoExecutor.rxExecute(new GroupFollowProto(groupId)).map(GroupFollowProto::getFollowResult);
    }

    @Override
    public io.reactivex.Observable<GroupFollowProtoResult> requestUnFollowGroup(String groupId) {
        return protoExecutor.rxExecute(new GroupUnFollowProto(groupId)).map(GroupUnFollowProto::getUnFollowResult);
    }

    @Override
    public int deleteTopExpInfoByGroupId(String groupId, String expFeedId) {
        // Returns the DAO's int result unchanged, with both ids passed straight through.
        return database.groupTopExpDao().deleteTopExpInfoByGroupId(groupId, expFeedId);
    }

    @Override
    public void updateGroupTopExpInfo(String groupId, String expFeedId, long topTime) {
        // Forwards to the DAO's updateExpInfo, the only method here whose repo name and DAO name
        // differ.
        database.groupTopExpDao().updateExpInfo(groupId, expFeedId, topTime);
    }

    @Override
    public io.reactivex.Observable<Boolean> blockFeed(String groupId, String feedId) {
        // A failed status becomes false in the stream rather than an error, so subscribers must
        // check the boolean to learn whether the block succeeded.
        return protoExecutor.rxExecute(new GroupFeedBlockProto(groupId, feedId)).map(proto -> proto.getResult().isSuccess());
    }
}
