/*
 * Keeps the signed-in user's follow relations in step across the server requests, the local follow
 * and user-info tables, an in-memory map and several shared caches, and returns results to callers
 * as LiveData or Rx streams. Follow, unfollow, sync dispatch and own-page loads all write through
 * updateFollows. That method refreshes the memory and cache state, inserts the rows and resets the
 * two query helpers, so their next query reads the database again. After a follow or unfollow
 * succeeds, syncFollowCacheData asks the server again, adjusts the following count and announces a
 * FollowActionEvent. Page loaders join server user lists with local follow rows through
 * FollowInfoImpl.
 */
package com.netease.gl.servicefeed.user.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.coreim.utils.UserServiceQueryHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.feed.bean.RecommendUserEntity;
import com.netease.gl.servicefeed.feed.model.Paging;
import com.netease.gl.servicefeed.user.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.servicefeed.user.cache.FollowedDataCache;
import com.netease.gl.servicefeed.user.cache.IsFollowMeCache;
import com.netease.gl.servicefeed.user.cache.UserInfoCache;
import com.netease.gl.servicefeed.user.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.servicefeed.user.event.follow.FollowActionEvent;
import com.netease.gl.servicefeed.user.event.follow.FollowInitedEvent;
import com.netease.gl.servicefeed.user.event.follow.UpdateFollowStateEvent;
import com.netease.gl.servicefeed.user.helper.follow.FollowFullQueryNotifyHelper;
import com.netease.gl.servicefeed.user.helper.follow.QueryNotifyHelper;
import com.netease.gl.servicefeed.user.proto.SocialRelationPageProto;
import com.netease.gl.servicefeed.user.proto.follow.FollowProto;
import com.netease.gl.servicefeed.user.proto.follow.GetFollowersProto;
import com.netease.gl.servicefeed.user.proto.follow.GetFollowsProto;
import com.netease.gl.servicefeed.user.proto.follow.GetNotifySwitchWithUidProto;
import com.netease.gl.servicefeed.user.proto.follow.IsFollowProto;
import com.netease.gl.servicefeed.user.proto.follow.SetNotifySwitchWithUidProto;
import com.netease.gl.servicefeed.user.proto.follow.UnfollowProto;
import com.netease.gl.servicefeed.user.proto.follow.UpdateAliasProto;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.SyncFollows;
import com.netease.gl.serviceuser.proto.model.SyncInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.helper.FailWithBlackListHelper;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

@NeteaseJ2CProtect
public class FollowRepoImp extends UserRepoImp implements FollowRepo {
    /**
     * Maps a followed uid (fid) to its follow row. It is filled on load, sync and single-row
     * writes, flag-2 rows are dropped from it, and queryFollowedBlock reads it before the
     * database. It is a concurrent map because disk-IO runnables write it while other threads read
     * it.
     */
    private Map<String, FollowEntity> followedMap = new ConcurrentHashMap<>();
    /**
     * Only dispatchSyncInfo(SyncFollows) posts here, with the follow list built from the sync;
     * getUpdatedFollowed hands out this same instance.
     */
    private final MutableLiveData<List<? extends FollowInfo>> exposedUpdatedFollowed = new MutableLiveData<>();
    /**
     * Receives each FollowActionEvent from syncFollowCacheData by way of onFollowChanged;
     * observeFollowChanged exposes it.
     */
    private MutableLiveData<FollowActionEvent> followedChanged = new MutableLiveData<>();

    /**
     * Runs getFollowedInternal as its query and is reset after every follow write.
     */
    private FollowFullQueryNotifyHelper getMyFollowedHelper;

    /**
     * Its query builds IM user records for every followed user plus the signed-in user; it is
     * reset together with getMyFollowedHelper.
     */
    private UserServiceQueryHelper mUserServiceQueryHelper;

    public FollowRepoImp(UserRepoImp pCopy, UserRepos pRepos) {
        super(pCopy, pRepos);

        if (getMyFollowedHelper == null) {
            getMyFollowedHelper = new FollowFullQueryNotifyHelper(new QueryNotifyHelper.Query<List<? extends FollowInfo>>() {
                @Override
                public LiveData<List<? extends FollowInfo>> OnQuery() {
                    LogUtil.d(Util.d(""), AppProfile.getContext().getString(com.netease.gl.servicebase.R.string.service_follow_repo_query_followed));
                    LiveData<List<? extends FollowInfo>> resultFollowed = null;
                    resultFollowed = getFollowedInternal();
                    return resultFollowed;
                }
            });
        }

        // Builds one GodLikeNimUserInfo per followed user found in the user-info table, then
        // appends the signed-in user last. Flag-1 rows are read synchronously here, so the query
        // has to run off the main thread, as init arranges.
        mUserServiceQueryHelper = new UserServiceQueryHelper() {
            @Override
            public List<NimUserInfo> query() {
                List<NimUserInfo> userInfoList = new ArrayList<>();
                List<FollowEntity> followEntityList = database.followDao().queryFollow(RepoHelper.getUid(), 1L);
                Set<String> followedUIDs = new HashSet<>();
                if (followEntityList != null) {
                    for (FollowEntity followEntity : followEntityList) {
                        if (followEntity == null) {
                            continue;
                        }
                        // The size test runs before the add, so a batch is flushed once the set
                        // holds 513 uids. With 1000 distinct fids the table is read for 513, then
                        // for 487 after the loop. Duplicate fids collapse in the set and are
                        // looked up once per batch.
                        if (followedUIDs.size() > 512) { //超过512分开处理
                            List<UserInfoEntity> followInfoEntities = database.userInfoDao().queryRaw(followedUIDs);
                            // The set is cleared right after the query so the next batch starts
                            // empty; the current entity's fid is still added below and is not
                            // skipped.
                            followedUIDs.clear();
                            if (followInfoEntities != null) {
                                for (UserInfoEntity userInfoEntity : followInfoEntities) {
                                    if (userInfoEntity != null) {
                                        GodLikeNimUserInfo userInfo = new GodLikeNimUserInfo(userInfoEntity.getUid(), userInfoEntity.getNick(), userInfoEntity.getIcon(), userInfoEntity.getFrame(), userInfoEntity.getMedal());
                                        userInfo.setSquareMedals(userInfoEntity.getSquareMedals());
                                        userInfo.setCooperatePartnerSquares(userInfoEntity.getCooperatePartnerSquares());
                                        userInfo.setIdentityType(userInfoEntity.getIdentityType());
                                        userInfo.setUpdateTime(userInfoEntity.getUpdateTime());
                                        userInfoList.add(userInfo);
                                    }
                                }
                            }
                        }
                        followedUIDs.add(followEntity.getFid());
                    }
                    // Flushes the last partial batch. With no follow rows nothing is queried here,
                    // and only the self entry below is added.
                    if (followedUIDs.size() > 0) { //再次处理当前剩余
                        List<UserInfoEntity> followInfoEntities = database.userInfoDao().queryRaw(followedUIDs);
                        followedUIDs.clear();
                        if (followInfoEntities != null) {
                            for (UserInfoEntity userInfoEntity : followInfoEntities) {
                                if (userInfoEntity != null) {
                                    GodLikeNimUserInfo userInfo = new GodLikeNimUserInfo(userInfoEntity.getUid(), userInfoEntity.getNick(), userInfoEntity.getIcon(), userInfoEntity.getFrame(), userInfoEntity.getMedal());
                                    userInfo.setSquareMedals(userInfoEntity.getSquareMedals());
                                    userInfo.setCooperatePartnerSquares(userInfoEntity.getCooperatePartnerSquares());
                                    userInfo.setIdentityType(userInfoEntity.getIdentityType());
                                    userInfo.setUpdateTime(userInfoEntity.getUpdateTime());
                                    userInfoList.add(userInfo);
                                }
                            }
                        }
                    }
                }
                {
                    // The signed-in user's nick and avatar come from RepoHelper, not from the
                    // table. Frame and medal fall back to empty strings when no row exists, and
                    // the extra fields are then left unset.
                    UserInfoEntity myUserInfo = database.userInfoDao().queryRaw(RepoHelper.getUid());
                    GodLikeNimUserInfo userInfo = new GodLikeNimUserInfo(RepoHelper.getUid(), RepoHelper.getNick(), RepoHelper.getAvatar(),
                            myUserInfo != null ? myUserInfo.getFrame() : "", myUserInfo != null ? myUserInfo.getMedal() : "");//加上我自己
                    if (myUserInfo != null) {
                        userInfo.setSquareMedals(myUserInfo.getSquareMedals());
                        userInfo.setCooperatePartnerSquares(myUserInfo.getCooperatePartnerSquares());
                        userInfo.setIdentityType(myUserInfo.getIdentityType());
                        userInfo.setUpdateTime(myUserInfo.getUpdateTime());
                    }
                    userInfoList.add(userInfo);
                }
                return userInfoList;
            }
        };
        // Reset once both helpers exist and before the map is cleared, so the first query after
        // construction reads the database.
        getMyFollowedHelper.reset();
        mUserServiceQueryHelper.reset();
        followedMap.clear();
    }

    /**
     * Stores one row under its fid, replacing any earlier row for that fid; null is ignored.
     */
    private void cacheFollowed(FollowEntity pFollowEntity) {
        if (pFollowEntity == null) {
            return;
        }
        followedMap.put(pFollowEntity.getFid(), pFollowEntity);
    }

    /**
     * Caches each row and also records its alias in FollowedDataCache, keyed by the row's owner
     * uid and fid.
     */
    private void cacheFollowed(List<FollowEntity> pFollowEntities) {
        if (pFollowEntities == null) {
            return;
        }

        for (FollowEntity f : pFollowEntities) {
            cacheFollowed(f);
            FollowedDataCache.getInstance().putAlias(f.getUid(), f.getFid(), f.getAlias());
        }
    }

    /**
     * Builds a one-element list holding a single row from the signed-in user to pFid, with both
     * create and update times set to now. eachFollow is true only when pFlag is 1 and
     * pIsEachFollow is TRUE. For example, flag 2 with TRUE gives false, and so does flag 1 with
     * null.
     */
    @NonNull
    private List<FollowEntity> createFollowList(long pFlag, String pFid, Boolean pIsEachFollow) {
        FollowEntity build = new FollowEntity();
        build.setFlag(pFlag);
        build.setUid(getUid());
        build.setFid(pFid);
        build.setCreateTime(System.currentTimeMillis());
        build.setUpdateTime(System.currentTimeMillis());
        build.setEachFollow(pFlag == 1 && pIsEachFollow != null && pIsEachFollow);
        List<FollowEntity> list = new ArrayList<>();
        list.add(build);
        return list;
    }

    /**
     * Asks for every follower of uid in one page by passing Integer.MAX_VALUE as the size. It
     * posts the user list on success and null on failure, and the observer stays registered.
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
     * Loads full user records for the rows' fids in batches and pairs them with the rows through
     * buildAsFollow. The check runs before each add, so the 513th distinct fid starts a new batch:
     * 1200 fids give queries of 512, 512 and 176. An empty batch result is simply not added.
     */
    private Observable<List<FollowInfo>> getFollowInfo(List<FollowEntity> followeds) {
        return Rx2Creator.createObservable(() -> {
                    Set<String> userUids = new HashSet<>();
                    List<UserInfoPojoDbFull> userInfoPojoDbFulls = new ArrayList<>();
                    for (FollowEntity followEntity : followeds) {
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
        ).f0(pUserInfoPojoDbFulls -> FollowInfoImpl.buildAsFollow(followeds, pUserInfoPojoDbFulls))
                .G0(executors.diskIOScheduler());
    }

    /**
     * Does a one-shot load of the signed-in user's flag-1 rows joined with their user records. It
     * takes the first database emission, caches the rows in followedMap and FollowedDataCache on
     * disk IO and posts a FollowInitedEvent. It then fetches the user records and posts the joined
     * list. The inner observeForever is moved to the main thread because LiveData accepts observer
     * registration only there.
     */
    private final LiveData<List<? extends FollowInfo>> getFollowedInternal() {
        MutableLiveData<List<? extends FollowInfo>> exposed = new MutableLiveData<>();
        LiveData<List<FollowEntity>> followLiveData = database.followAQDao().queryFollowsFull(uid, 1L);
        followLiveData.observeForever(new Observer<List<FollowEntity>>() {
            @Override
            public void onChanged(@Nullable final List<FollowEntity> pFollowEntities) {
                // Removing the observer on the first value stops later table changes from
                // rerunning the whole load. A fresh load comes only from a new helper query after
                // a reset.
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
                                // Posted only for a non-null row list and only after every row is
                                // cached, so listeners find a filled cache.
                                EventbusUtil.post(new FollowInitedEvent(RepoHelper.getUid()));
                            }

                            // A null row list still reaches this point; queryUserInfoByUids then
                            // posts an empty list.
                            final LiveData<List<UserInfoPojoDbFull>> liveData = queryUserInfoByUids(pFollowEntities);
                            executors.mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    liveData.observeForever(new Observer<List<UserInfoPojoDbFull>>() {
                                        @Override
                                        public void onChanged(@Nullable final List<UserInfoPojoDbFull> pUserInfoPojoDbFulls) {
                                            liveData.removeObserver(this);
                                            executors.diskIO().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        List<FollowInfo> followInfoList = FollowInfoImpl.buildAsFollow(pFollowEntities, pUserInfoPojoDbFulls);
                                                        // Only a non-empty list feeds UserInfoCache. Each
                                                        // entry adds its inner user entity, and only when
                                                        // both layers are non-null.
                                                        if (followInfoList != null && !followInfoList.isEmpty()) {
                                                            List<UserInfoEntity> infoEntityList = new ArrayList<>();
                                                            for (FollowInfo followInfo : followInfoList) {
                                                                if (followInfo.getUinfo() != null && followInfo.getUinfo().getUinfo() != null) {
                                                                    infoEntityList.add(followInfo.getUinfo().getUinfo());
                                                                }
                                                            }
                                                            UserInfoCache.getInstance().addOrUpdateUsers(infoEntityList, false);
                                                        }
                                                        // An empty list is still posted, so observers get a
                                                        // value even when nothing is followed.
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
     * Loads one page of uid's followers from p's score and size. It posts a pair of the filled
     * page and the reply's hide value. Success posts the pair with data; other failures post null.
     */
    private LiveData<Pair<Paging<List<? extends UserInfo>>, Integer>> getFollowersProto(String uid, final Paging<List<? extends UserInfo>> p) {
        MutableLiveData<Pair<Paging<List<? extends UserInfo>>, Integer>> exposed = new MutableLiveData<>();
        LiveData<GetFollowersProto> livedata = protoExecutor.execute(new GetFollowersProto(uid, p.getSize(), p.getScore()));
        livedata.observeForever(new Observer<GetFollowersProto>() {
            @Override
            public void onChanged(GetFollowersProto getFollowersProto) {
                if (getFollowersProto.getResult().isSuccess()) {
                    exposed.postValue(new Pair<Paging<List<? extends UserInfo>>, Integer>(p.result(getFollowersProto.getUserInfos(), getFollowersProto.getNextScore()), getFollowersProto.getHide()));
                } else {
                    // Code 837 is handled apart from other failures: it still posts a pair, with
                    // null data, the reply's next score and its hide value.
                    if (getFollowersProto.getResult().getCode() == 837) {
                        exposed.postValue(new Pair<>(p.result(null, getFollowersProto.getNextScore()), getFollowersProto.getHide()));
                    } else {
                        exposed.postValue(null);
                    }
                }
            }
        });
        return exposed;
    }

    /**
     * Loads one page of the users that uid follows. The executor callback writes the server's
     * follow rows through updateFollows only when uid is the signed-in user, and refreshes user
     * records on every success. The observer then posts the page, or null on failure.
     */
    private LiveData<Paging<List<? extends UserInfo>>> getFollowsProto(final String uid, final Paging<List<? extends UserInfo>> p) {
        final MutableLiveData<Paging<List<? extends UserInfo>>> exposed = new MutableLiveData<>();
        LiveData<GetFollowsProto> livedata = protoExecutor.execute(new GetFollowsProto(uid, p.getSize(), p.getScore()),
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
                exposed.postValue(getFollowsProto.getResult().isSuccess() ? p.result(getFollowsProto.getUserInfos(), getFollowsProto.getNextScore()) : null);
            }
        });
        return exposed;
    }

    /**
     * Sends the text named in a follow reply to the followed user as a one-to-one IM message. It
     * does this only when the request succeeded, the reply's flag is true and the text is
     * non-empty. A send failure passes its code and the message to FailWithBlackListHelper.
     */
    private void handleNeedSendMsg(FollowProto proto) {
        Pair<Boolean, String> msgPair = proto.getNeedSendMsg();
        if (proto.getResult().isSuccess() && msgPair.first && !TextUtils.isEmpty(msgPair.second)) {
            IMMessage customMessage = CustomMessageBuilder.createTextMessage(proto.getUid(), SessionTypeEnum.P2P, msgPair.second);
            if (!proto.isFollowMe()) {   //对方如果没有关注我，不发推送
                CustomMessageConfig config = new CustomMessageConfig();
                config.enablePush = false;
                customMessage.setConfig(config);
            }
            // Push config is appended after the custom config is set, on the same message object.
            Sdks.serviceIMSdk.msgService().appendPushConfig(customMessage);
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
     * Wraps IsFollowProto for uid as a GLResult. Its value is isFollow on success and null on
     * failure; syncFollowCacheData relies on that null to skip its update.
     */
    private Observable<GLResult<Boolean>> isFollowRx(final String uid) {
        return protoExecutor.rxExecute(new IsFollowProto(uid))
                .f0(proto -> {
                    if (proto.getResult().isSuccess()) {
                        return new GLResult<>(proto.getResult(), proto.isFollow());
                    } else {
                        return new GLResult<>(proto.getResult(), null);
                    }
                });
    }

    private void onFollowChanged(FollowActionEvent followActionEvent) {
        followedChanged.postValue(followActionEvent);
    }

    /**
     * Picks the uid of the user behind a FollowInfo: the user record's uid when non-empty,
     * otherwise the follow row's fid. It returns null when the info is null or both sources are
     * empty.
     */
    private String uid(FollowInfo pFollowInfo) {
        String fid = null;
        if (pFollowInfo != null) {
            UserInfo userInfo = pFollowInfo.getUinfo();
            fid = userInfo != null ? userInfo.getUid() : null;
            if (TextUtils.isEmpty(fid)) {
                FollowEntity followEntity = pFollowInfo.getFollow();
                fid = followEntity != null ? followEntity.getFid() : null;
            }
        }
        return fid;
    }

    /**
     * 更新关注数据，包括本地列表和关注数
     */
    private void updateFollowData(String pFid, long pFlag, Boolean pIsEachFollow) {
        // The new row goes through updateFollows first. The stored following count then moves up
        // one for flag 1 and down one for any other flag, clamped at zero. For example, 0 after an
        // unfollow gives -1 and is stored as 0, while 5 after a follow gives 6.
        updateFollows(createFollowList(pFlag, pFid, pIsEachFollow));
        RecordEntity record = repos.getUInfoRepo().queryRecord(getUid());
        long delta = pFlag == 1 ? 1 : -1;
        long count = record.getFollowingCount() + delta;
        record.setFollowingCount(count > 0 ? count : 0);
        repos.getUInfoRepo().insertRecord(record);
    }

    /**
     * Applies rows to memory before updateFollows inserts them: flag 1 caches the row, flag 2
     * drops it, and other flags leave the map alone. One UpdateFollowStateEvent is posted per row,
     * so three rows post three events. FollowedDataCache changes only for rows owned by the
     * signed-in uid; for those, flag 2 clears the alias and marks the fid not followed.
     */
    private void updateFollowed(List<FollowEntity> pFollowEntities) {
        if (pFollowEntities == null) {
            return;
        }

        for (FollowEntity f : pFollowEntities) {
            if (f.getFlag() == 1) {
                cacheFollowed(f);
            } else if (f.getFlag() == 2) {
                if (followedMap.containsKey(f.getFid())) {
                    followedMap.remove(f.getFid());
                }
            }

            EventbusUtil.post(new UpdateFollowStateEvent());

            if (uid != null && uid.equals(f.getUid())) {
                if (f.getFlag() == 1) {
                    FollowedDataCache.getInstance().putAlias(f.getUid(), f.getFid(), f.getAlias());
                    FollowedDataCache.getInstance().putIsFollow(f.getFid(), true);
                } else if (f.getFlag() == 2) {
                    FollowedDataCache.getInstance().putAlias(f.getUid(), f.getFid(), null);
                    FollowedDataCache.getInstance().putIsFollow(f.getFid(), false);
                }
            }
        }
    }

    /**
     * Stores the synced follow rows, then pairs them with the synced user records and posts the
     * list to exposedUpdatedFollowed. Null input does nothing.
     */
    @Override
    public void dispatchSyncInfo(SyncFollows pSyncInfo) {
        if (pSyncInfo == null) {
            return;
        }
        updateFollows(pSyncInfo.getFollows());

        List<FollowInfo> followeds = FollowInfoImpl.buildAsFollow(pSyncInfo.getFollows(), pSyncInfo.getUserInfos());
        exposedUpdatedFollowed.postValue(followeds);
    }

    /**
     * Stores the synced follow rows only; nothing is posted.
     */
    @Override
    public void dispatchSyncInfo(SyncInfo pSyncInfo) {
        if (pSyncInfo == null) {
            return;
        }

        updateFollows(pSyncInfo.getFollows());
    }

    /**
     * Follows without an alias.
     */
    @Override
    public final LiveData<GLProtoResult> follow(String pUid) {
        return follow(pUid, null);
    }

    /**
     * Sends FollowProto with the alias. On success the executor callback starts
     * syncFollowCacheData. The observer removes itself after the first value, posts the result
     * whether it succeeded or not, and then sends any message the reply asks for.
     */
    @Override
    public final LiveData<GLProtoResult> follow(String pUid, String pAlias) {
        MutableLiveData<GLProtoResult> exposed = new MutableLiveData<>();
        LiveData<FollowProto> liveData = protoExecutor.execute(new FollowProto(pUid, pAlias, false), new GLProtoExecutor.Callback<FollowProto>() {
            @Override
            public void onPostExecute(FollowProto result) {
                if (result.getResult().isSuccess()) {
                    syncFollowCacheData(pUid, 1L);
                }
            }
        });
        liveData.observeForever(new Observer<FollowProto>() {
            @Override
            public void onChanged(FollowProto result) {
                liveData.removeObserver(this);
                if (result.getResult().isSuccess()) {
                    // Only FollowedDataCache is marked here; the row and the count are written by
                    // syncFollowCacheData, started from the callback.
                    FollowedDataCache.getInstance().putIsFollow(result.getUid(), true);
                }

                exposed.postValue(result.getResult());

                //發送消息
                handleNeedSendMsg(result);
            }
        });
        return exposed;
    }

    /**
     * Sends one FollowProto per uid as a single batch. The callback syncs each successful uid, and
     * the observer marks each success in FollowedDataCache. It posts true only when every request
     * succeeded, so one failure among three gives false; an empty result list posts true.
     */
    @Override
    public final LiveData<Boolean> follow(List<String> uids) {
        List<FollowProto> protoList = new ArrayList<>();
        for (String uid : uids) {
            protoList.add(new FollowProto(uid));
        }
        MutableLiveData<Boolean> exposed = new MutableLiveData<>();
        protoExecutor.execute(protoList, new GLProtoExecutor.Callback2<FollowProto>() {
            @Override
            public void onPostExecute(List<FollowProto> results) {
                for (FollowProto proto : results) {
                    if (proto.getResult().isSuccess()) {
                        syncFollowCacheData(proto.getUid(), 1L);
                    }
                }
            }
        }).observeForever(new Observer<List<FollowProto>>() {
            @Override
            public void onChanged(List<FollowProto> results) {
                boolean suc = true;
                for (FollowProto proto : results) {
                    if (proto.getResult().isSuccess()) {
                        FollowedDataCache.getInstance().putIsFollow(proto.getUid(), true);
                    }

                    suc &= proto.getResult().isSuccess();
                }

                exposed.postValue(suc);
            }
        });
        return exposed;
    }

    /**
     * Rx form of follow. On success it syncs the cache and marks the uid followed, then handles
     * the reply's message and emits the whole proto wrapped with its result.
     */
    @Override
    public Observable<GLResult<FollowProto>> follow2Rx(String uid) {
        return protoExecutor.rxExecute(new FollowProto(uid))
                .f0(proto -> {
                    if (proto.getResult().isSuccess()) {
                        syncFollowCacheData(uid, 1L);
                        FollowedDataCache.getInstance().putIsFollow(proto.getUid(), true);
                    }

                    handleNeedSendMsg(proto);
                    return new GLResult<>(proto.getResult(), proto);
                });
    }

    /**
     * Same steps as follow2Rx, but builds FollowProto with the alias and true as its third
     * argument.
     */
    @Override
    public Observable<GLResult<FollowProto>> followBatchStateRx(String uid, String alias) {
        return protoExecutor.rxExecute(new FollowProto(uid, alias, true))
                .f0(proto -> {
                    if (proto.getResult().isSuccess()) {
                        syncFollowCacheData(uid, 1L);
                        FollowedDataCache.getInstance().putIsFollow(proto.getUid(), true);
                    }

                    handleNeedSendMsg(proto);
                    return new GLResult<>(proto.getResult(), proto);
                });
    }

    /**
     * Same steps as follow2Rx, but emits only the protocol result.
     */
    @Override
    public Observable<GLProtoResult> followRx(String uid) {
        return protoExecutor.rxExecute(new FollowProto(uid))
                .f0(proto -> {
                    if (proto.getResult().isSuccess()) {
                        syncFollowCacheData(uid, 1L);
                        FollowedDataCache.getInstance().putIsFollow(proto.getUid(), true);
                    }

                    handleNeedSendMsg(proto);
                    return proto.getResult();
                });
    }

    /**
     * Synchronous count of each-follow rows for the signed-in user, for worker threads only.
     */
    @Override
    @WorkerThread
    public int getEachFollowCount() {
        return database.followDao().queryEachFollowCount(uid);
    }

    /**
     * On disk IO, pairs each recommended user with the signed-in user's flag-1 row whose fid
     * equals that user's uid, or null when none matches. Source order and null entries are kept,
     * and a null or empty source posts an empty list. Each user scans the whole follow list, so
     * the cost is rows times recommendations.
     */
    @Override
    public LiveData<List<Pair<RecommendUserEntity, FollowEntity>>> getFixedRecommendFriend(final List<RecommendUserEntity> source) {
        MutableLiveData<List<Pair<RecommendUserEntity, FollowEntity>>> exposed = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                List<Pair<RecommendUserEntity, FollowEntity>> resultList = new ArrayList<>();
                if (source != null && source.size() > 0 && source != null) {
                    List<FollowEntity> followEntityList = database.followDao().queryFollow(RepoHelper.getUid(), 1L);
                    FollowEntity fixedFollowEntity = null;
                    for (RecommendUserEntity recommendUserEntity : source) {
                        // Reset for each user so a match from an earlier user is not carried over.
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
                exposed.postValue(resultList);
            }
        });
        return exposed;
    }

    /**
     * Keeps only the followed entries whose follow row marks each-follow, in the order
     * getFollowedInfo returns them.
     */
    @Override
    public Observable<List<FollowInfo>> getFollowEachOther() {
        return getFollowedInfo()
                .f0(pFollowingInfos -> {
                    List<FollowInfo> eachOtherInfos = new ArrayList<>();
                    for (FollowInfo fi : pFollowingInfos) {
                        if (fi.getFollow() != null && fi.getFollow().isEachFollow()) {
                            eachOtherInfos.add(fi);
                        }
                    }
                    return eachOtherInfos;
                })
                .G0(executors.diskIOScheduler());
    }

    /**
     * Goes through the helper, which runs getFollowedInternal as its query.
     */
    @Override
    public final LiveData<List<? extends FollowInfo>> getFollowed() {
        return getMyFollowedHelper.query();
    }

    /**
     * Forwards every count the table emits. The observer is never removed, so later follow changes
     * keep updating the result.
     */
    @Override
    public final LiveData<Integer> getFollowedCount() {
        MutableLiveData<Integer> exposed = new MutableLiveData<>();
        database.followAQDao().queryFollowCount(uid, 1L).observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer pInteger) {
                exposed.postValue(pInteger);
            }
        });
        return exposed;
    }

    /**
     * Synchronous flag-1 count, for worker threads only.
     */
    @Override
    @WorkerThread
    public int getFollowedCountSync() {
        return database.followDao().queryFollowCount(uid, 1L);
    }

    /**
     * Reads the flag-1 rows synchronously inside the observable, then joins them with user records
     * through getFollowInfo.
     */
    @Override
    public Observable<List<FollowInfo>> getFollowedInfo() {
        return Rx2Creator.createObservable(() -> database.followDao().queryFollow(RepoHelper.getUid(), 1L))
                .P(pFollowEntities -> getFollowInfo(pFollowEntities))
                .G0(executors.diskIOScheduler());
    }

    @Override
    public final LiveData<List<String>> getFollowedUids() {
        return database.followAQDao().queryFollowUids(uid, 1L);
    }

    /**
     * Synchronous form of getFollowedUids.
     */
    @Override
    public final List<String> getFollowedUidsSync() {
        return database.followAQDao().queryFollowUidsSync(uid, 1L);
    }

    /**
     * Loads one follower page of any uid and joins each user with the signed-in user's own follow
     * row for them, keeping the hide value beside the page. An empty page posts an empty list with
     * the hide value, and a failure posts null. The outer observer stops after one value, but the
     * inner one stays, so later changes to those rows repost the page.
     */
    @Override
    public final LiveData<Pair<Paging<List<? extends FollowInfo>>, Integer>> getFollowerByUid(final Paging<List<? extends FollowInfo>> paging, final String uid) {

        MutableLiveData<Pair<Paging<List<? extends FollowInfo>>, Integer>> exposed = new MutableLiveData<>();
        final LiveData<Pair<Paging<List<? extends UserInfo>>, Integer>> livedata = getFollowersProto(uid, paging.toType());
        livedata.observeForever(new Observer<Pair<Paging<List<? extends UserInfo>>, Integer>>() {
            @Override
            public void onChanged(@Nullable Pair<Paging<List<? extends UserInfo>>, Integer> paging2) {
                livedata.removeObserver(this);
                if ((paging2 != null) && (paging2.first != null)) {
                    final Paging<List<? extends UserInfo>> p2 = paging2.first;
                    final Paging<List<FollowInfo>> p = p2.toType();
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
                            // The viewed uid is passed here, so a user with no matching row gets a
                            // placeholder row built from that uid.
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

    /**
     * Does the same join as getFollowerByUid for the signed-in user's own followers, without the
     * hide value. queryMyFollows supplies the rows, and the uid used for placeholders is the
     * signed-in one.
     */
    @Override
    public final LiveData<Paging<List<? extends FollowInfo>>> getFollowers(final Paging<List<? extends FollowInfo>> paging) {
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
                final Paging<List<FollowInfo>> p = paging2.toType();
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

    /**
     * Loads one page of the users that uid follows and joins them with the signed-in user's follow
     * rows. The observer keeps the last row source and its observer and detaches them when a new
     * page value arrives, so only the newest page keeps posting.
     */
    @Override
    public final LiveData<Paging<List<? extends FollowInfo>>> getFollows(final String uid, final Paging<List<? extends FollowInfo>> paging) {
        MutableLiveData<Paging<List<? extends FollowInfo>>> exposed = new MutableLiveData<>();
        final LiveData<Paging<List<? extends UserInfo>>> livedata = getFollowsProto(uid, paging.toType());
        livedata.observeForever(new Observer<Paging<List<? extends UserInfo>>>() {
            private LiveData<List<FollowEntity>> lastSource;
            private Observer<List<FollowEntity>> lastObserver;

            @Override
            public void onChanged(@Nullable Paging<List<? extends UserInfo>> paging2) {
                // The detach happens before the null and empty checks, so even a failed page stops
                // the old source.
                if (lastSource != null) {
                    lastSource.removeObserver(lastObserver);
                }
                if (paging2 == null) {
                    exposed.postValue(null);
                    return;
                }
                final Paging<List<FollowInfo>> p = paging2.toType();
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

    /**
     * Reads the signed-in user's each-follow rows once and posts their full user records; a null
     * row list posts an empty list. Both observers remove themselves after one value.
     */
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

    /**
     * Loads every follower of the signed-in user and posts their uids, skipping null users. A
     * failed request or an empty list posts an empty list.
     */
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
                livedata.removeObserver(this);
                exposed.postValue(getFollowersProto.getResult().isSuccess() ? getFollowersProto.getHide() : 0);
            }
        });
        return exposed.getValue();
    }

    /**
     * Returns the list held by the helper whose query builds the followed users plus the signed-in
     * user.
     */
    @Override
    public List<NimUserInfo> getNimUserInfo() {
        return mUserServiceQueryHelper.getAllUserInfo();
    }

    /**
     * Emits true only when the request succeeds and the switch is open; a failed request gives
     * false rather than an error.
     */
    @Override
    public Observable<Boolean> getNotifySwitchWithUid(String uid) {
        return protoExecutor.rxExecute(new GetNotifySwitchWithUidProto(Util.d(""), uid))
                .f0(proto -> proto.getResult().isSuccess() && proto.isOpen());
    }

    @Override
    public GLProtoExecutor getProtoExecutor() {
        return protoExecutor;
    }

    /**
     * Loads a page of recommended users from the user-info repository and joins them with the
     * signed-in user's follow rows. Like getFollows, it detaches the previous row source on each
     * new page value.
     */
    @Override
    public final LiveData<Paging<List<? extends FollowInfo>>> getRecommended(final Paging<List<? extends FollowInfo>> paging) {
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
                final Paging<List<FollowInfo>> p = paging2.toType();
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

    /**
     * Builds the relation-page request from the paging score and size, adding the square id and
     * the tags only when they are non-empty. On success, each recommended user is paired with the
     * signed-in user's matching flag-1 row or null, and the page takes the reply's next score. A
     * null recommendation list gives an empty page, and a failure emits paging.failed(). The
     * follow table is read synchronously inside the function.
     */
    @Override
    public Observable<Paging<List<Pair<RecommendUserEntity, FollowEntity>>>> getSocialRelationPage(@Nullable String squareUserFrom,
                                                                                          @Nullable List<String> userScreenTag,
                                                                                          Paging<List<Pair<RecommendUserEntity, FollowEntity>>> paging) {
        final SocialRelationPageProto proto = new SocialRelationPageProto(paging.getScore(), paging.getSize());
        if (!TextUtils.isEmpty(squareUserFrom)) {
            proto.setSquareId(squareUserFrom);
        }

        if (null != userScreenTag && !userScreenTag.isEmpty()) {
            proto.setTag(userScreenTag);
        }

        return protoExecutor.rxExecute(proto).P(new Function<SocialRelationPageProto, ObservableSource<Paging<List<Pair<RecommendUserEntity, FollowEntity>>>>>() {
            @Override
            public ObservableSource<Paging<List<Pair<RecommendUserEntity, FollowEntity>>>> apply(SocialRelationPageProto socialRelationPageProto) throws Exception {
                if (socialRelationPageProto.getResult().isSuccess()) {
                    List<Pair<RecommendUserEntity, FollowEntity>> resultList = new ArrayList<>();
                    List<RecommendUserEntity> recommendUserEntityList = socialRelationPageProto.getRecommendUserList();
                    if (null != recommendUserEntityList) {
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

                    return Observable.e0(paging.result(resultList, socialRelationPageProto.getNextScore()));
                }

                return Observable.e0(paging.failed());
            }
        }).G0(Schedulers.newThread());
    }

    /**
     * Returns the same LiveData instance on every call; only dispatchSyncInfo(SyncFollows) posts
     * to it.
     */
    @Override
    public final LiveData<List<? extends FollowInfo>> getUpdatedFollowed() {
        return exposedUpdatedFollowed;
    }

    /**
     * Looks up one user by nick and posts a one-element list joined with the signed-in user's row
     * for them, or an empty list when no user matches. Each new lookup value detaches the previous
     * row source first.
     */
    @Override
    public final LiveData<List<? extends FollowInfo>> getUserInfoByNick(final String nick) {
        MutableLiveData<List<? extends FollowInfo>> exposed = new MutableLiveData<>();
        repos.getUInfoRepo().getUserInfoByNick(nick).observeForever(new Observer<UserInfo>() {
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

    /**
     * Starts the followed-users load through its helper, and builds the IM user list on disk IO
     * because that query reads the database synchronously.
     */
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

    /**
     * Sends IsFollowProto for fId and posts its isFollow answer on success or null on failure. The
     * observer removes itself after the first value.
     */
    @Override
    public final LiveData<Boolean> isFollow(final String fId) {
        MutableLiveData<Boolean> exposed = new MutableLiveData<>();
        LiveData<IsFollowProto> liveData = protoExecutor.execute(new IsFollowProto(fId), new GLProtoExecutor.Callback());
        liveData.observeForever(new Observer<IsFollowProto>() {
            @Override
            public void onChanged(IsFollowProto result) {
                if (result.getResult().isSuccess()) {
                    // The answer is stored in IsFollowMeCache, not FollowedDataCache, before the
                    // value is posted.
                    IsFollowMeCache.getInstance().putIsFollow(fId, result.isFollow());
                    exposed.postValue(result.isFollow());
                } else {
                    exposed.postValue(null);
                }
                liveData.removeObserver(this);
            }
        });
        return exposed;
    }

    /**
     * Answers from the local table: true only when a row exists for fId with flag 1, and false for
     * no row or any other flag. It reads one value and then stops observing.
     */
    @Override
    public final LiveData<Boolean> isFollowed(final String fId) {
        MutableLiveData<Boolean> exposed = new MutableLiveData<>();
        LiveData<FollowEntity> liveData = queryMyFollow(fId);
        liveData.observeForever(new Observer<FollowEntity>() {
            @Override
            public void onChanged(@Nullable FollowEntity followEntity) {
                liveData.removeObserver(this);
                exposed.postValue(followEntity == null ? false : followEntity.getFlag() == 1);
            }
        });
        return exposed;
    }

    /**
     * Wraps the pair in FollowInfoImpl, which also copies the row's each-follow flag onto the
     * user's inner entity.
     */
    @Override
    public FollowInfo newFollowInfoImp(FollowEntity pFollowEntity, UserInfo pUserInfo) {
        return new FollowInfoImpl(pFollowEntity, pUserInfo);
    }

    @Override
    public LiveData<FollowActionEvent> observeFollowChanged() {
        return followedChanged;
    }

    /**
     * Synchronous read; pId goes in the position the other calls fill with flag 1L.
     */
    @Override
    public List<FollowEntity> queryFollow(String pUid, long pId) {
        return database.followDao().queryFollow(pUid, pId);
    }

    /**
     * Posts queryFollowedBlock's result from a disk-IO thread.
     */
    @Override
    public LiveData<FollowEntity> queryFollowed(final String fId) {
        MutableLiveData<FollowEntity> exposed = new MutableLiveData<>();
        getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                exposed.postValue(queryFollowedBlock(fId));
            }
        });
        return exposed;
    }

    /**
     * Looks in followedMap first and reads the database only when the map has no row for fId. A
     * map hit is returned as is, without checking its flag. A missing row gives null, and so does
     * a database error, which is logged.
     */
    @WorkerThread
    @Override
    public FollowEntity queryFollowedBlock(String fId) {
        FollowEntity followEntity = followedMap.get(fId);
        if (followEntity == null) {
            try {
                followEntity = database.followDao().queryFollow(uid, fId, 1L);
            } catch (Exception e) {
                LogUtil.e(Util.d(""), Util.d("") + e.getMessage());
            }
        }

        return followEntity;
    }

    @Override
    public LiveData<String> queryFollowerAlias(final String fId) {
        MutableLiveData<String> exposed = new MutableLiveData<>();
        getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                exposed.postValue(queryFollowerAliasBlock(fId));
            }
        });
        return exposed;
    }

    /**
     * Returns the alias of the row for fId, or the empty string when fId is empty or no row is
     * found. A found row without an alias returns that row's null alias.
     */
    @WorkerThread
    public String queryFollowerAliasBlock(String fId) {
        String nick = "";
        if (TextUtils.isEmpty(fId)) {
            return nick;
        }

        FollowEntity followEntity = queryFollowedBlock(fId);
        if (followEntity != null) {
            nick = followEntity.getAlias();
        }
        return nick;
    }

    @Override
    public LiveData<List<FollowEntity>> queryFollowsByUid(String pUserUid, List<String> followerUids) {
        return database.followAQDao().queryFollows(pUserUid, followerUids);
    }


    /**
     * If the DAO call throws, a LiveData that posts null is returned instead, so observers still
     * get one value.
     */
    @Override
    public LiveData<FollowEntity> queryMyFollow(String fId) {
        LiveData<FollowEntity> myFollow;
        try {
            myFollow = database.followAQDao().queryFollow(uid, fId);
        } catch (Exception e) {
            e.printStackTrace();
            MutableLiveData<FollowEntity> exposed = new MutableLiveData<>();
            exposed.postValue(null);
            myFollow = exposed;
        }
        return myFollow;
    }

    @Override
    public LiveData<List<String>> queryMyFollowUids(List<String> fids) {
        return database.followAQDao().queryFollows2(uid, fids);
    }

    @Override
    public LiveData<List<FollowEntity>> queryMyFollows(List<String> followerUids) {
        return database.followAQDao().queryFollows(uid, followerUids);
    }

    /**
     * On disk IO, loads full user records for the rows' fids, at most 512 uids per query. Here the
     * add comes before the size check, so 1000 distinct fids give batches of 512 and 488. A batch
     * that throws IllegalStateException is skipped and later batches continue. A null row list or
     * any other error still posts whatever was gathered, possibly an empty list.
     */
    @Override
    public final LiveData<List<UserInfoPojoDbFull>> queryUserInfoByUids(List<FollowEntity> pFollowEntities) {
        MutableLiveData<List<UserInfoPojoDbFull>> exposed = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                List<UserInfoPojoDbFull> userInfoPojoDbFulls = new ArrayList<>();
                Set<String> userUids = new HashSet<>();
                try {
                    if (pFollowEntities != null) {
                        for (FollowEntity followEntity : pFollowEntities) {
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

    /**
     * Emits true when the request succeeds and false otherwise.
     */
    @Override
    public Observable<Boolean> setNotifySwitchWithUid(String uid, boolean open) {
        return protoExecutor.rxExecute(new SetNotifySwitchWithUidProto(Util.d(""), uid, open))
                .f0(proto -> proto.getResult().isSuccess() ? true : false);
    }

    /**
     * Checks one follow relation again after a follow (flag 1) or unfollow (flag 2) and applies it
     * locally. It pairs the IsFollowProto check with a forced user-info query. When the check has
     * a value, the row is written with that value as its each-follow flag, the following count is
     * adjusted, the event is announced and the sync mark is cleared. synchronized covers only
     * building and subscribing the chain, not the later asynchronous work.
     */
    @SuppressLint("CheckResult")
    @Override
    public synchronized void syncFollowCacheData(final String pUid, final long flag) {
        final MutableLiveData<Boolean> syncing = (MutableLiveData<Boolean>) repos.getSyncRepo().getSyncing(SyncTag.INFO);
        // Posted before the requests start, so observers of the INFO sync see it as running.
        syncing.postValue(true);
        // The combiner returns its first argument and discards the user-info result.
        Observable.a1(isFollowRx(pUid), Sdks.serviceUserSdk.queryUserInfo(pUid, true), (booleanGLResult, single) -> booleanGLResult)
                .f0(booleanGLResult -> {
                    Boolean isFollowed = (Boolean) booleanGLResult.getSpecific();
                    // Only a check with a value reaches the write; a failed check passes its
                    // result on unchanged.
                    if (isFollowed != null) {
                        updateFollowData(pUid, flag, isFollowed);

                        // The same event goes to EventBus listeners and to observers of
                        // observeFollowChanged.
                        FollowActionEvent event = new FollowActionEvent(pUid, flag);
                        EventbusUtil.post(event);
                        onFollowChanged(event);
                        syncing.postValue(false);
                    }

                    return booleanGLResult;
                })
                .q(Rx2Schedulers.observableIoToMain())
                .C0(booleanGLResult -> {
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Sends UnfollowProto. On success the callback syncs with flag 2 and deletes that user's
     * timeline feed from the database. The observer posts the result once and then stops.
     */
    @Override
    public final LiveData<GLProtoResult> unfollow(String fid) {
        MutableLiveData<GLProtoResult> exposed = new MutableLiveData<>();
        final LiveData<UnfollowProto> liveData = protoExecutor.execute(new UnfollowProto(fid),
                new GLProtoExecutor.Callback<UnfollowProto>() {
                    @Override
                    public void onPostExecute(UnfollowProto result) {
                        if (result.getResult().isSuccess()) {
                            syncFollowCacheData(fid, 2L);
                            database.feedDao().deleteTimelineFeed(fid);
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

    /**
     * Rx form of unfollow: the same success steps, then it emits the protocol result.
     */
    @Override
    public final Observable<GLProtoResult> unfollowRx(String fid) {
        return protoExecutor.rxExecute(new UnfollowProto(fid))
                .f0(proto -> {
                    if (proto.getResult().isSuccess()) {
                        syncFollowCacheData(fid, 2L);
                        database.feedDao().deleteTimelineFeed(fid);
                    }

                    return proto.getResult();
                });
    }

    /**
     * Posts the alias request's result, or null when there is no proto or no result; the observer
     * stays registered.
     */
    @Override
    public final LiveData<GLProtoResult> updateAlias(String fId, String alias, LiveData<Boolean> isFollowd) {
        MutableLiveData<GLProtoResult> exposed = new MutableLiveData<>();
        LiveData<UpdateAliasProto> livedata = protoExecutor.execute(new UpdateAliasProto(fId, alias));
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

    /**
     * On disk IO, inserts one row, resets both helpers so their next query reloads, and caches the
     * row and its alias. The INFO sync mark is set before the insert and cleared after it. The
     * clear sits outside the try, so it still runs when the insert throws.
     */
    @Override
    public void updateFollowed(final FollowEntity pFollowEntity) {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                final MutableLiveData<Boolean> syncing = (MutableLiveData<Boolean>) repos.getSyncRepo().getSyncing(SyncTag.INFO);
                try {
                    syncing.postValue(true);
                    database.followDao().insertFollows(pFollowEntity);
                    getMyFollowedHelper.reset();
                    mUserServiceQueryHelper.reset();
                    cacheFollowed(pFollowEntity);
                    FollowedDataCache.getInstance().putAlias(pFollowEntity.getUid(), pFollowEntity.getFid(), pFollowEntity.getAlias());
                } catch (Exception e) {
                    LogUtil.e(Util.d(""), Util.d("") + e.getMessage());
                }
                syncing.postValue(false);
            }
        });

    }

    /**
     * Shared write path for sync, page loads and follow changes. Memory state and events are
     * updated before the insert, and the helpers are reset after it, so any query they start reads
     * the new rows. Null or empty input does nothing.
     */
    @Override
    public void updateFollows(List<FollowEntity> pFollows) {
        if (pFollows == null || pFollows.isEmpty()) {
            return;
        }

        updateFollowed(pFollows);

        database.followDao().insertFollows(pFollows);
        getMyFollowedHelper.reset();
        mUserServiceQueryHelper.reset();
    }

    /**
     * Pairs a follow row with the user it points at; the user may be null.
     */
    public final static class FollowInfoImpl implements FollowInfo {
        private final FollowEntity follow;
        private final UserInfo uinfo;

        /**
         * When the user record has an inner entity, its each-follow flag is overwritten with the
         * row's, so the caller's user object changes; pFollowEntity must then be non-null.
         */
        public FollowInfoImpl(FollowEntity pFollowEntity, UserInfo pUserInfo) {
            this.follow = pFollowEntity;
            this.uinfo = pUserInfo;
            if (null != pUserInfo && null != pUserInfo.getUinfo()) {
                pUserInfo.getUinfo().setEachFollow(pFollowEntity.isEachFollow());
            }
        }

        /**
         * Builds one entry per follow row, in row order, with the first user whose uid equals the
         * row's fid, or null when none matches. Each row scans the whole user list, so 100 rows
         * and 100 users take up to 10,000 comparisons. A null user list gives entries with null
         * users.
         */
        static List<FollowInfo> buildAsFollow(List<FollowEntity> followeds, List<? extends UserInfo> userInfos) {
            final List<FollowInfo> followInfos = new ArrayList<FollowInfo>();
            for (FollowEntity fe : followeds) {
                UserInfo u = null;
                if (userInfos != null) {
                    for (UserInfo uinfo : userInfos) {
                        if (uinfo != null && fe.getFid().equals(uinfo.getUid())) {
                            u = uinfo;
                            break;
                        }
                    }
                }
                followInfos.add(new FollowInfoImpl(fe, u));
            }
            return followInfos;
        }

        /**
         * Builds one entry per non-null user, in user order. A user takes the first row whose fid
         * equals its uid. A user with no such row gets one from FollowEntity.build(uid, user uid),
         * so every user appears even when not followed.
         */
        public static List<FollowInfo> buildAsUserInfo(List<? extends UserInfo> uInfos, List<FollowEntity> followeds, String uid) {
            final List<FollowInfo> followInfos = new ArrayList<FollowInfo>();
            for (UserInfo u : uInfos) {
                if (u == null) {
                    continue;
                }

                FollowInfo follow = null;
                String uUid = u.getUid();
                for (FollowEntity e : followeds) {
                    if (uUid.equals(e.getFid())) {
                        follow = new FollowInfoImpl(e, u);
                        break;
                    }
                }
                if (follow == null) {
                    FollowEntity e = FollowEntity.build(uid, uUid);
                    follow = new FollowInfoImpl(e, u);
                }
                followInfos.add(follow);
            }
            return followInfos;
        }

        @Override
        public FollowEntity getFollow() {
            return follow;
        }

        @Override
        public UserInfo getUinfo() {
            return uinfo;
        }
    }
}
