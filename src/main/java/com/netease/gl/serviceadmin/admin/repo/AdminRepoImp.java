/*
 * Runs admin moderation requests on top of the user repository. Each method builds one admin
 * request proto, runs it through the inherited protoExecutor as an RxJava Observable, and maps the
 * reply into a GLResult. The single-action methods wrap only the reply's result status. The two
 * list fetchers first write an id-to-operation-type map as JSON into shared preferences, and
 * getFeedList also pushes returned user infos into the inherited repos. All of this work, the
 * cache writes included, happens only when a caller subscribes, and the writes finish before the
 * GLResult reaches the subscriber.
 */
package com.netease.gl.serviceadmin.admin.repo;

import io.reactivex.Observable;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceadmin.admin.model.AdminFeed;
import com.netease.gl.serviceadmin.admin.proto.AddHandpickCommentProto;
import com.netease.gl.serviceadmin.admin.proto.AddTopCommentProto;
import com.netease.gl.serviceadmin.admin.proto.AdminDeleteCommentProto;
import com.netease.gl.serviceadmin.admin.proto.AdminDeleteFeedProto;
import com.netease.gl.serviceadmin.admin.proto.AdminFeedRecoverProto;
import com.netease.gl.serviceadmin.admin.proto.AdminGetModifyFeedsProto;
import com.netease.gl.serviceadmin.admin.proto.AdminGetModifyUsersProto;
import com.netease.gl.serviceadmin.admin.proto.AdminReleaseStickyCommentProto;
import com.netease.gl.serviceadmin.admin.proto.AdminSilenceCommentProto;
import com.netease.gl.serviceadmin.admin.proto.AdminSilenceFeedProto;
import com.netease.gl.serviceadmin.admin.proto.AdminStickyCommentProto;
import com.netease.gl.serviceadmin.admin.proto.AdminUnSilenceFeedProto;
import com.netease.gl.serviceadmin.admin.proto.AdminUserBlockProto;
import com.netease.gl.serviceadmin.admin.proto.AdminUserDarkRoomProto;
import com.netease.gl.serviceadmin.admin.proto.AdminUserDarkRoomReleaseProto;
import com.netease.gl.serviceadmin.admin.proto.AdminUserUnblockProto;
import com.netease.gl.serviceadmin.admin.proto.RemoveHandpickCommentProto;
import com.netease.gl.serviceadmin.admin.proto.RemoveTopCommentProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declares no fields of its own; protoExecutor and repos are inherited from UserRepoImp, and the
 * only other state touched is shared preferences.
 */
public class AdminRepoImp extends UserRepoImp implements AdminRepo{

    /**
     * Both repositories go straight to the superclass; nothing here sets up protoExecutor or
     * repos.
     */
    public AdminRepoImp(UserRepoImp userRepo, UserRepos userRepos) {
        super(userRepo, userRepos);
    }

    @Override
    public Observable<GLResult> commentDelete(String commentId) {
        // No request is sent until the Observable is subscribed; the map keeps only the reply's
        // result status, so the GLResult has no payload.
        return protoExecutor.rxExecute(new AdminDeleteCommentProto(commentId)).map(adminDeleteCommentProto -> {
            // A null reply is turned into a NullPointerException thrown inside map, which RxJava
            // delivers as onError, so the caller gets a failed stream instead of a GLResult. Every
            // single-action method below repeats this guard.
            if (adminDeleteCommentProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(adminDeleteCommentProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> silenceComment(String commentId) {
        return protoExecutor.rxExecute(new AdminSilenceCommentProto(commentId)).map(adminSilenceCommentProto -> {
            if (adminSilenceCommentProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(adminSilenceCommentProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> silenceFeed(String feedId) {
        // Feed-level silence takes a feed id; silenceComment above sends a different proto keyed
        // by comment id.
        return protoExecutor.rxExecute(new AdminSilenceFeedProto(feedId)).map(adminSilenceFeedProto -> {
            if (adminSilenceFeedProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(adminSilenceFeedProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> blockUser(String userId) {
        // The user id is forwarded unchanged; unblockUser sends the matching reverse request.
        return protoExecutor.rxExecute(new AdminUserBlockProto(userId)).map(adminUserBlockProto -> {
            if (adminUserBlockProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(adminUserBlockProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> unSilenceFeed(String feedId) {
        return protoExecutor.rxExecute(new AdminUnSilenceFeedProto(feedId)).map(adminUnSilenceFeedProto -> {
            if (adminUnSilenceFeedProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(adminUnSilenceFeedProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> darkRoomUser(String userId, int duration) {
        // duration is passed to the proto as given, with no range check here, so zero or negative
        // values reach the request unchanged.
        return protoExecutor.rxExecute(new AdminUserDarkRoomProto(userId, duration)).map(adminUserDarkRoomProto -> {
            if (adminUserDarkRoomProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(adminUserDarkRoomProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> darkRoomUserRelease(String userId) {
        // Release needs only the user id; no duration is sent.
        return protoExecutor.rxExecute(new AdminUserDarkRoomReleaseProto(userId)).map(adminUserDarkRoomReleaseProto -> {
            if (adminUserDarkRoomReleaseProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(adminUserDarkRoomReleaseProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> unblockUser(String userId) {
        return protoExecutor.rxExecute(new AdminUserUnblockProto(userId)).map(adminUserUnblockProto -> {
            if (adminUserUnblockProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(adminUserUnblockProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> stickyComment(String id) {
        // This single-id overload sends AdminStickyCommentProto, while the two-id overload below
        // sends AddTopCommentProto, so the two forms are separate requests and neither delegates
        // to the other.
        return protoExecutor.rxExecute(new AdminStickyCommentProto(id)).map(adminStickyCommentProto -> {
            if (adminStickyCommentProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(adminStickyCommentProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> releaseStickyComment(String id) {
        // Same split as stickyComment: the single-id form sends AdminReleaseStickyCommentProto,
        // and the feed-plus-comment form sends RemoveTopCommentProto.
        return protoExecutor.rxExecute(new AdminReleaseStickyCommentProto(id)).map(adminReleaseStickyCommentProto -> {
            if (adminReleaseStickyCommentProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(adminReleaseStickyCommentProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> stickyComment(String feedId, String commentId) {
        return protoExecutor.rxExecute(new AddTopCommentProto(feedId, commentId)).map(addTopCommentProto -> {
            if (addTopCommentProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(addTopCommentProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> releaseStickyComment(String feedId, String commentId) {
        return protoExecutor.rxExecute(new RemoveTopCommentProto(feedId, commentId)).map(removeTopCommentProto -> {
            if (removeTopCommentProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(removeTopCommentProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> feedRecover(String feedId) {
        // Recover and delete both key on the feed id alone and return only the status.
        return protoExecutor.rxExecute(new AdminFeedRecoverProto(feedId)).map(adminFeedRecoverProto -> {
            if (adminFeedRecoverProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(adminFeedRecoverProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> feedDelete(String feedId) {
        return protoExecutor.rxExecute(new AdminDeleteFeedProto(feedId)).map(adminDeleteFeedProto -> {
            if (adminDeleteFeedProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(adminDeleteFeedProto.getResult());
        });
    }

    @Override
    public Observable<GLResult<List<AdminFeed>>> getFeedList() {
        // The first map does side effects and returns the proto unchanged; the second map builds
        // the GLResult, so the caches are written before any subscriber sees the result.
        return protoExecutor.rxExecute(new AdminGetModifyFeedsProto()).map(result -> {
            // Side effects run only for a non-null reply whose result reports success; a failed
            // reply passes through untouched to the second map.
            if(result != null && result.getResult().isSuccess()) {
                if (CollectionUtil.isNoEmpty(result.getUserInfos())) {
                    // User infos are stored before the feed cache is written, so code reacting to
                    // the result can already read them.
                    repos.getUInfoRepo().updateUserInfos(result.getUserInfos());
                }
                if (CollectionUtil.isNoEmpty(result.getFeedList())) {
                    // cache each feed's operation type, keyed by feed id
                    HashMap map = new HashMap<>();
                    for(AdminFeed f : result.getFeedList()) {
                        // Example: feeds with ids f1 and f2 and op types A and B give {f1=A,
                        // f2=B}. A repeated feed id keeps the last op type, because HashMap.put
                        // overwrites the earlier entry.
                        map.put(f.getFeed().getId(), f.getOpType());
                    }
                    // The whole map is stored as one JSON string under a single key. With an empty
                    // feed list this step is skipped, so nothing is written and any earlier stored
                    // value is left as it was.
                    GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(map));
                }
            }
            return result;
        }).map(adminGetModifyFeedsProto -> {
            if (adminGetModifyFeedsProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            // When CollectionUtil.isEmpty reports no feeds, a new ArrayList is used as the
            // payload, so this branch always carries an empty list.
            if (CollectionUtil.isEmpty(adminGetModifyFeedsProto.getFeedList())) {
                return new GLResult(adminGetModifyFeedsProto.getResult(), new ArrayList());
            } else {
                return new GLResult(adminGetModifyFeedsProto.getResult(), adminGetModifyFeedsProto.getFeedList());
            }
        });
    }

    @Override
    public Observable<GLResult<List<UserInfoPojoProto>>> getUserList() {
        return protoExecutor.rxExecute(new AdminGetModifyUsersProto()).map(result -> {
            // Unlike getFeedList, there is no success check: the op-type cache is written whenever
            // the user list is non-empty, and user infos are not pushed to the user-info
            // repository.
            if (result != null && CollectionUtil.isNoEmpty(result.getUserList())) {
                // cache each user's operation type, keyed by uid
                HashMap map = new HashMap<>();
                for(UserInfoPojoProto u : result.getUserList()) {
                    // Keyed by uid, e.g. users u1 and u2 with op types A and B give {u1=A, u2=B};
                    // a duplicate uid keeps the later op type.
                    map.put(u.getUid(), u.getOpType());
                }
                GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), JsonUtil.toJsonString(map));
            }
            return result;
        }).map(adminGetModifyUsersProto -> {
            if (adminGetModifyUsersProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            // The user list is passed through as the proto returned it, with no empty-list
            // substitution, so callers must handle whatever it holds.
            return new GLResult(adminGetModifyUsersProto.getResult(), adminGetModifyUsersProto.getUserList());
        });
    }

    @Override
    public Observable<GLResult> addHandpick(String feedId, String commentId) {
        // Handpick calls take both the feed id and the comment id and return only the status.
        return protoExecutor.rxExecute(new AddHandpickCommentProto(feedId, commentId)).map(addHandpickCommentProto -> {
            if (addHandpickCommentProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(addHandpickCommentProto.getResult());
        });
    }

    @Override
    public Observable<GLResult> releaseHandpick(String feedId, String commentId) {
        // This is the reverse of addHandpick and uses the same feed-plus-comment key.
        return protoExecutor.rxExecute(new RemoveHandpickCommentProto(feedId, commentId)).map(removeHandpickCommentProto -> {
            if (removeHandpickCommentProto == null) {
                throw new NullPointerException(Util.d(""));
            }
            return new GLResult(removeHandpickCommentProto.getResult());
        });
    }
}
