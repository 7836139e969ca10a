/*
 * Declares group requests on top of RequestExecutor. The fetch methods return untyped Observables
 * keyed by a local group id, and three methods read or write top-exp rows in the local database
 * synchronously.
 */
package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicefeed.feed.db.entity.GroupTopExpEntity;
import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

public interface GroupTopExpRepo extends RequestExecutor {

    io.reactivex.Observable fetchGroupDetail(String localGroupId);
    io.reactivex.Observable fetchGroupMembers(int showMember, String localGroupId);
    io.reactivex.Observable fetchGroupFetch(String localGroupId);
    io.reactivex.Observable fetchGroupBase(String localGroupId);
    io.reactivex.Observable fetchGroupSetting(String localGroupId, String keys);
    /**
     * Paged by page and page size, with the group id last, as in fetchGroupMembers.
     */
    io.reactivex.Observable fetchGroupNotice(int page, int pageSize, String localGroupId);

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

    io.reactivex.Observable fetchGroupInfoBatch(List groupInfoIds);
}
