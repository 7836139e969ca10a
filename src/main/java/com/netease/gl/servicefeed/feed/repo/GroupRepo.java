package com.netease.gl.servicefeed.feed.repo;

import be.m_2;

import com.netease.gl.servicefeed.feed.db.entity.GroupTopExpEntity;
import com.netease.gl.servicefeed.feed.model.group.GroupFollowProtoResult;
import com.netease.gl.servicefeed.feed.model.group.GroupProtoResult;
import com.netease.gl.servicefeed.feed.model.group.SquareGroup;
import com.netease.gl.servicefeed.feed.model.group.SquareHotGroup;
import com.netease.gl.servicenet.executor.UserExecuteRepo;

import java.util.List;

public interface GroupRepo extends UserExecuteRepo {
    m_2<List<SquareGroup>> loadGroups(int type, String level);

    m_2<List<SquareHotGroup>> loadHotGroup(String level, String gameId);

    m_2<GroupProtoResult> loadGroup(String groupId);

    m_2<GroupFollowProtoResult> requestFollowGroup(String groupId);

    m_2<GroupFollowProtoResult> requestUnFollowGroup(String groupId);

    GroupTopExpEntity queryTopExpInfoByGroupId(String groupId);

    int deleteTopExpInfoByGroupId(String groupId,String uid);

    void insertGroupTopExp(GroupTopExpEntity entity);

    void updateGroupTopExpInfo(String groupId, String uid, long sendExp);

    m_2<Boolean> blockFeed(String groupId, String feedId);
}
