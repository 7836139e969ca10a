package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicefeed.feed.db.entity.GroupTopExpEntity;
import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * Group requests, plus local storage of GroupTopExpEntity rows keyed by group id.
 */
public interface GroupTopExpRepo extends RequestExecutor {

    b00.m_2 fetchGroupDetail(String localGroupId);
    b00.m_2 fetchGroupMembers(int showMember, String localGroupId);
    b00.m_2 fetchGroupFetch(String localGroupId);
    b00.m_2 fetchGroupBase(String localGroupId);
    b00.m_2 fetchGroupSetting(String localGroupId, String keys);
    b00.m_2 fetchGroupNotice(int page, int pageSize, String localGroupId);

    /**
     * 本地数据库增加
     */
    void insertGroupTopExp(GroupTopExpEntity entity);

    /**
     * 本地数据库变更
     */
    void updateTopExpInfo(String groupId, String topicId, long informId);

    /**
     * 数据库查询
     */
    GroupTopExpEntity queryTopExpInfoByGroupId(String groupId);

    /**
     * GroupRepoImp sends at most 50 distinct trimmed ids from this list.
     */
    b00.m_2 fetchGroupInfoBatch(List groupInfoIds);
}
