package com.netease.gl.serviceadmin.admin.repo;

import be.m_2;
import com.netease.gl.serviceadmin.admin.model.AdminFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import java.util.List;

/**
 * What a circle admin may do to feeds, comments and users, and the lists an admin works on.
 */
public interface AdminRepo {
    m_2<GLResult> commentDelete(String commentId);

    m_2<GLResult> silenceComment(String commentId);

    m_2<GLResult> silenceFeed(String feedId);

    m_2<GLResult> blockUser(String userId);

    m_2<GLResult> unSilenceFeed(String feedId);

    m_2<GLResult> darkRoomUser(String userId, int duration);

    m_2<GLResult> darkRoomUserRelease(String userId);

    m_2<GLResult> unblockUser(String userId);

    m_2<GLResult> stickyComment(String id);

    m_2<GLResult> releaseStickyComment(String id);

    m_2<GLResult> stickyComment(String feedId, String commentId);

    m_2<GLResult> releaseStickyComment(String feedId, String commentId);

    m_2<GLResult> feedRecover(String feedId);

    m_2<GLResult> feedDelete(String feedId);

    m_2<GLResult<List<AdminFeed>>> getFeedList();

    m_2<GLResult<List<UserInfoPojoProto>>> getUserList();

    m_2<GLResult> addHandpick(String feedId, String commentId);

    m_2<GLResult> releaseHandpick(String feedId, String commentId);
}
