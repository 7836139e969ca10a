package com.netease.gl.serviceadmin.admin.repo;

import io.reactivex.Observable;
import com.netease.gl.serviceadmin.admin.model.AdminFeed;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import java.util.List;

/**
 * What a circle admin may do to feeds, comments and users, and the lists an admin works on.
 */
public interface AdminRepo {
    Observable<GLResult> commentDelete(String commentId);

    Observable<GLResult> silenceComment(String commentId);

    Observable<GLResult> silenceFeed(String feedId);

    Observable<GLResult> blockUser(String userId);

    Observable<GLResult> unSilenceFeed(String feedId);

    Observable<GLResult> darkRoomUser(String userId, int duration);

    Observable<GLResult> darkRoomUserRelease(String userId);

    Observable<GLResult> unblockUser(String userId);

    Observable<GLResult> stickyComment(String id);

    Observable<GLResult> releaseStickyComment(String id);

    Observable<GLResult> stickyComment(String feedId, String commentId);

    Observable<GLResult> releaseStickyComment(String feedId, String commentId);

    Observable<GLResult> feedRecover(String feedId);

    Observable<GLResult> feedDelete(String feedId);

    Observable<GLResult<List<AdminFeed>>> getFeedList();

    Observable<GLResult<List<UserInfoPojoProto>>> getUserList();

    Observable<GLResult> addHandpick(String feedId, String commentId);

    Observable<GLResult> releaseHandpick(String feedId, String commentId);
}
