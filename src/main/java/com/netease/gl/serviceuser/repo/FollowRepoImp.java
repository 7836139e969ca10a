/*
 * Keeps the current user's follow relations in step across the server, the local database and
 * in-memory caches, and hands results back as LiveData or RxJava Observables. Follow and unfollow
 * requests go through protoExecutor. On success, syncFollowCacheData asks the server for the
 * each-follow answer and rebuilds a FollowEntity with flag 1 (following) or 2 (not following).
 * updateFollows then writes that row to followedMap, FollowedDataCache and the follow table, and
 * resets both query helpers so the next read reloads. Reads join follow rows with user rows in id
 * batches of about 512 and wrap each pair in FollowInfoImpl; init warms the followed list and the
 * IM user list.
 */
package com.netease.gl.serviceuser.repo;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.utils.UserServiceQueryHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.cache.FollowedDataCache;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.serviceuser.event.follow.UpdateFollowStateEvent;
import com.netease.gl.serviceuser.helper.follow.FollowFullQueryNotifyHelper;
import com.netease.gl.serviceuser.helper.follow.QueryNotifyHelper;
import com.netease.gl.serviceuser.proto.follow.FollowProto;
import com.netease.gl.serviceuser.proto.follow.GetNotifySwitchWithUidProto;
import com.netease.gl.serviceuser.proto.follow.IsFollowProto;
import com.netease.gl.serviceuser.proto.follow.SetNotifySwitchWithUidProto;
import com.netease.gl.serviceuser.proto.follow.UnfollowProto;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.proto.model.SyncFollows;
import com.netease.gl.serviceuser.proto.model.SyncInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import android.text.TextUtils;
import android.util.Log;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceuser.cache.IsFollowMeCache;
import com.netease.gl.serviceuser.cache.UserInfoCache;
import com.netease.gl.serviceuser.event.follow.FollowInitedEvent;
import com.netease.gl.serviceuser.proto.SocialRelationPageProto;
import com.netease.gl.serviceuser.proto.follow.GetFollowersProto;
import com.netease.gl.serviceuser.proto.follow.GetFollowsProto;
import com.netease.gl.serviceuser.proto.follow.UpdateAliasProto;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.SquareLevelAndSignInfo;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.gl.serviceuser.db.entity.ImInfoEntity;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.helper.FailWithBlackListHelper;
import io.reactivex.schedulers.Schedulers;
import java.util.Collections;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Uses database, protoExecutor, executors, repos and uid, which are not declared in this class.
 * followedMap and the two query helpers are the shared state: write paths refill or reset them,
 * and read paths consult them.
 */
@NeteaseJ2CProtect
public class FollowRepoImp extends UserRepoImp implements FollowRepo {
    /**
     * Serves getFollowed. Its query runs getFollowedInternal, and updateFollows resets it after
     * each non-empty write so a later query rebuilds from the database.
     */
    FollowFullQueryNotifyHelper getMyFollowedHelper;
    /**
     * In-memory map from followed id (fid) to its FollowEntity. updateFollowed and
     * getFollowedInternal add flag-1 rows, and updateFollowed removes flag-2 rows.
     * queryFollowedBlock reads this map first and reaches the database only on a miss.
     * ConcurrentHashMap rejects null keys and values, so a row with a null fid throws
     * NullPointerException on put.
     */
    private Map<String, FollowEntity> followedMap = new ConcurrentHashMap<>();
    /**
     * Carries the follow lists built from incoming sync payloads by both dispatchSyncInfo
     * overloads; getUpdatedFollowed hands it out as plain LiveData.
     */
    private final MutableLiveData<List<? extends FollowInfo>> exposedUpdatedFollowed = new MutableLiveData<>();
    /**
     * Receives the FollowActionEvent posted by onFollowChanged after a follow-state sync.
     * postValue keeps only the latest value if several arrive before the main thread delivers
     * them.
     */
    private MutableLiveData<FollowActionEvent> followedChanged = new MutableLiveData<>();
    /**
     * Builds the IM user list from followed users plus the current user; getNimUserInfo reads it
     * and updateFollows resets it.
     */
    UserServiceQueryHelper mUserServiceQueryHelper;


    /**
     * Wires both query helpers, then resets them and clears followedMap, so a new instance starts
     * with no cached follow state. Nothing is loaded until init or a query runs.
     */
    public FollowRepoImp(UserRepoImp self, UserRepos repo) {
        super(self, repo);
        if (getMyFollowedHelper == null) {
            getMyFollowedHelper = new FollowFullQueryNotifyHelper(new QueryNotifyHelper.Query<List<? extends FollowInfo>>() {
                @Override
                public LiveData<List<? extends FollowInfo>> OnQuery() {
                    // Logs each time the helper asks for a fresh load; the returned LiveData is
                    // new per call.
                    LogUtil.d(Util.d(""), AppProfile.getContext().getString(R.string.service_follow_repo_query_followed));
                    return getFollowedInternal();
                }
            });
        }
        // query makes only synchronous DAO calls, which is why init runs it on the disk-IO
        // executor.
        mUserServiceQueryHelper = new UserServiceQueryHelper() {

            @Override
            public List<NimUserInfo> query() {
                // Flag 1 selects the rows where the current uid is following; a null result skips
                // straight to the self entry.
                List<FollowEntity> followEntities = database.followDao().queryFollow(RepoHelper.getUid(), 1L);
                Set<String> fids = new HashSet<>();
                List<NimUserInfo> nimUserInfos = new ArrayList<>();
                if (followEntities != null) {
                    for (FollowEntity item : followEntities) {
                        if (item == null) {
                            continue;
                        }

                        // The size is checked before adding, so each full batch holds 513 distinct
                        // ids: 1100 distinct fids give lookups of 513, 513 and 74. Duplicate fids
                        // collapse in the set and count once.
                        if (fids.size() > 512) {
                            //过滤了数据库的sql语句中IN操作数量的最大范围512
                            List<UserInfoEntity> userInfo = database.userInfoDao().queryRaw(fids);
                            fids.clear();
                            if (userInfo != null) {
                                for (UserInfoEntity entity : userInfo) {
                                    if (entity == null) {
                                        continue;
                                    }
                                    // Each non-null user row becomes a GodLikeNimUserInfo carrying
                                    // nick, icon, frame, medal, square medals, partner squares,
                                    // identity type and update time.
                                    GodLikeNimUserInfo nimUserInfo = new GodLikeNimUserInfo(entity.getUid(), entity.getNick(), entity.getIcon(), entity.getFrame(), entity.getMedal());
                                    nimUserInfo.setSquareMedals(entity.getSquareMedals());
                                    nimUserInfo.setCooperatePartnerSquares(entity.getCooperatePartnerSquares());
                                    nimUserInfo.setIdentityType(entity.getIdentityType());
                                    nimUserInfo.setUpdateTime(entity.getUpdateTime());
                                    nimUserInfos.add(nimUserInfo);
                                }
                            }
                        }

                        // Added after the size check, so the id that triggered a flush starts the
                        // next batch instead of being dropped.
                        fids.add(item.getFid());

                    }

                    // Flushes the last partial batch; with no follow rows this is skipped.
                    if (fids.size() > 0) {
                        List<UserInfoEntity> userInfo = database.userInfoDao().queryRaw(fids);
                        fids.clear();
                        if (userInfo != null) {
                            for (UserInfoEntity entity : userInfo) {
                                if (entity == null) {
                                    continue;
                                }
                                GodLikeNimUserInfo nimUserInfo = new GodLikeNimUserInfo(entity.getUid(), entity.getNick(), entity.getIcon(), entity.getFrame(), entity.getMedal());
                                nimUserInfo.setSquareMedals(entity.getSquareMedals());
                                nimUserInfo.setCooperatePartnerSquares(entity.getCooperatePartnerSquares());
                                nimUserInfo.setIdentityType(entity.getIdentityType());
                                nimUserInfo.setUpdateTime(entity.getUpdateTime());
                                nimUserInfos.add(nimUserInfo);
                            }
                        }
                    }
                }

                // The current user is appended last even when there are no follows, so the
                // returned list always has at least one entry.
                UserInfoEntity user = database.userInfoDao().queryRaw(RepoHelper.getUid());
                // Nick and avatar come from RepoHelper, frame and medal from the stored row.
                // Without a row, frame and medal fall back to empty strings and the other fields
                // stay unset.
                GodLikeNimUserInfo selfNimInfo = new GodLikeNimUserInfo(RepoHelper.getUid(), RepoHelper.getNick(), RepoHelper.getAvatar(), user != null ? user.getFrame() : "", user != null ? user.getMedal() : "");
                if (user != null) {
                    selfNimInfo.setSquareMedals(user.getSquareMedals());
                    selfNimInfo.setCooperatePartnerSquares(user.getCooperatePartnerSquares());
                    selfNimInfo.setIdentityType(user.getIdentityType());
                    selfNimInfo.setUpdateTime(user.getUpdateTime());
                }
                nimUserInfos.add(selfNimInfo);


                return nimUserInfos;
            }
        };

        // Leaves both helpers and followedMap empty; the first query or init fills them.
        getMyFollowedHelper.reset();
        mUserServiceQueryHelper.reset();
        followedMap.clear();
    }

    /**
     * Static bridges: each one forwards its arguments unchanged to the private method with the
     * same stem. When that method is an instance method, the bridge takes the repo as its first
     * argument. The raw List, Observable and GLResult types give callers no generic checking.
     */
    public static Observable getFollowInfoOf(FollowRepoImp repo, List follows) {
        return repo.getFollowInfo(follows);
    }

    public static GLProtoResult unfollowRxInternalOf(FollowRepoImp repo, String fid, UnfollowProto proto) {
        return repo.callUnfollowRxInternal(fid, proto);
    }

    public static List buildFollowInfoListOf(List follows, List users) {
        return buildFollowInfoListInternal(follows, users);
    }

    public static GLResult resolveIsFollowOf(IsFollowProto proto) {
        return resolveIsFollow(proto);
    }

    public static GLResult applySyncResultOf(FollowRepoImp repo, String uid, long flag, MutableLiveData data,
            GLResult result) {
        return repo.applySyncResult(uid, flag, data, result);
    }

    public static Boolean resolveSetNotifySwitchOf(SetNotifySwitchWithUidProto proto) {
        return resolveSetNotifySwitch(proto);
    }

    public static Boolean resolveGetNotifySwitchOf(GetNotifySwitchWithUidProto proto) {
        return resolveGetNotifySwitch(proto);
    }

    public static void ignoreSyncResultOf(GLResult result) {
        ignoreSyncResult(result);
    }

    public static void logSyncErrorOf(Throwable e) {
        logSyncError(e);
    }

    public static GLResult keepSyncResultOf(GLResult result, Single single) {
        return keepSyncResult(result, single);
    }

    public static GLResult follow2RxInternalOf(FollowRepoImp repo, String fid, FollowProto proto) {
        return repo.follow2RxInternal(fid, proto);
    }

    public static List getFollowedInfoInternalOf(FollowRepoImp repo) {
        return repo.getFollowedInfoInternal();
    }

    public static List loadFollowInfoInternalOf(FollowRepoImp repo, List follows) {
        return repo.loadFollowInfoInternal(follows);
    }

    public static List filterEachFollowInternalOf(List follows) {
        return filterEachFollowInternal(follows);
    }

    public static GLResult followBatchStateRxInternalOf(FollowRepoImp repo, String fid, FollowProto proto) {
        return repo.followBatchStateRxInternal(fid, proto);
    }

    public static GLProtoResult followRxInternalOf(FollowRepoImp repo, String fid, FollowProto proto) {
        return repo.followRxInternal(fid, proto);
    }

    /**
     * Applies follow rows to in-memory state and events only; updateFollows also persists them.
     * Flag 1 caches the row, flag 2 drops its fid from followedMap, and any other flag changes
     * neither.
     */
    private void updateFollowed(List<FollowEntity> follows) {
        if (follows == null) {
            return;
        }
        // Elements are not null-checked, so a null row throws NullPointerException at getFlag. One
        // UpdateFollowStateEvent is posted per row whatever its flag, so a batch of 3 rows posts 3
        // events.
        for (FollowEntity follow : follows) {
            if (follow.getFlag() == 1L) {
                cacheFollowed(follow);
            } else if (follow.getFlag() == 2L && followedMap.containsKey(follow.getFid())) {
                followedMap.remove(follow.getFid());
            }
            //触发关注状态时间
            EventbusUtil.post(new UpdateFollowStateEvent());
            // Only rows owned by this repo's uid touch FollowedDataCache: flag 1 stores the alias
            // and true, and flag 2 clears the alias and stores false.
            if (uid != null && uid.equals(follow.getUid())) {
                if (follow.getFlag() == 1L) {
                    FollowedDataCache.getInstance().putAlias(follow.getUid(),
                            follow.getFid(), follow.getAlias());
                    FollowedDataCache.getInstance().putIsFollow(follow.getFid(), Boolean.TRUE);
                } else if (follow.getFlag() == 2L) {
                    FollowedDataCache.getInstance().putAlias(follow.getUid(), follow.getFid(), null);
                    FollowedDataCache.getInstance().putIsFollow(follow.getFid(), Boolean.FALSE);
                }
            }
        }
    }

    /**
     * Loads full user rows for the fids of the given follow rows in batches of at most 512
     * distinct ids: 1100 distinct fids give lookups of 512, 512 and 76. Each element must be a
     * FollowEntity or the cast throws ClassCastException. Empty batch results add nothing.
     */
    private List loadFollowInfoInternal(@NonNull List follows) {
        Set<String> fids = new HashSet<>();
        List<UserInfoPojoDbFull> userInfoPojoDbFulls = new ArrayList<>();
        for (Object follow : follows) {
            if (fids.size() >= 512) {
                //过滤了数据库的sql语句中IN操作数量的最大范围512
                List<UserInfoPojoDbFull> usersInfo = database.userInfoAQDao().queryFullSource(fids);
                if (CollectionUtil.isNoEmpty(usersInfo)) {
                    userInfoPojoDbFulls.addAll(usersInfo);
                }
                fids.clear();
            }
            fids.add(((FollowEntity)follow).getFid());
        }
        if (fids.size() > 0) {
            List<UserInfoPojoDbFull> usersInfo = database.userInfoAQDao().queryFullSource(fids);
            if (CollectionUtil.isNoEmpty(usersInfo)) {
                userInfoPojoDbFulls.addAll(usersInfo);
            }
            fids.clear();

        }
        return userInfoPojoDbFulls;
    }

    /**
     * Keeps, in order, only entries whose follow row is present and marked each-follow. An element
     * that is not a FollowInfo throws ClassCastException during iteration.
     */
    private static List filterEachFollowInternal(List follows) {
        ArrayList<FollowInfo> result = new ArrayList<>();
        for (FollowInfo follow : (List<FollowInfo>) follows) {
            if (follow.getFollow() != null && follow.getFollow().isEachFollow()) {
                result.add(follow);
            }
        }
        return result;
    }

    /**
     * Pairs each follow row with the user whose uid equals its fid; see
     * FollowInfoImpl.buildAsFollow.
     */
    private static List buildFollowInfoListInternal(List follows, List users) {
        return FollowInfoImpl.buildAsFollow(follows, users);
    }

    /**
     * Synchronous DAO read of flag-1 rows for RepoHelper's uid, so it belongs on a worker thread.
     */
    private List getFollowedInfoInternal() {
        return database.followDao().queryFollow(RepoHelper.getUid(), 1L);
    }

    /**
     * TRUE only when the request succeeded and the switch reports open; a failed request reads as
     * FALSE whatever isOpen says.
     */
    private static Boolean resolveGetNotifySwitch(GetNotifySwitchWithUidProto proto) {
        return proto.getResult().isSuccess() && proto.isOpen() ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * On failure the result carries null instead of a Boolean. applySyncResult treats that null as
     * no answer and changes nothing.
     */
    private static GLResult resolveIsFollow(IsFollowProto proto) {
        return proto.getResult().isSuccess() ? new GLResult<>(proto.getResult(), Boolean.valueOf(proto.isFollow()))
                : new GLResult<>(proto.getResult(), null);
    }

    /**
     * Any failed request maps to FALSE; no other field of the proto is read.
     */
    private static Boolean resolveSetNotifySwitch(SetNotifySwitchWithUidProto proto) {
        return proto.getResult().isSuccess() ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Has the shape of the zip combiner in syncFollowCacheData: it drops single and returns result
     * unchanged.
     */
    private static GLResult keepSyncResult(GLResult result, Single single) {
        return result;
    }

    /**
     * Does the same update as the map step in syncFollowCacheData. With a non-null answer it
     * rewrites the follow row and following count, posts a FollowActionEvent on the event bus and
     * to followedChanged, then posts FALSE to data. A null answer leaves all state and data
     * untouched, and result is returned either way.
     */
    private GLResult applySyncResult(String uid, long flag, MutableLiveData data, GLResult result) {
        Boolean isFollow = (Boolean) result.getSpecific();
        if (isFollow != null) {
            updateFollowData(uid, flag, isFollow);
            FollowActionEvent event = new FollowActionEvent(uid, flag);
            EventbusUtil.post(event);
            onFollowChanged(event);
            data.postValue(Boolean.FALSE);
        }
        return result;
    }

    private static void ignoreSyncResult(GLResult result) {}

    private static void logSyncError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * On success it re-syncs fid with flag 2 and calls deleteTimelineFeed for fid. The server
     * result is returned whether or not the request succeeded.
     */
    private GLProtoResult callUnfollowRxInternal(String fid, UnfollowProto unfollowProto) {
        if (unfollowProto.getResult().isSuccess()) {
            syncFollowCacheData(fid, 2L);
            database.feedDao().deleteTimelineFeed(fid);
        }
        return unfollowProto.getResult();
    }

    /**
     * On success it re-syncs fid with flag 1 and marks the proto's uid as followed in
     * FollowedDataCache. handleNeedSendMsg runs either way but sends only after a successful
     * request.
     */
    private GLResult<FollowProto> followBatchStateRxInternal(String fid, FollowProto followProto) {
        if (followProto.getResult().isSuccess()) {
            syncFollowCacheData(fid, 1L);
            FollowedDataCache.getInstance().putIsFollow(followProto.getUid(), Boolean.TRUE);
        }
        handleNeedSendMsg(followProto);
        return new GLResult<>(followProto.getResult(), followProto);
    }

    /**
     * Same steps as followBatchStateRxInternal, returning the proto with its result so callers can
     * read proto fields.
     */
    private GLResult<FollowProto> follow2RxInternal(String fid, FollowProto followProto) {
        if (followProto.getResult().isSuccess()) {
            syncFollowCacheData(fid, 1L);
            FollowedDataCache.getInstance().putIsFollow(followProto.getUid(), Boolean.TRUE);
        }
        handleNeedSendMsg(followProto);
        return new GLResult<>(followProto.getResult(), followProto);
    }

    /**
     * Same steps again, but only the protocol result is returned.
     */
    private GLProtoResult followRxInternal(String fid, FollowProto followProto) {
        if (followProto.getResult().isSuccess()) {
            syncFollowCacheData(fid, 1L);
            FollowedDataCache.getInstance().putIsFollow(followProto.getUid(), Boolean.TRUE);
        }
        handleNeedSendMsg(followProto);
        return followProto.getResult();
    }

    /**
     * Null rows are ignored. The map is keyed by fid, so a second row for the same fid replaces
     * the first.
     */
    void cacheFollowed(FollowEntity follow) {
        if (follow == null) {
            return;
        }
        followedMap.put(follow.getFid(), follow);
    }

    /**
     * Like the single-row overload, but also stores each row's alias in FollowedDataCache. A null
     * element passes the first call and then throws at getUid.
     */
    private void cacheFollowed(List<FollowEntity> follows) {
        if (follows == null) {
            return;
        }
        for (FollowEntity follow : follows) {
            cacheFollowed(follow);
            FollowedDataCache.getInstance().putAlias(follow.getUid(), follow.getFid(), follow.getAlias());
        }
    }

    /**
     * Builds a one-element list with a new row for the current uid and fid. Both timestamps come
     * from separate clock reads and can differ by a millisecond. eachFollow is stored only when
     * following: flag 1 with TRUE gives true, while flag 2 with TRUE, or flag 1 with null, gives
     * false.
     */
    @NonNull
    private List<FollowEntity> createFollowList(long flag, String fid, Boolean eachFollow) {
        FollowEntity build = new FollowEntity();
        build.setFlag(flag);
        build.setUid(getUid());
        build.setFid(fid);
        build.setCreateTime(System.currentTimeMillis());
        build.setUpdateTime(System.currentTimeMillis());
        build.setEachFollow(flag == 1 && eachFollow != null && eachFollow);
        List<FollowEntity> list = new ArrayList<>();
        list.add(build);
        return list;
    }

    /**
     * Requests followers with page size Integer.MAX_VALUE to get them in one response. It posts
     * the user list on success and null on failure, and the observer stays attached, so each later
     * emission posts again.
     */
    private LiveData<List<? extends UserInfo>> getAllFollowersProto(String uid) {
        MutableLiveData<List<? extends UserInfo>> exposed = new MutableLiveData<>();
        LiveData<GetFollowersProto> livedata = protoExecutor.execute(new GetFollowersProto(uid, Integer.MAX_VALUE));
        livedata.observeForever(new Observer<GetFollowersProto>() {
            @Override
            public void onChanged(GetFollowersProto getFollowsProto) {
                exposed.postValue(getFollowsProto.getResult().isSuccess() ? getFollowsProto.getUserInfos() : null);
            }
        });

        return exposed;
    }

    /**
     * Collects fids in batches of at most 512 (1100 follows give 512, 512, 76) and loads full user
     * rows per batch. It then pairs the rows back to the follows by fid, all subscribed on the
     * disk-IO scheduler. Follows with no matching user row still appear, with a null user.
     */
    private Observable<List<FollowInfo>> getFollowInfo(List<FollowEntity> follows) {
        return Rx2Creator.createObservable(() -> {
                    Set<String> userUids = new HashSet<>();
                    List<UserInfoPojoDbFull> userInfoPojoDbFulls = new ArrayList<>();
                    for (FollowEntity followEntity : follows) {
                        if (userUids.size() >= 512) { //超过512分开处理
                            List<UserInfoPojoDbFull> infoPojoDbFulls = database.userInfoAQDao().queryFullSource(userUids);
                            if (CollectionUtil.isNoEmpty(infoPojoDbFulls)) {
                                userInfoPojoDbFulls.addAll(infoPojoDbFulls);
                            }
                            userUids.clear();
                        }
                        userUids.add(followEntity.getFid());
                    }

                    if (userUids.size() > 0) { //再次处理当前剩余
                        List<UserInfoPojoDbFull> infoPojoDbFulls = database.userInfoAQDao().queryFullSource(userUids);
                        if (CollectionUtil.isNoEmpty(infoPojoDbFulls)) {
                            userInfoPojoDbFulls.addAll(infoPojoDbFulls);
                        }
                        userUids.clear();
                    }
                    return userInfoPojoDbFulls;
                }
        ).map(pUserInfoPojoDbFulls -> FollowInfoImpl.buildAsFollow(follows, pUserInfoPojoDbFulls))
                .subscribeOn(executors.diskIOScheduler());
    }

    /**
     * Loads the followed list in hops between threads. On disk IO it takes the first database
     * emission and fills followedMap and FollowedDataCache. It then loads user rows with
     * queryUserInfoByUids, observes them on the main thread, and joins and posts on disk IO. An
     * exception in either disk-IO step is printed and nothing is posted for that load.
     */
    private final LiveData<List<? extends FollowInfo>> getFollowedInternal() {
        MutableLiveData<List<? extends FollowInfo>> exposed = new MutableLiveData<>();
        LiveData<List<FollowEntity>> followLiveData = database.followAQDao().queryFollowsFull(uid, 1L);
        followLiveData.observeForever(new Observer<List<FollowEntity>>() {
            @Override
            public void onChanged(@Nullable final List<FollowEntity> pFollowEntities) {
                // Removed on the first value, so later changes to the follow table do not re-run
                // this load.
                followLiveData.removeObserver(this);

                executors.diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pFollowEntities != null) {
                                for (FollowEntity f : pFollowEntities) {
                                    cacheFollowed(f);
                                    FollowedDataCache.getInstance().putAlias(f.getUid(), f.getFid(), f.getAlias());
                                    FollowedDataCache.getInstance().putIsFollow(f.getFid(), true);
                                }
                                // Posted whenever the list is non-null, including when it is
                                // empty.
                                EventbusUtil.post(new FollowInitedEvent(RepoHelper.getUid()));
                            }

                            final LiveData<List<UserInfoPojoDbFull>> liveData = queryUserInfoByUids(pFollowEntities);
                            // LiveData.observeForever must be called on the main thread, which is
                            // why this hop comes before observing the user rows.
                            executors.mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    liveData.observeForever(new Observer<List<UserInfoPojoDbFull>>() {
                                        @Override
                                        public void onChanged(@Nullable final List<UserInfoPojoDbFull> pUserInfoPojoDbFulls) {
                                            // One-shot: queryUserInfoByUids posts once, and
                                            // detaching keeps the observer from lingering.
                                            liveData.removeObserver(this);
                                            executors.diskIO().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        List<FollowInfo> followInfoList = FollowInfoImpl.buildAsFollow(pFollowEntities, pUserInfoPojoDbFulls);
                                                        if (followInfoList != null && !followInfoList.isEmpty()) {
                                                            List<UserInfoEntity> infoEntityList = new ArrayList<>();
                                                            for (FollowInfo followInfo : followInfoList) {
                                                                if (followInfo.getUinfo() != null) {
                                                                    infoEntityList.add(followInfo.getUinfo());
                                                                }
                                                            }
                                                            // User rows found by the join go into UserInfoCache.
                                                            // Follows without a user row are left out of that
                                                            // update but stay in the posted list.
                                                            UserInfoCache.getInstance().addOrUpdateUsers(infoEntityList, false);
                                                        }
                                                        exposed.postValue(followInfoList);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        return exposed;
    }

    /**
     * Maps one page of followers to a pair of the next Paging and the hide value. Failure code 837
     * still yields a pair with null data and the server's next score; any other failure posts
     * null.
     */
    private LiveData<Pair<Paging<List<? extends UserInfo>>, Integer>> getFollowersProto(String uid,
            Paging<List<? extends UserInfo>> paging) {
        MutableLiveData<Pair<Paging<List<? extends UserInfo>>, Integer>> exposed = new MutableLiveData<>();
        LiveData<GetFollowersProto> livedata = protoExecutor.execute(new GetFollowersProto(uid, paging.getSize(), paging.getScore()));
        livedata.observeForever(new Observer<GetFollowersProto>() {
            @Override
            public void onChanged(GetFollowersProto getFollowersProto) {
                if (getFollowersProto.getResult().isSuccess()) {
                    exposed.postValue(new Pair<Paging<List<? extends UserInfo>>, Integer>(paging.result(getFollowersProto.getUserInfos(), getFollowersProto.getNextScore()), getFollowersProto.getHide()));
                } else {
                    if (getFollowersProto.getResult().getCode() == 837) {
                        exposed.postValue(new Pair<>(paging.result(null, getFollowersProto.getNextScore()), getFollowersProto.getHide()));
                    } else {
                        exposed.postValue(null);
                    }
                }
            }
        });
        return exposed;
    }

    /**
     * The executor callback persists follow rows only when uid is the current user, and saves the
     * page's user infos for any uid. The observer then posts the next page, or null on failure.
     */
    private LiveData<Paging<List<? extends UserInfo>>> getFollowsProto(String uid,
            Paging<List<? extends UserInfo>> paging) {
        final MutableLiveData<Paging<List<? extends UserInfo>>> exposed = new MutableLiveData<>();
        LiveData<GetFollowsProto> livedata = protoExecutor.execute(new GetFollowsProto(uid, paging.getSize(), paging.getScore()),
                new GLProtoExecutor.Callback<GetFollowsProto>() {
                    @Override
                    public void onPostExecute(GetFollowsProto getFollowsProto) {
                        if (getFollowsProto.getResult().isSuccess()) {
                            if (uid != null && uid.equals(getUid())) {
                                updateFollows(getFollowsProto.getFollows());
                            }
                            repos.getUInfoRepo().updateUserInfos(getFollowsProto.getUserInfos());
                        }
                    }
                });
        livedata.observeForever(new Observer<GetFollowsProto>() {
            @Override
            public void onChanged(GetFollowsProto getFollowsProto) {
                exposed.postValue(getFollowsProto.getResult().isSuccess() ? paging.result(getFollowsProto.getUserInfos(), getFollowsProto.getNextScore()) : null);
            }
        });
        return exposed;
    }

    /**
     * Sends the text in getNeedSendMsg's second field as a P2P text message to the followed user.
     * It sends only when the request succeeded, the first field is true and the text is non-empty.
     */
    final void handleNeedSendMsg(FollowProto proto) {
        Pair<Boolean, String> msgPair = proto.getNeedSendMsg();
        if (proto.getResult().isSuccess() && msgPair.first && !TextUtils.isEmpty(msgPair.second)) {
            IMMessage customMessage = CustomMessageBuilder.createTextMessage(proto.getUid(), SessionTypeEnum.P2P, msgPair.second);
            if (!proto.isFollowMe()) {   //对方如果没有关注我，不发推送
                CustomMessageConfig config = new CustomMessageConfig();
                config.enablePush = false;
                customMessage.setConfig(config);
            }
            Sdks.serviceIMSdk.msgService().appendPushConfig(customMessage);
            // On failure the code and message go to FailWithBlackListHelper; success and
            // exceptions are only logged.
            Sdks.serviceIMSdk.msgService().sendGodLikeMessage(customMessage, false,
                    new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            LogUtil.d(getClass().getSimpleName(), Util.d(""));
                        }

                        @Override
                        public void onFailed(int code) {
                            LogUtil.d(getClass().getSimpleName(), Util.d("") + code);
                            new FailWithBlackListHelper().sendFailWithBlackList(code, customMessage);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Log.e(getClass().getSimpleName(), Util.d(""), exception);
                        }
                    });
        }
    }

    /**
     * Same mapping as resolveIsFollow: the Boolean on success, null on failure.
     * syncFollowCacheData passes this value on as the each-follow flag of the rebuilt row.
     */
    private Observable<GLResult<Boolean>> isFollowRx(String uid) {
        return protoExecutor.rxExecute(new IsFollowProto(uid))
                .map(proto -> {
                    if (proto.getResult().isSuccess()) {
                        return new GLResult<>(proto.getResult(), proto.isFollow());
                    } else {
                        return new GLResult<>(proto.getResult(), null);
                    }
                });
    }

    private void onFollowChanged(FollowActionEvent event) {
        followedChanged.postValue(event);
    }

    /**
     * Prefers the uid of the wrapped user row and falls back to the follow row's fid when that uid
     * is null or empty; a null info gives null.
     */
    private String uid(FollowInfo info) {
        String fid = null;
        if (info != null) {
            UserInfoEntity userInfo = info.getUinfo();
            fid = userInfo != null ? userInfo.getUid() : null;
            if (TextUtils.isEmpty(fid)) {
                FollowEntity followEntity = info.getFollow();
                fid = followEntity != null ? followEntity.getFid() : null;
            }
        }
        return fid;
    }

    /**
     * Writes the follow row, then adjusts the stored following count by +1 for flag 1 and -1 for
     * any other flag, clamped at 0. Count 5 with flag 1 becomes 6; count 0 with flag 2 stays 0.
     */
    private void updateFollowData(String uid, long flag, Boolean isFollow) {
        updateFollows(createFollowList(flag, uid, isFollow));
        RecordEntity record = repos.getUInfoRepo().queryRecord(getUid());
        long delta = flag == 1 ? 1 : -1;
        long count = record.getFollowingCount() + delta;
        record.setFollowingCount(count > 0 ? count : 0);
        repos.getUInfoRepo().insertRecord(record);
    }

    @Override
    public void dispatchSyncInfo(SyncFollows syncFollows) {
        if (syncFollows == null) {
            return;
        }
        updateFollows(syncFollows.getFollows());

        List<FollowInfo> followeds = FollowInfoImpl.buildAsFollow(syncFollows.getFollows(), syncFollows.getUserInfos());
        exposedUpdatedFollowed.postValue(followeds);
    }

    @Override
    public void dispatchSyncInfo(SyncInfo syncInfo) {
        if (syncInfo == null) {
            return;
        }
        updateFollows(syncInfo.getFollows());

        List<FollowInfo> followeds = FollowInfoImpl.buildAsFollow(syncInfo.getFollows(), syncInfo.getUserInfos());
        exposedUpdatedFollowed.postValue(followeds);
    }

    @Override
    public final LiveData<GLProtoResult> follow(String uid) {
        return follow(uid, null);
    }

    @Override
    public final LiveData<GLProtoResult> follow(String uid, String reason) {
        MutableLiveData<GLProtoResult> exposed = new MutableLiveData<>();
        LiveData<FollowProto> liveData = protoExecutor.execute(new FollowProto(uid, reason, false), new GLProtoExecutor.Callback<FollowProto>() {
            @Override
            public void onPostExecute(FollowProto result) {
                if (result.getResult().isSuccess()) {
                    syncFollowCacheData(uid, 1L);
                }
            }
        });
        liveData.observeForever(new Observer<FollowProto>() {
            @Override
            public void onChanged(FollowProto result) {
                liveData.removeObserver(this);
                if (result.getResult().isSuccess()) {
                    FollowedDataCache.getInstance().putIsFollow(result.getUid(), true);
                }

                exposed.postValue(result.getResult());

                //發送消息
                handleNeedSendMsg(result);
            }
        });
        return exposed;
    }

    @Override
    public final LiveData<Boolean> follow(final List<String> uids) {
        List<FollowProto> protos = new ArrayList<>();
        for (String uid : uids) {
            protos.add(new FollowProto(uid));
        }
        final MutableLiveData<Boolean> exposed = new MutableLiveData<>();
        protoExecutor.execute(protos, new GLProtoExecutor.Callback2<FollowProto>() {
            @Override
            public void onPostExecute(List<FollowProto> protos) {
                for (FollowProto proto : protos) {
                    if (proto.getResult().isSuccess()) {
                        syncFollowCacheData(proto.getUid(), 1L);
                    }
                }
            }
        }).observeForever(new Observer<List<FollowProto>>() {
            @Override
            public void onChanged(List<FollowProto> protos) {
                boolean success = true;
                for (FollowProto proto : protos) {
                    if (proto.getResult().isSuccess()) {
                        FollowedDataCache.getInstance().putIsFollow(proto.getUid(), Boolean.TRUE);
                    }
                    success &= proto.getResult().isSuccess();
                }
                exposed.postValue(success);
            }
        });
        return exposed;
    }

    @Override
    public Observable<GLResult<FollowProto>> follow2Rx(String fid) {
        return protoExecutor.rxExecute(new FollowProto(fid))
                .map(proto -> {
                    if (proto.getResult().isSuccess()) {
                        syncFollowCacheData(fid, 1L);
                        FollowedDataCache.getInstance().putIsFollow(proto.getUid(), true);
                    }

                    handleNeedSendMsg(proto);
                    return new GLResult<>(proto.getResult(), proto);
                });
    }

    @Override
    public Observable<GLResult<FollowProto>> followBatchStateRx(String fid, String reason) {
        return protoExecutor.rxExecute(new FollowProto(fid, reason, true))
                .map(proto -> {
                    if (proto.getResult().isSuccess()) {
                        syncFollowCacheData(fid, 1L);
                        FollowedDataCache.getInstance().putIsFollow(proto.getUid(), true);
                    }

                    handleNeedSendMsg(proto);
                    return new GLResult<>(proto.getResult(), proto);
                });
    }

    @Override
    public Observable<GLProtoResult> followRx(String fid) {
        return protoExecutor.rxExecute(new FollowProto(fid))
                .map(proto -> {
                    if (proto.getResult().isSuccess()) {
                        syncFollowCacheData(fid, 1L);
                        FollowedDataCache.getInstance().putIsFollow(proto.getUid(), true);
                    }

                    handleNeedSendMsg(proto);
                    return proto.getResult();
                });
    }

    @Override
    @WorkerThread
    public int getEachFollowCount() {
        return database.followDao().queryEachFollowCount(uid);
    }

    @Override
    public LiveData<List<Pair<RecommendUserEntity, FollowEntity>>> getFixedRecommendFriend(List<RecommendUserEntity> users) {
        MutableLiveData<List<Pair<RecommendUserEntity, FollowEntity>>> exposed = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                List<Pair<RecommendUserEntity, FollowEntity>> resultList = new ArrayList<>();
                if (users != null && users.size() > 0 && users != null) {
                    List<FollowEntity> followEntityList = database.followDao().queryFollow(RepoHelper.getUid(), 1L);
                    FollowEntity fixedFollowEntity = null;
                    for (RecommendUserEntity recommendUserEntity : users) {
                        fixedFollowEntity = null;
                        for (FollowEntity followEntity : followEntityList) {
                            // A null entry, or one without userInfo, is still added, paired with
                            // null.
                            if (recommendUserEntity != null && recommendUserEntity.userInfo != null && followEntity != null) {
                                if (TextUtils.equals(recommendUserEntity.userInfo.getUid(), followEntity.getFid())) {
                                    fixedFollowEntity = followEntity;
                                    break;
                                }
                            }
                        }
                        resultList.add(new Pair<>(recommendUserEntity, fixedFollowEntity));
                    }
                }
                exposed.postValue(resultList);
            }
        });
        return exposed;
    }

    @Override
    public Observable<List<FollowInfo>> getFollowEachOther() {
        return getFollowedInfo()
                .map(pFollowingInfos -> {
                    List<FollowInfo> eachOtherInfos = new ArrayList<>();
                    for (FollowInfo fi : pFollowingInfos) {
                        if (fi.getFollow() != null && fi.getFollow().isEachFollow()) {
                            eachOtherInfos.add(fi);
                        }
                    }
                    return eachOtherInfos;
                })
                .subscribeOn(executors.diskIOScheduler());
    }

    @Override
    public final LiveData<List<? extends FollowInfo>> getFollowed() {
        return getMyFollowedHelper.query();
    }

    @Override
    public final LiveData<Integer> getFollowedCount() {
        MutableLiveData<Integer> exposed = new MutableLiveData<>();
        // The observer is never removed, so each later count the DAO LiveData emits is posted
        // again.
        database.followAQDao().queryFollowCount(uid, 1L).observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer pInteger) {
                exposed.postValue(pInteger);
            }
        });
        return exposed;
    }

    @Override
    @WorkerThread
    public int getFollowedCountSync() {
        return database.followDao().queryFollowCount(uid, 1L);
    }

    @Override
    public Observable<List<FollowInfo>> getFollowedInfo() {
        return Rx2Creator.createObservable(() -> database.followDao().queryFollow(RepoHelper.getUid(), 1L))
                .flatMap(pFollowEntities -> getFollowInfo(pFollowEntities))
                .subscribeOn(executors.diskIOScheduler());
    }

    @Override
    public final LiveData<List<String>> getFollowedUids() {
        return database.followAQDao().queryFollowUids(uid, 1L);
    }

    @Override
    public final List<String> getFollowedUidsSync() {
        return database.followAQDao().queryFollowUidsSync(uid, 1L);
    }

    @Override
    public final LiveData<Pair<Paging<List<? extends FollowInfo>>, Integer>> getFollowerByUid(Paging<List<? extends FollowInfo>> paging,
            String uid) {

        MutableLiveData<Pair<Paging<List<? extends FollowInfo>>, Integer>> exposed = new MutableLiveData<>();
        final LiveData<Pair<Paging<List<? extends UserInfo>>, Integer>> livedata = getFollowersProto(uid, paging.toType());
        livedata.observeForever(new Observer<Pair<Paging<List<? extends UserInfo>>, Integer>>() {
            @Override
            public void onChanged(@Nullable Pair<Paging<List<? extends UserInfo>>, Integer> paging2) {
                // The page observer detaches after one value. The inner follow-row observer stays,
                // so each later emission of those rows posts the page again.
                livedata.removeObserver(this);
                if ((paging2 != null) && (paging2.first != null)) {
                    final Paging<List<? extends UserInfo>> p2 = paging2.first;
                    final Paging<List<? extends FollowInfo>> p = p2.toType();
                    final List<? extends UserInfo> userInfos = p2.getData();
                    if (userInfos == null || userInfos.isEmpty()) {
                        exposed.postValue(new Pair<Paging<List<? extends FollowInfo>>, Integer>(p.setData(new ArrayList<FollowInfo>()), paging2.second));
                        return;
                    }
                    List<String> uids = new ArrayList<>();
                    for (UserInfo uinfo : userInfos) {
                        if (uinfo != null) {
                            uids.add(uinfo.getUid());
                        }
                    }
                    queryFollowsByUid(getUid(), uids).observeForever(new Observer<List<FollowEntity>>() {
                        @Override
                        public void onChanged(@Nullable List<FollowEntity> list) {
                            exposed.postValue(
                                    new Pair<Paging<List<? extends FollowInfo>>, Integer>(p.setData(FollowInfoImpl.buildAsUserInfo(userInfos, list, uid)), paging2.second)
                            );
                        }
                    });

                } else {
                    exposed.postValue(null);
                }
            }
        });
        return exposed;
    }

    @Override
    public final LiveData<Paging<List<? extends FollowInfo>>> getFollowers(Paging<List<? extends FollowInfo>> paging) {
        MutableLiveData<Paging<List<? extends FollowInfo>>> exposed = new MutableLiveData<>();
        final LiveData<Pair<Paging<List<? extends UserInfo>>, Integer>> livedata = getFollowersProto(uid, paging.toType());
        livedata.observeForever(new Observer<Pair<Paging<List<? extends UserInfo>>, Integer>>() {
            @Override
            public void onChanged(@Nullable Pair<Paging<List<? extends UserInfo>>, Integer> pagingPair) {
                livedata.removeObserver(this);
                Paging<List<? extends UserInfo>> paging2 = pagingPair != null ? pagingPair.first : null;
                if (paging2 == null) {
                    exposed.postValue(null);
                    return;
                }
                final Paging<List<? extends FollowInfo>> p = paging2.toType();
                final List<? extends UserInfo> userInfos = paging2.getData();
                if (userInfos == null || userInfos.isEmpty()) {
                    exposed.postValue(p.setData(new ArrayList<FollowInfo>()));
                    return;
                }
                List<String> uids = new ArrayList<>();
                for (UserInfo uinfo : userInfos) {
                    if (uinfo != null) {
                        uids.add(uinfo.getUid());
                    }
                }
                // Rows come from queryMyFollows, so the join uses the current uid's follow rows.
                queryMyFollows(uids).observeForever(new Observer<List<FollowEntity>>() {
                    @Override
                    public void onChanged(@Nullable List<FollowEntity> list) {
                        exposed.postValue(p.setData(FollowInfoImpl.buildAsUserInfo(userInfos, list, uid)));
                    }
                });
            }
        });
        return exposed;
    }

    @Override
    public final LiveData<Paging<List<? extends FollowInfo>>> getFollows(String uid,
            Paging<List<? extends FollowInfo>> paging) {
        MutableLiveData<Paging<List<? extends FollowInfo>>> exposed = new MutableLiveData<>();
        final LiveData<Paging<List<? extends UserInfo>>> livedata = getFollowsProto(uid, paging.toType());
        livedata.observeForever(new Observer<Paging<List<? extends UserInfo>>>() {
            private LiveData<List<FollowEntity>> lastSource;
            private Observer<List<FollowEntity>> lastObserver;

            @Override
            public void onChanged(@Nullable Paging<List<? extends UserInfo>> paging2) {
                // The previous page's follow query is detached first, so a null or empty page also
                // stops the old one.
                if (lastSource != null) {
                    lastSource.removeObserver(lastObserver);
                }
                if (paging2 == null) {
                    exposed.postValue(null);
                    return;
                }
                final Paging<List<? extends FollowInfo>> p = paging2.toType();
                final List<? extends UserInfo> userInfos = paging2.getData();
                if (userInfos == null || userInfos.isEmpty()) {
                    exposed.postValue(p.setData(new ArrayList<FollowInfo>()));
                    return;
                }
                List<String> uids = new ArrayList<>();
                for (UserInfo uinfo : userInfos) {
                    if (uinfo != null) {
                        uids.add(uinfo.getUid());
                    }
                }
                lastSource = queryFollowsByUid(getUid(), uids);
                lastObserver = new Observer<List<FollowEntity>>() {
                    @Override
                    public void onChanged(@Nullable List<FollowEntity> list) {
                        exposed.postValue(p.setData(FollowInfoImpl.buildAsUserInfo(userInfos, list, uid)));
                    }
                };
                lastSource.observeForever(lastObserver);
            }
        });
        return exposed;
    }

    @Override
    public LiveData<List<? extends UserInfo>> getFollowsEachOther() {
        MutableLiveData<List<? extends UserInfo>> exposed = new MutableLiveData<>();
        LiveData<List<FollowEntity>> result = database.followAQDao().queryFollowEachOther(uid);
        result.observeForever(new Observer<List<FollowEntity>>() {
            @Override
            public void onChanged(@Nullable List<FollowEntity> followEntities) {
                result.removeObserver(this);

                if (followEntities != null) {
                    LiveData<List<UserInfoPojoDbFull>> userInfoResult = queryUserInfoByUids(followEntities);
                    userInfoResult.observeForever(new Observer<List<UserInfoPojoDbFull>>() {
                        @Override
                        public void onChanged(@Nullable List<UserInfoPojoDbFull> fullDbs) {
                            userInfoResult.removeObserver(this);
                            exposed.postValue(fullDbs);
                        }
                    });
                } else {
                    exposed.postValue(Collections.<UserInfoPojoDbFull>emptyList());
                }
            }
        });
        return exposed;
    }

    @Override
    public final LiveData<List<String>> getFriendUids() {
        MutableLiveData<List<String>> exposed = new MutableLiveData<>();
        getAllFollowersProto(uid).observeForever(new Observer<List<? extends UserInfo>>() {
            @Override
            public void onChanged(@Nullable List<? extends UserInfo> userInfos) {
                if (userInfos != null && !userInfos.isEmpty()) {
                    List<String> uidList = new ArrayList<>();
                    for (UserInfo userInfo : userInfos) {
                        if (userInfo != null) {
                            uidList.add(userInfo.getUid());
                        }
                    }
                    exposed.postValue(uidList);
                } else {
                    exposed.postValue(new ArrayList<String>());
                }
            }
        });
        return exposed;
    }

    @Override
    public Integer getHide(String uid) {
        MutableLiveData<Integer> exposed = new MutableLiveData<>();
        final LiveData<GetFollowersProto> livedata = protoExecutor.execute(new GetFollowersProto(uid));
        livedata.observeForever(new Observer<GetFollowersProto>() {
            @Override
            public void onChanged(@Nullable GetFollowersProto getFollowersProto) {
                // The observer maps success to the hide value and failure to 0, then detaches.
                livedata.removeObserver(this);
                exposed.postValue(getFollowersProto.getResult().isSuccess() ? getFollowersProto.getHide() : 0);
            }
        });
        return exposed.getValue();
    }

    @Override
    public List<NimUserInfo> getNimUserInfo() {
        return mUserServiceQueryHelper.getAllUserInfo();
    }

    @Override
    public Observable<Boolean> getNotifySwitchWithUid(String uid) {
        return protoExecutor.rxExecute(new GetNotifySwitchWithUidProto(Util.d(""), uid))
                .map(proto -> proto.getResult().isSuccess() && proto.isOpen());
    }

    @Override
    public GLProtoExecutor getProtoExecutor() {
        return protoExecutor;
    }

    @Override
    public final LiveData<Paging<List<? extends FollowInfo>>> getRecommended(Paging<List<? extends FollowInfo>> paging) {
        final MutableLiveData<Paging<List<? extends FollowInfo>>> exposed = new MutableLiveData<>();
        final LiveData<Paging<List<? extends UserInfo>>> livedata = repos.getUInfoRepo().getRecommendedProto(paging.toType());
        livedata.observeForever(new Observer<Paging<List<? extends UserInfo>>>() {
            private LiveData<List<FollowEntity>> lastSource;
            private Observer<List<FollowEntity>> lastObserver;

            @Override
            public void onChanged(@Nullable Paging<List<? extends UserInfo>> paging2) {
                if (lastSource != null) {
                    lastSource.removeObserver(lastObserver);
                }
                if (paging2 == null) {
                    exposed.postValue(null);
                    return;
                }
                final Paging<List<? extends FollowInfo>> p = paging2.toType();
                final List<? extends UserInfo> userInfos = paging2.getData();
                if (userInfos == null || userInfos.isEmpty()) {
                    exposed.postValue(p.setData(new ArrayList<FollowInfo>()));
                    return;
                }
                List<String> uids = new ArrayList<>();
                for (UserInfo uinfo : userInfos) {
                    if (uinfo != null) {
                        uids.add(uinfo.getUid());
                    }
                }
                lastSource = queryMyFollows(uids);
                lastObserver = new Observer<List<FollowEntity>>() {
                    @Override
                    public void onChanged(@Nullable List<FollowEntity> list) {
                        exposed.postValue(p.setData(FollowInfoImpl.buildAsUserInfo(userInfos, list, uid)));
                    }
                };
                lastSource.observeForever(lastObserver);
            }
        });

        return exposed;
    }

    @Override
    public Observable<Paging<List<Pair<RecommendUserEntity, FollowEntity>>>> getSocialRelationPage(@Nullable String migu,
            @Nullable List<String> highlights, Paging<List<Pair<RecommendUserEntity, FollowEntity>>> paging) {
        final SocialRelationPageProto proto = new SocialRelationPageProto(paging.getScore(), paging.getSize());
        if (!TextUtils.isEmpty(migu)) {
            proto.setSquareId(migu);
        }

        if (null != highlights && !highlights.isEmpty()) {
            proto.setTag(highlights);
        }

        return protoExecutor.rxExecute(proto).flatMap(new Function<SocialRelationPageProto, ObservableSource<Paging<List<Pair<RecommendUserEntity, FollowEntity>>>>>() {
            @Override
            public ObservableSource<Paging<List<Pair<RecommendUserEntity, FollowEntity>>>> apply(SocialRelationPageProto socialRelationPageProto) throws Exception {
                if (socialRelationPageProto.getResult().isSuccess()) {
                    List<Pair<RecommendUserEntity, FollowEntity>> resultList = new ArrayList<>();
                    List<RecommendUserEntity> recommendUserEntityList = socialRelationPageProto.getRecommendUserList();
                    if (null != recommendUserEntityList) {
                        // Synchronous DAO read inside flatMap, so it runs on whichever thread
                        // delivers the proto.
                        List<FollowEntity> followEntityList = database.followDao().queryFollow(RepoHelper.getUid(), 1L);
                        FollowEntity fixedFollowEntity = null;
                        for (RecommendUserEntity recommendUserEntity : recommendUserEntityList) {
                            fixedFollowEntity = null;
                            for (FollowEntity followEntity : followEntityList) {
                                if (recommendUserEntity != null && recommendUserEntity.userInfo != null && followEntity != null) {
                                    if (TextUtils.equals(recommendUserEntity.userInfo.getUid(), followEntity.getFid())) {
                                        fixedFollowEntity = followEntity;
                                        break;
                                    }
                                }
                            }
                            resultList.add(new Pair<>(recommendUserEntity, fixedFollowEntity));
                        }
                    }

                    return Observable.just(paging.result(resultList, socialRelationPageProto.getNextScore()));
                }

                return Observable.just(paging.failed());
            }
        }).subscribeOn(Schedulers.newThread());
    }

    @Override
    public final LiveData<List<? extends FollowInfo>> getUpdatedFollowed() {
        return exposedUpdatedFollowed;
    }

    @Override
    public final LiveData<List<? extends FollowInfo>> getUserInfoByNick(String name) {
        MutableLiveData<List<? extends FollowInfo>> exposed = new MutableLiveData<>();
        repos.getUInfoRepo().getUserInfoByNick(name).observeForever(new Observer<UserInfo>() {
            private LiveData<List<FollowEntity>> followsSource;
            private Observer<List<FollowEntity>> followsObserver;

            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                if (followsSource != null) {
                    followsSource.removeObserver(followsObserver);
                }
                if (userInfo == null) {
                    exposed.postValue(Collections.<FollowInfo>emptyList());
                    return;
                }
                final List<UserInfo> userInfos = Collections.singletonList(userInfo);
                List<String> uids = new ArrayList<>();
                uids.add(userInfo.getUid());
                followsSource = queryMyFollows(uids);
                followsObserver = new Observer<List<FollowEntity>>() {
                    @Override
                    public void onChanged(@Nullable List<FollowEntity> list) {
                        exposed.postValue(FollowInfoImpl.buildAsUserInfo(userInfos, list, uid));
                    }
                };
                followsSource.observeForever(followsObserver);
            }
        });
        return exposed;
    }

    @Override
    public void init() {
        getMyFollowedHelper.query();

        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mUserServiceQueryHelper.query();
            }
        });
    }

    @Override
    public final LiveData<Boolean> isFollow(String fid) {
        MutableLiveData<Boolean> exposed = new MutableLiveData<>();
        LiveData<IsFollowProto> liveData = protoExecutor.execute(new IsFollowProto(fid), new GLProtoExecutor.Callback());
        liveData.observeForever(new Observer<IsFollowProto>() {
            @Override
            public void onChanged(IsFollowProto result) {
                if (result.getResult().isSuccess()) {
                    IsFollowMeCache.getInstance().putIsFollow(fid, result.isFollow());
                    exposed.postValue(result.isFollow());
                } else {
                    exposed.postValue(null);
                }
                liveData.removeObserver(this);
            }
        });
        return exposed;
    }

    @Override
    public final LiveData<Boolean> isFollowed(String fid) {
        MutableLiveData<Boolean> exposed = new MutableLiveData<>();
        LiveData<FollowEntity> liveData = queryMyFollow(fid);
        liveData.observeForever(new Observer<FollowEntity>() {
            @Override
            public void onChanged(@Nullable FollowEntity followEntity) {
                liveData.removeObserver(this);
                exposed.postValue(followEntity == null ? false : followEntity.getFlag() == 1);
            }
        });
        return exposed;
    }

    @Override
    public FollowInfo newFollowInfoImp(FollowEntity follow, UserInfo user) {
        return new FollowInfoImpl(follow, user);
    }

    @Override
    public LiveData<FollowActionEvent> observeFollowChanged() {
        return followedChanged;
    }

    @Override
    public List<FollowEntity> queryFollow(String fuid, long myFlag) {
        return database.followDao().queryFollow(fuid, myFlag);
    }

    @Override
    public LiveData<FollowEntity> queryFollowed(String uid) {
        MutableLiveData<FollowEntity> exposed = new MutableLiveData<>();
        getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                exposed.postValue(queryFollowedBlock(uid));
            }
        });
        return exposed;
    }

    @Override
    @WorkerThread
    public FollowEntity queryFollowedBlock(String uid) {
        FollowEntity followEntity = followedMap.get(uid);
        if (followEntity == null) {
            try {
                followEntity = database.followDao().queryFollow(uid, uid, 1L);
            } catch (Exception e) {
                LogUtil.e(Util.d(""), Util.d("") + e.getMessage());
            }
        }

        return followEntity;
    }

    @Override
    public LiveData<String> queryFollowerAlias(String fid) {
        MutableLiveData<String> exposed = new MutableLiveData<>();
        getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                exposed.postValue(queryFollowerAliasBlock(fid));
            }
        });
        return exposed;
    }

    @WorkerThread
    public String queryFollowerAliasBlock(String uid) {
        String nick = "";
        if (TextUtils.isEmpty(uid)) {
            return nick;
        }

        FollowEntity followEntity = queryFollowedBlock(uid);
        if (followEntity != null) {
            nick = followEntity.getAlias();
        }
        return nick;
    }

    @Override
    public LiveData<List<FollowEntity>> queryFollowsByUid(String uid, List<String> fuids) {
        return database.followAQDao().queryFollows(uid, fuids);
    }

    @Override
    public LiveData<FollowEntity> queryMyFollow(String uid) {
        LiveData<FollowEntity> myFollow;
        try {
            myFollow = database.followAQDao().queryFollow(uid, uid);
        } catch (Exception e) {
            e.printStackTrace();
            MutableLiveData<FollowEntity> exposed = new MutableLiveData<>();
            exposed.postValue(null);
            myFollow = exposed;
        }
        return myFollow;
    }

    @Override
    public LiveData<List<String>> queryMyFollowUids(List<String> uids) {
        return database.followAQDao().queryFollows2(uid, uids);
    }

    @Override
    public LiveData<List<FollowEntity>> queryMyFollows(List<String> uids) {
        return database.followAQDao().queryFollows(uid, uids);
    }

    @Override
    public final LiveData<List<UserInfoPojoDbFull>> queryUserInfoByUids(List<FollowEntity> follows) {
        MutableLiveData<List<UserInfoPojoDbFull>> exposed = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                List<UserInfoPojoDbFull> userInfoPojoDbFulls = new ArrayList<>();
                Set<String> userUids = new HashSet<>();
                try {
                    if (follows != null) {
                        for (FollowEntity followEntity : follows) {
                            userUids.add(followEntity.getFid());
                            if (userUids.size() >= 512) { //超过512分开处理
                                try {
                                    userInfoPojoDbFulls.addAll(database.userInfoAQDao().queryFullSource(userUids));
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                                userUids.clear();
                            }
                        }
                        if (userUids.size() > 0) { //再次处理当前剩余
                            try {
                                userInfoPojoDbFulls.addAll(database.userInfoAQDao().queryFullSource(userUids));
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            userUids.clear();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                exposed.postValue(userInfoPojoDbFulls);
            }
        });
        return exposed;
    }

    @Override
    public Observable<Boolean> setNotifySwitchWithUid(String uid, boolean open) {
        return protoExecutor.rxExecute(new SetNotifySwitchWithUidProto(Util.d(""), uid, open))
                .map(proto -> proto.getResult().isSuccess() ? true : false);
    }

    @Override
    @SuppressLint("CheckResult")
    public void syncFollowCacheData(String uid, long action) {
        final MutableLiveData<Boolean> syncing = (MutableLiveData<Boolean>) repos.getSyncRepo().getSyncing(SyncTag.INFO);
        syncing.postValue(true);
        // zip waits for both sources to emit. If either errors, the chain goes to the error
        // consumer, which prints it, and no follow state changes.
        Observable.zip(isFollowRx(uid), Sdks.serviceUserSdk.queryUserInfo(uid, true), (booleanGLResult, single) -> booleanGLResult)
                .map(booleanGLResult -> {
                    Boolean isFollowed = booleanGLResult.getSpecific();
                    if (isFollowed != null) {
                        updateFollowData(uid, action, isFollowed);

                        FollowActionEvent event = new FollowActionEvent(uid, action);
                        EventbusUtil.post(event);
                        onFollowChanged(event);
                        syncing.postValue(false);
                    }

                    return booleanGLResult;
                })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(booleanGLResult -> {
                }, throwable -> throwable.printStackTrace());
    }

    @Override
    public final LiveData<GLProtoResult> unfollow(String uid) {
        MutableLiveData<GLProtoResult> exposed = new MutableLiveData<>();
        final LiveData<UnfollowProto> liveData = protoExecutor.execute(new UnfollowProto(uid),
                new GLProtoExecutor.Callback<UnfollowProto>() {
                    @Override
                    public void onPostExecute(UnfollowProto result) {
                        if (result.getResult().isSuccess()) {
                            syncFollowCacheData(uid, 2L);
                            database.feedDao().deleteTimelineFeed(uid);
                        }
                    }
                });
        liveData.observeForever(new Observer<UnfollowProto>() {
            @Override
            public void onChanged(@Nullable UnfollowProto result) {
                liveData.removeObserver(this);
                exposed.postValue(result.getResult());
            }
        });
        return exposed;
    }

    @Override
    public final Observable<GLProtoResult> unfollowRx(String fid) {
        return protoExecutor.rxExecute(new UnfollowProto(fid))
                .map(proto -> {
                    if (proto.getResult().isSuccess()) {
                        syncFollowCacheData(fid, 2L);
                        database.feedDao().deleteTimelineFeed(fid);
                    }

                    return proto.getResult();
                });
    }

    @Override
    public final LiveData<GLProtoResult> updateAlias(String uid, String alias, LiveData<Boolean> source) {
        MutableLiveData<GLProtoResult> exposed = new MutableLiveData<>();
        LiveData<UpdateAliasProto> livedata = protoExecutor.execute(new UpdateAliasProto(uid, alias));
        livedata.observeForever(new Observer<UpdateAliasProto>() {
            @Override
            public void onChanged(@Nullable UpdateAliasProto proto) {
                if (proto == null || proto.getResult() == null) {
                    exposed.postValue(null);
                } else {
                    exposed.postValue(proto.getResult());
                }

            }
        });
        return exposed;
    }

    @Override
    public void updateFollowed(FollowEntity follow) {
        if (follow == null) {
            return;
        }

        updateFollowed(Collections.singletonList(follow));
    }

    @Override
    public void updateFollows(List<FollowEntity> follows) {
        if (follows == null || follows.isEmpty()) {
            return;
        }

        updateFollowed(follows);

        database.followDao().insertFollows(follows);
        getMyFollowedHelper.reset();
        mUserServiceQueryHelper.reset();
    }

    /**
     * Pairs a follow row with a user and exposes the user's fields through FollowInfo. Each getter
     * returns null or 0 when no user is attached.
     */
    public static final class FollowInfoImpl implements FollowInfo {

        private final FollowEntity follow;
        private final UserInfo uinfo;

        /**
         * Copies the follow row's each-follow flag onto the wrapped user's row, changing that
         * shared row in place. follow must be non-null whenever the user has a row.
         */
        public FollowInfoImpl(FollowEntity follow, UserInfo uinfo) {
            this.follow = follow;
            this.uinfo = uinfo;
            if (uinfo != null && uinfo.getUinfo() != null) {
                uinfo.getUinfo().setEachFollow(follow.isEachFollow());
            }
        }

        @Override
        public FollowEntity getFollow() {
            return follow;
        }

        // FollowInfo is a UserInfo: the user's members are read from the user it wraps.
        @Override
        public UserInfoEntity getUinfo() {
            return uinfo != null ? uinfo.getUinfo() : null;
        }

        @Override
        public int getRoleCount() {
            return uinfo != null ? uinfo.getRoleCount() : 0;
        }

        @Override
        public RoleEntity getRole(int pos) {
            return uinfo != null ? uinfo.getRole(pos) : null;
        }

        @Override
        public String getUid() {
            return uinfo != null ? uinfo.getUid() : null;
        }

        @Override
        public RecordEntity getRecord() {
            return uinfo != null ? uinfo.getRecord() : null;
        }

        @Override
        public String getCcUid() {
            return uinfo != null ? uinfo.getCcUid() : null;
        }

        @Override
        public CCLiveEntity getCCLiveEntity() {
            return uinfo != null ? uinfo.getCCLiveEntity() : null;
        }

        @Override
        public long getDistance() {
            return uinfo != null ? uinfo.getDistance() : 0;
        }

        @Override
        public ImInfoEntity getImInfo() {
            return uinfo != null ? uinfo.getImInfo() : null;
        }

        @Override
        public UserSnsInfoFullEntity getUserSnsInfo() {
            return uinfo != null ? uinfo.getUserSnsInfo() : null;
        }

        @Override
        public double getSnsInfoPercentage() {
            return uinfo != null ? uinfo.getSnsInfoPercentage() : 0;
        }

        @Override
        public SquareLevelAndSignInfo getSquareLvAndSignInfo() {
            return uinfo != null ? uinfo.getSquareLvAndSignInfo() : null;
        }

        @Override
        public List<String> getSquareMedals() {
            return uinfo != null ? uinfo.getSquareMedals() : null;
        }

        /**
         * Keeps the order and length of follows: each row gets the first user whose uid equals its
         * fid, or null. A null users list leaves every entry without a user. A null fid throws
         * NullPointerException once users are checked.
         */
        static List<FollowInfo> buildAsFollow(List<FollowEntity> follows, List<? extends UserInfo> users) {
            List<FollowInfo> result = new ArrayList<>();
            for (FollowEntity follow : follows) {
                UserInfo target = null;
                if (users != null) {
                    for (UserInfo user : users) {
                        if (user != null && follow.getFid().equals(user.getUid())) {
                            target = user;
                            break;
                        }
                    }
                }
                result.add(new FollowInfoImpl(follow, target));
            }
            return result;
        }

        /**
         * Keeps the order of users and skips nulls. Each user gets the first follow row whose fid
         * equals its uid, or a new row from FollowEntity.build(uid, userUid) when none matches, so
         * every entry has a follow row. follows must be non-null.
         */
        public static List<FollowInfo> buildAsUserInfo(List<? extends UserInfo> users, List<FollowEntity> follows, String uid) {
            ArrayList<FollowInfo> followInfos = new ArrayList<>();
            for (UserInfo user : users) {
                if (user != null) {
                    String userUid = user.getUid();
                    FollowEntity target = null;
                    for (FollowEntity follow : follows) {
                        if (userUid.equals(follow.getFid())) {
                            target = follow;
                            break;
                        }
                    }
                    FollowEntity follow = target != null ? target : FollowEntity.build(uid, userUid);
                    FollowInfo followInfo = new FollowInfoImpl(follow, user);
                    followInfos.add(followInfo);
                }
            }
            return followInfos;
        }
    }

}
