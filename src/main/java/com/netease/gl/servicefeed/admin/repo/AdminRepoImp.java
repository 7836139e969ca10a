/*
 * Implements the admin moderation calls by sending one request proto per action through the
 * inherited protoExecutor and turning each reply into a GLResult. Each single-action method
 * (delete, recover, sticky, dark room, block, silence, handpick) builds a proto from its ids and
 * executes it reactively. It rejects a null reply with requireNonNull and wraps only the reply's
 * result. The two list queries add a side step before wrapping: they store a JSON map of id to
 * operation type in shared preferences, and the feed query also pushes returned user infos into
 * the user info repository.
 */
package com.netease.gl.servicefeed.admin.repo;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.servicefeed.admin.model.AdminFeed;
import com.netease.gl.servicefeed.admin.proto.AddHandpickCommentProto;
import com.netease.gl.servicefeed.admin.proto.AddTopCommentProto;
import com.netease.gl.servicefeed.admin.proto.AdminDeleteCommentProto;
import com.netease.gl.servicefeed.admin.proto.AdminDeleteFeedProto;
import com.netease.gl.servicefeed.admin.proto.AdminFeedRecoverProto;
import com.netease.gl.servicefeed.admin.proto.AdminGetModifyFeedsProto;
import com.netease.gl.servicefeed.admin.proto.AdminGetModifyUsersProto;
import com.netease.gl.servicefeed.admin.proto.AdminReleaseStickyCommentProto;
import com.netease.gl.servicefeed.admin.proto.AdminSilenceCommentProto;
import com.netease.gl.servicefeed.admin.proto.AdminSilenceFeedProto;
import com.netease.gl.servicefeed.admin.proto.AdminStickyCommentProto;
import com.netease.gl.servicefeed.admin.proto.AdminUnSilenceFeedProto;
import com.netease.gl.servicefeed.admin.proto.AdminUserBlockProto;
import com.netease.gl.servicefeed.admin.proto.AdminUserDarkRoomProto;
import com.netease.gl.servicefeed.admin.proto.AdminUserDarkRoomReleaseProto;
import com.netease.gl.servicefeed.admin.proto.AdminUserUnblockProto;
import com.netease.gl.servicefeed.admin.proto.RemoveHandpickCommentProto;
import com.netease.gl.servicefeed.admin.proto.RemoveTopCommentProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;

/**
 * @description AdminRepo的实现类，该类实现了直接同服务器交互的逻辑
 */
public class AdminRepoImp extends UserRepoImp implements AdminRepo {

    /**
     * Hands both dependencies straight to UserRepoImp, which supplies the protoExecutor and repos
     * fields used below; this class declares no state of its own.
     */
    public AdminRepoImp(UserRepoImp userInfoRepo, UserRepos userRepos) {
        super(userInfoRepo, userRepos);
    }

    // ========================== Admin管理功能 ==========================
    @Override
    public Observable<GLResult> feedDelete(String feedId) {
        // Emits one GLResult carrying only the server's result for the delete. A null reply makes
        // requireNonNull throw inside map, so the Observable ends with a NullPointerException as
        // onError instead of a result.
        return protoExecutor.rxExecute(new AdminDeleteFeedProto(feedId)).map(adminDeleteFeedProto -> {
            Objects.requireNonNull(adminDeleteFeedProto, Util.d(""));
            return new GLResult(adminDeleteFeedProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> feedRecover(String feedId) {
        // Same shape as feedDelete: the reply's result is the only data passed on, so callers
        // learn success or failure but get no restored feed content.
        return protoExecutor.rxExecute(new AdminFeedRecoverProto(feedId)).map(adminFeedRecoverProto -> {
            Objects.requireNonNull(adminFeedRecoverProto, Util.d(""));
            return new GLResult(adminFeedRecoverProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> commentDelete(String commentId) {
        // Takes a comment id rather than a feed id; the reply is checked and wrapped exactly as in
        // the feed actions.
        return protoExecutor.rxExecute(new AdminDeleteCommentProto(commentId)).map(adminDeleteCommentProto -> {
            Objects.requireNonNull(adminDeleteCommentProto, Util.d(""));
            return new GLResult(adminDeleteCommentProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> releaseStickyComment(String feedId) {
        // This single-argument overload sends only the feed id through
        // AdminReleaseStickyCommentProto; the two-argument overload below targets one comment with
        // RemoveTopCommentProto instead.
        return protoExecutor.rxExecute(new AdminReleaseStickyCommentProto(feedId)).map(adminReleaseStickyCommentProto -> {
            Objects.requireNonNull(adminReleaseStickyCommentProto, Util.d(""));
            return new GLResult(adminReleaseStickyCommentProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> stickyComment(String feedId) {
        // Feed-only counterpart of the two-argument stickyComment, which uses AddTopCommentProto
        // with both ids.
        return protoExecutor.rxExecute(new AdminStickyCommentProto(feedId)).map(adminStickyCommentProto -> {
            Objects.requireNonNull(adminStickyCommentProto, Util.d(""));
            return new GLResult(adminStickyCommentProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> releaseStickyComment(String feedId, String commentId) {
        // Pairs with stickyComment(feedId, commentId); both ids go into the proto in the order
        // given.
        return protoExecutor.rxExecute(new RemoveTopCommentProto(feedId, commentId)).map(proto -> {
            Objects.requireNonNull(proto, Util.d(""));
            return new GLResult(proto.getResult());
        });
    }

    @Override
    public Observable<GLResult> stickyComment(String feedId, String commentId) {
        return protoExecutor.rxExecute(new AddTopCommentProto(feedId, commentId)).map(proto -> {
            Objects.requireNonNull(proto, Util.d(""));
            return new GLResult(proto.getResult());
        });
    }

    @Override
    public Observable<GLResult> darkRoomUser(String uid, int duration) {
        // duration is passed to the proto unchanged; no check or unit conversion is done here, so
        // its meaning and valid range rest with the proto and server.
        return protoExecutor.rxExecute(new AdminUserDarkRoomProto(uid, duration)).map(adminUserDarkRoomProto -> {
            Objects.requireNonNull(adminUserDarkRoomProto, Util.d(""));
            return new GLResult(adminUserDarkRoomProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> darkRoomUserRelease(String uid) {
        return protoExecutor.rxExecute(new AdminUserDarkRoomReleaseProto(uid)).map(adminUserDarkRoomReleaseProto -> {
            Objects.requireNonNull(adminUserDarkRoomReleaseProto, Util.d(""));
            return new GLResult(adminUserDarkRoomReleaseProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> blockUser(String uid) {
        // Block and unblock use separate protos but the same reply handling, so a caller can tell
        // them apart only by which method it called.
        return protoExecutor.rxExecute(new AdminUserBlockProto(uid)).map(adminUserBlockProto -> {
            Objects.requireNonNull(adminUserBlockProto, Util.d(""));
            return new GLResult(adminUserBlockProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> unblockUser(String uid) {
        return protoExecutor.rxExecute(new AdminUserUnblockProto(uid)).map(adminUserUnblockProto -> {
            Objects.requireNonNull(adminUserUnblockProto, Util.d(""));
            return new GLResult(adminUserUnblockProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> silenceFeed(String fid) {
        // Silence and unsilence act on a feed id; silenceComment below takes a comment id.
        return protoExecutor.rxExecute(new AdminSilenceFeedProto(fid)).map(adminSilenceFeedProto -> {
            Objects.requireNonNull(adminSilenceFeedProto, Util.d(""));
            return new GLResult(adminSilenceFeedProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> unSilenceFeed(String fid) {
        return protoExecutor.rxExecute(new AdminUnSilenceFeedProto(fid)).map(adminUnSilenceFeedProto -> {
            Objects.requireNonNull(adminUnSilenceFeedProto, Util.d(""));
            return new GLResult(adminUnSilenceFeedProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> silenceComment(String cid) {
        return protoExecutor.rxExecute(new AdminSilenceCommentProto(cid)).map(adminSilenceCommentProto -> {
            Objects.requireNonNull(adminSilenceCommentProto, Util.d(""));
            return new GLResult(adminSilenceCommentProto.getResult());
        });
    }

    @Override
    public Observable<GLResult<List<UserInfoPojoProto>>> getUserList() {
        return protoExecutor.rxExecute(new AdminGetModifyUsersProto())
                .map(p -> {
                    // Cache each user's operation type by uid
                    if (p != null && CollectionUtil.isNoEmpty(p.getUserList())) {
                        // Duplicate uids keep the last opType seen, e.g. users (a, 1) then (a, 2)
                        // store a -> 2. The whole map is serialized and written as one JSON string
                        // under a single preference key.
                        HashMap map = new HashMap<>();
                        for (UserInfoPojoProto userInfo : p.getUserList()) {
                            map.put(userInfo.getUid(), userInfo.getOpType());
                        }
                        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""),
                                JsonUtil.toJsonString(map));
                    }
                    // This step runs without checking the reply's success flag and passes p
                    // through unchanged, so a null reply still reaches the next map and fails
                    // there.
                    return p;
                }).map(p -> {
                    Objects.requireNonNull(p, Util.d(""));
                    // Wraps the user list exactly as returned; unlike getFeedList, no empty list
                    // is substituted, so the list may be whatever the proto holds.
                    return new GLResult<>(p.getResult(), p.getUserList());
                });
    }

    @Override
    public Observable<GLResult<List<AdminFeed>>> getFeedList() {
        return protoExecutor.rxExecute(new AdminGetModifyFeedsProto())
                .map(p -> {
                    // Caching and user info updates happen only for a non-null reply whose result
                    // reports success; any other reply goes straight to wrapping.
                    if (p != null && p.getResult().isSuccess()) {
                        if (CollectionUtil.isNoEmpty(p.getUserInfos())) {
                            // Pushes the users attached to the returned feeds into the user info
                            // repository reached through the inherited repos field.
                            repos.getUInfoRepo().updateUserInfos(p.getUserInfos());
                        }
                        // Cache each feed's operation type by feed id
                        if (CollectionUtil.isNoEmpty(p.getFeedList())) {
                            HashMap map = new HashMap<>();
                            for (AdminFeed feed : p.getFeedList()) {
                                // The key is the id of the feed nested in each AdminFeed; as with
                                // users, a repeated id keeps the last opType.
                                map.put(feed.getFeed().getId(), feed.getOpType());
                            }
                            GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""),
                                    JsonUtil.toJsonString(map));
                        }
                    }
                    return p;
                })
                .map(p -> {
                    Objects.requireNonNull(p, Util.d(""));
                    // When CollectionUtil.isEmpty reports the feed list empty, subscribers receive
                    // a fresh ArrayList instead, so they can iterate without a null check; the
                    // result is kept in both branches.
                    if (CollectionUtil.isEmpty(p.getFeedList())) {
                        return new GLResult<>(p.getResult(), new ArrayList<>());
                    } else {
                        return new GLResult<>(p.getResult(), p.getFeedList());
                    }
                });
    }

    @Override
    public Observable<GLResult> addHandpick(String fid, String cid) {
        // Both the feed id and the comment id go into the proto; the reply is checked and wrapped
        // like the other actions.
        return protoExecutor.rxExecute(new AddHandpickCommentProto(fid, cid)).map(addHandpickCommentProto -> {
            Objects.requireNonNull(addHandpickCommentProto, Util.d(""));
            return new GLResult(addHandpickCommentProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> releaseHandpick(String fid, String cid) {
        // Reverses addHandpick with RemoveHandpickCommentProto and the same two ids.
        return protoExecutor.rxExecute(new RemoveHandpickCommentProto(fid, cid)).map(proto -> {
            Objects.requireNonNull(proto, Util.d(""));
            return new GLResult(proto.getResult());
        });
    }
}
