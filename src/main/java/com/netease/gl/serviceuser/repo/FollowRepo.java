/*
 * Declares the follow-relation contract for the user services, on top of UserRepo. Most operations
 * return LiveData or RxJava Observables that callers observe for the result. A few return plain
 * values directly: getEachFollowCount, getFollowedCountSync, getFollowedUidsSync, getHide,
 * getNimUserInfo, queryFollow and queryFollowedBlock. Paged queries take a Paging object from the
 * caller and hand a Paging of the same element type back through their observable.
 */
package com.netease.gl.serviceuser.repo;

import android.util.Pair;
import androidx.lifecycle.LiveData;
import io.reactivex.Observable;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.serviceuser.proto.follow.FollowProto;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.proto.model.SyncFollows;
import com.netease.gl.serviceuser.proto.model.SyncInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;
import java.util.List;
import com.netease.gl.service.base.repo.UserRepo;

/**
 * Follow relations of the current user and of others: following, unfollowing, follower and
 * followed lists, counts, aliases, notify switches and the sync that refreshes them. Most queries
 * hand back LiveData or Rx types that the callers observe.
 */
public interface FollowRepo extends UserRepo {

    /**
     * Interface constants are implicitly public static final, so every implementation shares this
     * tag.
     */
    String TAG = "FollowRepo";

    /**
     * Overloaded for the two sync payload types, SyncFollows and SyncInfo; callers pick one by the
     * argument's static type.
     */
    void dispatchSyncInfo(SyncFollows syncFollows);

    void dispatchSyncInfo(SyncInfo syncInfo);

    LiveData<GLProtoResult> follow(String uid);

    /**
     * Same as follow(uid) but also passes a reason string.
     */
    LiveData<GLProtoResult> follow(String uid, String reason);

    /**
     * Takes a list of uids and reports a single Boolean rather than one result per uid.
     */
    LiveData<Boolean> follow(List<String> uids);

    Observable<GLResult<FollowProto>> follow2Rx(String fid);

    Observable<GLResult<FollowProto>> followBatchStateRx(String fid, String reason);

    Observable<GLProtoResult> followRx(String fid);

    int getEachFollowCount();

    LiveData<List<Pair<RecommendUserEntity, FollowEntity>>> getFixedRecommendFriend(List<RecommendUserEntity> users);

    Observable<List<FollowInfo>> getFollowEachOther();

    LiveData<List<? extends FollowInfo>> getFollowed();

    LiveData<Integer> getFollowedCount();

    /**
     * Returns a plain int, unlike getFollowedCount, which wraps its count in LiveData.
     */
    int getFollowedCountSync();

    Observable<List<FollowInfo>> getFollowedInfo();

    LiveData<List<String>> getFollowedUids();

    /**
     * Returns the list directly, unlike getFollowedUids, which delivers it through LiveData.
     */
    List<String> getFollowedUidsSync();

    /**
     * The result pairs the filled Paging with an extra Integer value.
     */
    LiveData<Pair<Paging<List<? extends FollowInfo>>, Integer>> getFollowerByUid(Paging<List<? extends FollowInfo>> paging, String uid);

    LiveData<Paging<List<? extends FollowInfo>>> getFollowers(Paging<List<? extends FollowInfo>> paging);

    LiveData<Paging<List<? extends FollowInfo>>> getFollows(String uid, Paging<List<? extends FollowInfo>> paging);

    LiveData<List<? extends UserInfo>> getFollowsEachOther();

    LiveData<List<String>> getFriendUids();

    Integer getHide(String uid);

    List<NimUserInfo> getNimUserInfo();

    Observable<Boolean> getNotifySwitchWithUid(String uid);

    GLProtoExecutor getProtoExecutor();

    LiveData<Paging<List<? extends FollowInfo>>> getRecommended(Paging<List<? extends FollowInfo>> paging);

    /**
     * The caller's Paging is passed in and a Paging of the same element type comes back through
     * the Observable.
     */
    Observable<Paging<List<Pair<RecommendUserEntity, FollowEntity>>>> getSocialRelationPage(String migu, List<String> highlights, Paging<List<Pair<RecommendUserEntity, FollowEntity>>> paging);

    LiveData<List<? extends FollowInfo>> getUpdatedFollowed();

    LiveData<List<? extends FollowInfo>> getUserInfoByNick(String name);

    void init();

    LiveData<Boolean> isFollow(String fid);

    LiveData<Boolean> isFollowed(String fid);

    /**
     * Combines a FollowEntity and a UserInfo into one FollowInfo.
     */
    FollowInfo newFollowInfoImp(FollowEntity follow, UserInfo user);

    LiveData<FollowActionEvent> observeFollowChanged();

    List<FollowEntity> queryFollow(String fuid, long myFlag);

    LiveData<FollowEntity> queryFollowed(String uid);

    FollowEntity queryFollowedBlock(String uid);

    LiveData<String> queryFollowerAlias(String fid);

    LiveData<List<FollowEntity>> queryFollowsByUid(String uid, List<String> fuids);

    LiveData<FollowEntity> queryMyFollow(String uid);

    LiveData<List<String>> queryMyFollowUids(List<String> uids);

    LiveData<List<FollowEntity>> queryMyFollows(List<String> uids);

    LiveData<List<UserInfoPojoDbFull>> queryUserInfoByUids(List<FollowEntity> follows);

    Observable<Boolean> setNotifySwitchWithUid(String uid, boolean open);

    LiveData<GLProtoResult> unfollow(String uid);

    Observable<GLProtoResult> unfollowRx(String fid);

    /**
     * Besides uid and alias, takes a LiveData<Boolean> named source.
     */
    LiveData<GLProtoResult> updateAlias(String uid, String alias, LiveData<Boolean> source);

    void updateFollowed(FollowEntity follow);

    void updateFollows(List<FollowEntity> follows);

    /** Brings the follow caches in line after a follow change of uid (action 1: follow, 2: unfollow/block). */
    void syncFollowCacheData(String uid, long action);
}
