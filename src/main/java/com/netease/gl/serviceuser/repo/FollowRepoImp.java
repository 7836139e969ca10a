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

@NeteaseJ2CProtect
public class FollowRepoImp extends UserRepoImp implements FollowRepo {
    FollowFullQueryNotifyHelper getMyFollowedHelper;
    private Map<String, FollowEntity> followedMap = new ConcurrentHashMap<>();
    private final MutableLiveData<List<? extends FollowInfo>> exposedUpdatedFollowed = new MutableLiveData<>();
    private MutableLiveData<FollowActionEvent> followedChanged = new MutableLiveData<>();
    UserServiceQueryHelper mUserServiceQueryHelper;


    public FollowRepoImp(UserRepoImp self, UserRepos repo) {
        super(self, repo);
        if (getMyFollowedHelper == null) {
            getMyFollowedHelper = new FollowFullQueryNotifyHelper(new QueryNotifyHelper.Query<List<? extends FollowInfo>>() {
                @Override
                public LiveData<List<? extends FollowInfo>> OnQuery() {
                    LogUtil.d(Util.d(""), AppProfile.getContext().getString(R.string.service_follow_repo_query_followed));
                    return getFollowedInternal();
                }
            });
        }
        mUserServiceQueryHelper = new UserServiceQueryHelper() {

            @Override
            public List<NimUserInfo> query() {
                List<FollowEntity> followEntities = database.followDao().queryFollow(RepoHelper.getUid(), 1L);
                Set<String> fids = new HashSet<>();
                List<NimUserInfo> nimUserInfos = new ArrayList<>();
                if (followEntities != null) {
                    for (FollowEntity item : followEntities) {
                        if (item == null) {
                            continue;
                        }

                        if (fids.size() > 512) {
                            //过滤了数据库的sql语句中IN操作数量的最大范围512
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

                        fids.add(item.getFid());

                    }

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

                UserInfoEntity user = database.userInfoDao().queryRaw(RepoHelper.getUid());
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

        getMyFollowedHelper.reset();
        mUserServiceQueryHelper.reset();
        followedMap.clear();
    }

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

    private void updateFollowed(List<FollowEntity> follows) {
        if (follows == null) {
            return;
        }
        for (FollowEntity follow : follows) {
            if (follow.getFlag() == 1L) {
                cacheFollowed(follow);
            } else if (follow.getFlag() == 2L && followedMap.containsKey(follow.getFid())) {
                followedMap.remove(follow.getFid());
            }
            //触发关注状态时间
            EventbusUtil.post(new UpdateFollowStateEvent());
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

    private static List filterEachFollowInternal(List follows) {
        ArrayList<FollowInfo> result = new ArrayList<>();
        for (FollowInfo follow : (List<FollowInfo>) follows) {
            if (follow.getFollow() != null && follow.getFollow().isEachFollow()) {
                result.add(follow);
            }
        }
        return result;
    }

    private static List buildFollowInfoListInternal(List follows, List users) {
        return FollowInfoImpl.buildAsFollow(follows, users);
    }

    private List getFollowedInfoInternal() {
        return database.followDao().queryFollow(RepoHelper.getUid(), 1L);
    }

    private static Boolean resolveGetNotifySwitch(GetNotifySwitchWithUidProto proto) {
        return proto.getResult().isSuccess() && proto.isOpen() ? Boolean.TRUE : Boolean.FALSE;
    }

    private static GLResult resolveIsFollow(IsFollowProto proto) {
        return proto.getResult().isSuccess() ? new GLResult<>(proto.getResult(), Boolean.valueOf(proto.isFollow()))
                : new GLResult<>(proto.getResult(), null);
    }

    private static Boolean resolveSetNotifySwitch(SetNotifySwitchWithUidProto proto) {
        return proto.getResult().isSuccess() ? Boolean.TRUE : Boolean.FALSE;
    }

    private static GLResult keepSyncResult(GLResult result, Single single) {
        return result;
    }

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

    private GLProtoResult callUnfollowRxInternal(String fid, UnfollowProto unfollowProto) {
        if (unfollowProto.getResult().isSuccess()) {
            syncFollowCacheData(fid, 2L);
            database.feedDao().deleteTimelineFeed(fid);
        }
        return unfollowProto.getResult();
    }

    private GLResult<FollowProto> followBatchStateRxInternal(String fid, FollowProto followProto) {
        if (followProto.getResult().isSuccess()) {
            syncFollowCacheData(fid, 1L);
            FollowedDataCache.getInstance().putIsFollow(followProto.getUid(), Boolean.TRUE);
        }
        handleNeedSendMsg(followProto);
        return new GLResult<>(followProto.getResult(), followProto);
    }

    private GLResult<FollowProto> follow2RxInternal(String fid, FollowProto followProto) {
        if (followProto.getResult().isSuccess()) {
            syncFollowCacheData(fid, 1L);
            FollowedDataCache.getInstance().putIsFollow(followProto.getUid(), Boolean.TRUE);
        }
        handleNeedSendMsg(followProto);
        return new GLResult<>(followProto.getResult(), followProto);
    }

    private GLProtoResult followRxInternal(String fid, FollowProto followProto) {
        if (followProto.getResult().isSuccess()) {
            syncFollowCacheData(fid, 1L);
            FollowedDataCache.getInstance().putIsFollow(followProto.getUid(), Boolean.TRUE);
        }
        handleNeedSendMsg(followProto);
        return followProto.getResult();
    }

    private native void cacheFollowed(FollowEntity follow);

    private void cacheFollowed(List<FollowEntity> follows) {
        if (follows == null) {
            return;
        }
        for (FollowEntity follow : follows) {
            cacheFollowed(follow);
            FollowedDataCache.getInstance().putAlias(follow.getUid(), follow.getFid(), follow.getAlias());
        }
    }

    @NonNull
    private native List<FollowEntity> createFollowList(long flag, String fid, Boolean eachFollow);

    private native LiveData<List<? extends UserInfo>> getAllFollowersProto(String uid);

    private native Observable<List<FollowInfo>> getFollowInfo(List<FollowEntity> follows);

    private final native LiveData<List<? extends FollowInfo>> getFollowedInternal();

    private native LiveData<Pair<Paging<List<? extends UserInfo>>, Integer>> getFollowersProto(String uid,
            Paging<List<? extends UserInfo>> paging);

    private native LiveData<Paging<List<? extends UserInfo>>> getFollowsProto(String uid,
            Paging<List<? extends UserInfo>> paging);

    final native void handleNeedSendMsg(FollowProto proto);

    private native Observable<GLResult<Boolean>> isFollowRx(String uid);

    private native void onFollowChanged(FollowActionEvent event);

    private native String uid(FollowInfo info);

    private native void updateFollowData(String uid, long flag, Boolean isFollow);

    @Override
    public native void dispatchSyncInfo(SyncFollows syncFollows);

    @Override
    public native void dispatchSyncInfo(SyncInfo syncInfo);

    @Override
    public final native LiveData<GLProtoResult> follow(String uid);

    @Override
    public final native LiveData<GLProtoResult> follow(String uid, String reason);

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
    public native Observable<GLResult<FollowProto>> follow2Rx(String fid);

    @Override
    public native Observable<GLResult<FollowProto>> followBatchStateRx(String fid, String reason);

    @Override
    public native Observable<GLProtoResult> followRx(String fid);

    @Override
    @WorkerThread
    public native int getEachFollowCount();

    @Override
    public native LiveData<List<Pair<RecommendUserEntity, FollowEntity>>> getFixedRecommendFriend(List<RecommendUserEntity> users);

    @Override
    public native Observable<List<FollowInfo>> getFollowEachOther();

    @Override
    public final native LiveData<List<? extends FollowInfo>> getFollowed();

    @Override
    public final native LiveData<Integer> getFollowedCount();

    @Override
    @WorkerThread
    public native int getFollowedCountSync();

    @Override
    public native Observable<List<FollowInfo>> getFollowedInfo();

    @Override
    public final native LiveData<List<String>> getFollowedUids();

    @Override
    public final native List<String> getFollowedUidsSync();

    @Override
    public final native LiveData<Pair<Paging<List<? extends FollowInfo>>, Integer>> getFollowerByUid(Paging<List<? extends FollowInfo>> paging,
            String uid);

    @Override
    public final native LiveData<Paging<List<? extends FollowInfo>>> getFollowers(Paging<List<? extends FollowInfo>> paging);

    @Override
    public final native LiveData<Paging<List<? extends FollowInfo>>> getFollows(String uid,
            Paging<List<? extends FollowInfo>> paging);

    @Override
    public native LiveData<List<? extends UserInfo>> getFollowsEachOther();

    @Override
    public final native LiveData<List<String>> getFriendUids();

    @Override
    public native Integer getHide(String uid);

    @Override
    public native List<NimUserInfo> getNimUserInfo();

    @Override
    public native Observable<Boolean> getNotifySwitchWithUid(String uid);

    @Override
    public native GLProtoExecutor getProtoExecutor();

    @Override
    public final native LiveData<Paging<List<? extends FollowInfo>>> getRecommended(Paging<List<? extends FollowInfo>> paging);

    @Override
    public native Observable<Paging<List<Pair<RecommendUserEntity, FollowEntity>>>> getSocialRelationPage(@Nullable String migu,
            @Nullable List<String> highlights, Paging<List<Pair<RecommendUserEntity, FollowEntity>>> paging);

    @Override
    public final native LiveData<List<? extends FollowInfo>> getUpdatedFollowed();

    @Override
    public final native LiveData<List<? extends FollowInfo>> getUserInfoByNick(String name);

    @Override
    public native void init();

    @Override
    public final native LiveData<Boolean> isFollow(String fid);

    @Override
    public final native LiveData<Boolean> isFollowed(String fid);

    @Override
    public native FollowInfo newFollowInfoImp(FollowEntity follow, UserInfo user);

    @Override
    public native LiveData<FollowActionEvent> observeFollowChanged();

    @Override
    public native List<FollowEntity> queryFollow(String fuid, long myFlag);

    @Override
    public native LiveData<FollowEntity> queryFollowed(String uid);

    @Override
    @WorkerThread
    public native FollowEntity queryFollowedBlock(String uid);

    @Override
    public native LiveData<String> queryFollowerAlias(String fid);

    @WorkerThread
    public native String queryFollowerAliasBlock(String uid);

    @Override
    public native LiveData<List<FollowEntity>> queryFollowsByUid(String uid, List<String> fuids);

    @Override
    public native LiveData<FollowEntity> queryMyFollow(String uid);

    @Override
    public native LiveData<List<String>> queryMyFollowUids(List<String> uids);

    @Override
    public native LiveData<List<FollowEntity>> queryMyFollows(List<String> uids);

    @Override
    public final native LiveData<List<UserInfoPojoDbFull>> queryUserInfoByUids(List<FollowEntity> follows);

    @Override
    public native Observable<Boolean> setNotifySwitchWithUid(String uid, boolean open);

    @Override
    @SuppressLint("CheckResult")
    public native void syncFollowCacheData(String uid, long action);

    @Override
    public final native LiveData<GLProtoResult> unfollow(String uid);

    @Override
    public final native Observable<GLProtoResult> unfollowRx(String fid);

    @Override
    public final native LiveData<GLProtoResult> updateAlias(String uid, String alias, LiveData<Boolean> source);

    @Override
    public native void updateFollowed(FollowEntity follow);

    @Override
    public native void updateFollows(List<FollowEntity> follows);

    public static final class FollowInfoImpl implements FollowInfo {

        private final FollowEntity follow;
        private final UserInfo uinfo;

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

        @Override
        public UserInfo getUinfo() {
            return uinfo;
        }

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
