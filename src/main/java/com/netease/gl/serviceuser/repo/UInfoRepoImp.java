package com.netease.gl.serviceuser.repo;
import android.util.Log;
import android.util.Pair;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.ObservableSource;
import com.netease.gl.glbase.util.ChainHelper;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.net.DmFriendTagProto;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.cache.CurrentRoleCache;
import com.netease.gl.serviceuser.cache.LoginRoleCache;
import com.netease.gl.serviceuser.db.entity.AccessConfigEntity;
import com.netease.gl.serviceuser.db.entity.AdminSyncFeedEntity;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.GetLoginRoleListProto;
import com.netease.gl.serviceuser.proto.ImageSendEvent;
import com.netease.gl.serviceuser.proto.MyAchievementStatusProto;
import com.netease.gl.serviceuser.proto.PagedUserListProto;
import com.netease.gl.serviceuser.proto.SendRequest;
import com.netease.gl.serviceuser.proto.SetUserFlagProto;
import com.netease.gl.serviceuser.proto.SyncUserProfilesRequest;
import com.netease.gl.serviceuser.proto.TagListProto;
import com.netease.gl.serviceuser.proto.TeamInfoProto;
import com.netease.gl.serviceuser.proto.UserListProto;
import com.netease.gl.serviceuser.proto.VipMedalListProto;
import com.netease.gl.serviceuser.proto.CheckResultProto;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.model.UserRecordProto;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import api.ApiResult;

import event.RoleBindingEvent;
import roleevent.RoleClearedEvent;

import roleproto.AiChatItem;
import roleproto.ListUtils;
import roleproto.LoadUserInfoProto;
import roleproto.PageLogProvider;
import roleproto.SwitchRoleWithEntityProto;
import roleproto.VolumeSettingParser;

import settingevent.OrientationHelper;

import userproto.RoleResultProto;
import userproto.UserTagsProto;

/**
 * Repository for the signed-in user's profile, roles, mute settings and related lists. It layers
 * network calls from protoExecutor over the local database and in-memory caches inherited from
 * UserRepoImp.
 */
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo, UserRepo {
    private static final String TAG = "UserBasicRepo";
    private static final String MSG_TYPE_SERVICE_ACCOUNT = "SERVICE_ACCOUNT";
    private static final int MAX_COUNT = 100;
    private static final String CC_FOLLOW_LIVE = "CC_FOLLOW_LIVE";
    private static final String CC_LIVE_MUTE = "CC_LIVE_MUTE";
    private static final String BLACKLIST_TAG = "blacklist";

    private long lastLoginTime;

    private boolean isNewUser;
    private boolean isNewUserForAvatar = false;
    private String ngPushToken;
    private boolean needSyncFavEmoji = false;

    private List<String> loginUserTopicList = new ArrayList<>();

    private List<? extends UserInfoPojoProto> userInfoPojoList = new ArrayList<>();
    private Map<String, UserInfoPojoProto> gmUserInfo = new HashMap<>();

    private AccessConfigEntity accessConfigEntity;

    /**
     * In-memory lists keyed either by "prefix_cid_mid" (cacheListByKey) or by the bare uid
     * (cacheUidList). Both kinds of key share this one map.
     */
    private final Map<String, List<String>> bdListCache = new HashMap<>();

    public UInfoRepoImp(UserRepoImp local, UserRepos remote) {
        super(local, remote);
        // needSyncFavEmoji already starts false, so this reset only restates the initial value.
        needSyncFavEmoji = false;
    }

    public static ApiResult mapSendRequestResult(SendRequest vo) {
        return convertSendRequestResult(vo);
    }

    public static ApiResult mapFriendTagResult(DmFriendTagProto vo) {
        return convertFriendTagResult(vo);
    }

    public static List mapUserList(UserListProto vo) {
        return toUserList(vo);
    }

    private static Boolean toBooleanResult(SetUserFlagProto vo) {
        return vo.getResult().isSuccess() ? Boolean.TRUE : Boolean.FALSE;
    }

    public static ApiResult mapTagListResult(TagListProto vo) {
        return convertResult(vo);
    }

    public static ApiResult mapStatusResult(UserTagsProto vo) {
        return convertStatusResult(vo);
    }

    public static ApiResult mapRoleResult(RoleResultProto vo) {
        return convertRoleResult(vo);
    }

    public static void mapError(MutableLiveData out, Throwable th) {
        postError(out, th);
    }

    public static void mapSingleResult(MutableLiveData out, Single source) {
        postSingleResult(out, source);
    }

    public static ObservableSource mapSilenceRole(UInfoRepoImp repo, LoginSilenceRoleEntity vo) {
        return repo.convertSilenceRole(vo);
    }

    /**
     * A null response still yields an ApiResult with a null result and an empty list, so callers
     * never receive a null list from here.
     */
    private static ApiResult toListResult(SyncUserProfilesRequest vo) {
        return vo == null ? new ApiResult(null, new ArrayList<>())
                : new ApiResult(vo.getResult(), vo.getList());
    }

    /**
     * The throwable is ignored. Observers only see null, which is the same value the DB loaders
     * post on failure.
     */
    private static void postNullOnError(MutableLiveData out, Throwable th) {
        out.postValue(null);
    }

    /**
     * success is unboxed, so it must not be null. The toggle event is posted only for the current
     * user and only after a successful call.
     */
    private static void postMineActiveStatus(String targetUid, boolean mine, Boolean success) {
        if (success && OrientationHelper.isCurrentUser(targetUid)) {
            OrientationHelper toggle = new OrientationHelper("SHOW_MINE_ACTIVE_STATUS", mine);
            EventBusHelper.post(toggle);
        }
    }

    /**
     * Never returns null. A missing response or a missing list both become a new empty list.
     */
    private static List extractList(PagedUserListProto pagedList) {
        if (pagedList == null) {
            return new ArrayList();
        }

        List listFromServer = pagedList.getList();
        if (listFromServer != null) {
            return listFromServer;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Failures become a CommonProtoException carrying the server code and message. The method only
     * ever returns TRUE.
     */
    private static Boolean checkResult(CheckResultProto checkResultProto) throws CommonProtoException {
        if (!checkResultProto.getResult().isSuccess()) {
            throw new CommonProtoException(checkResultProto.getResult().getCode(), checkResultProto.getResult().getMessage());
        }
        return Boolean.TRUE;
    }

    /**
     * On success the server result is replaced by NetResult.SUCCESS. The status is passed through
     * on both paths.
     */
    private static ApiResult achievementStatusResult(MyAchievementStatusProto vo) {
        if (vo.getResult().isSuccess()) {
            return new ApiResult(NetResult.SUCCESS, vo.getStatus());
        }
        return new ApiResult(vo.getResult(), vo.getStatus());
    }

    /**
     * Same mapping as achievementStatusResult, applied to the medal list.
     */
    private static ApiResult vipMedalResult(VipMedalListProto vo) {
        if (vo.getResult().isSuccess()) {
            return new ApiResult(NetResult.SUCCESS, vo.getMedalList());
        }
        return new ApiResult(vo.getResult(), vo.getMedalList());
    }

    /**
     * Any exception posts null, so observers can tell a failed read (null) from an empty table
     * (empty list).
     */
    private void loadMuteListFromDb(MutableLiveData<List<DoNotDisturbEntity>> target) {
        try {
            List<DoNotDisturbEntity> entries = database.doNotDisturbDao().queryAll();
            target.postValue(entries);
        } catch (Exception ex) {
            Log.e(TAG, "getMuteListFromDB: ", ex);
            target.postValue(null);
        }
    }

    /**
     * Both tables must be read without error. If either query throws, null is posted and no
     * partial pair is emitted.
     */
    private void loadMuteSnapshotFromDb(MutableLiveData<Pair<List<DoNotDisturbEntity>, List<AdminSyncFeedEntity>>> target) {
        try {
            List<DoNotDisturbEntity> muteSetting = database.doNotDisturbDao().queryAll();
            List<AdminSyncFeedEntity> adminSyncFeedEntities = database.adminSyncFeedDao().queryAll();
            target.postValue(Pair.create(muteSetting, adminSyncFeedEntities));
        } catch (Exception ex) {
            Logger.error(TAG, "getMuteSnapshotFromDB failed", ex);
            target.postValue(null);
        }
    }

    /**
     * Posts null when the request failed. On success with mute off it posts an empty list and
     * writes nothing. With mute on it inserts one MUTE row and posts that row.
     */
    private void saveMuteSetting(MutableLiveData<List<DoNotDisturbEntity>> target, ImageSendEvent imageSendEvent) {
        List<DoNotDisturbEntity> muteList = null;
        if (imageSendEvent.getResult().isSuccess()) {
            boolean mute = imageSendEvent.isMute();
            muteList = new ArrayList<>();
            if (mute) {
                DoNotDisturbEntity dndEntity = new DoNotDisturbEntity("cc_live_notify_uid", 0L, "MUTE");
                muteList.add(dndEntity);
                database.doNotDisturbDao().insertAll(muteList);
            }
        }
        target.postValue(muteList);
    }

    /**
     * A row is written only on success, stamped with the local clock. The returned flag mirrors
     * whether the insert happened.
     */
    private Boolean insertAdminSyncFeed(String cid, String mid, TeamInfoProto response) {
        if (response.getResult().isSuccess()) {
            AdminSyncFeedEntity adminSyncFeedEntity = new AdminSyncFeedEntity(
                    cid, System.currentTimeMillis(), mid
            );
            database.adminSyncFeedDao().insert(adminSyncFeedEntity);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    private void saveSetting(String settingKey, String settingValue) {
        SettingEntity setting = new SettingEntity(settingKey, settingValue);
        database.settingsDao().insert(setting);
    }

    /**
     * For example, prefix "blacklist", cid "c1" and mid "m2" give the key "blacklist_c1_m2". A
     * null list leaves any earlier entry for that key in place.
     */
    private void cacheListByKey(String prefix, String cid, String mid, List items) {
        if (items != null) {
            final String settingKey = String.format("%s_%s_%s", prefix, cid, mid);
            bdListCache.put(settingKey, items);
        }
    }

    /**
     * Keyed by the bare uid, in the same map as the composite keys from cacheListByKey.
     */
    private void cacheUidList(List items) {
        if (items != null) {
            final String settingKey = uid;
            bdListCache.put(settingKey, items);
        }
    }

    /**
     * Roles are stored under authEntity.getUid() but read back by tokenKey. The refreshing flag is
     * cleared whether or not the call succeeded. On failure the failed result is returned together
     * with whatever the cache already holds.
     */
    private static ApiResult buildRoleListResult(
            AuthEntity authEntity, String tokenKey, boolean acceptAnySource, GetLoginRoleListProto response) {
        if (response.getResult().isSuccess() && authEntity != null) {
            LoginRoleCache.INSTANCE.putRoles(authEntity.getUid(), response.getRoleList());
        }
        final LoginRoleCache cache = LoginRoleCache.INSTANCE;
        cache.setRefreshing(tokenKey, false);
        final List<RoleEntity> list = cache.getRoles(tokenKey, acceptAnySource, false);
        return new ApiResult<>(response.getResult(), list);
    }

    private static ApiResult roleListResult(GetLoginRoleListProto vo) {
        return new ApiResult(vo.getResult(), vo.getRoleList());
    }

    /**
     * Records from getCachedUserRecords are collected first, and fetched records are appended
     * after them.
     */
    private List loadUserRecords(Set set, boolean batched) {
        List list = new ArrayList<>();
        ListUtil.forEach(getCachedUserRecords(set), record -> collectUserRecord(list, set, (UserRecordProto) record));
        // In the unbatched path, a null or empty fetch adds nothing, so the list may hold only
        // cached records.
        if (batched) {
            // fetch in batches of 30 ids
            ListUtil.forEach(partition(set, 30), batch -> fetchUserRecordsInto(list, (Set) batch));
        } else {
            List fetched = fetchUserRecords(set);
            if (fetched != null && !fetched.isEmpty()) {
                list.addAll(fetched);
            }
        }
        return list;
    }

    /**
     * Holds the refresh state of the user's own info. Every notifying call posts the tracker
     * itself, so observers read the flags from the emitted object.
     */
    private final UInfoRepo.UserRepoFacadeOps myUserInfoTracker
            = new UInfoRepo.UserRepoFacadeOps() {
        // Once set by markRoleEver, nothing here clears this flag.
        private boolean getRoleEver;
        private boolean outOfDate;
        private boolean updating;
        private final MutableLiveData<Object> expUpdated = new MutableLiveData<>();

        @Override
        public boolean isActive() {
            return getRoleEver;
        }

        @Override
        public void info() {
            expUpdated.postValue(this);
        }

        @Override
        public void notifyChanged() {
            expUpdated.postValue(this);
        }

        // Sets the flag without posting. Observers learn of it only at the next notify or
        // markUpdated.
        @Override
        public void markUpdating() {
            updating = true;
        }

        @Override
        public LiveData getLiveData() {
            return ChainHelper.toLiveData(expUpdated);
        }

        // Clears both flags before posting, so observers never see a stale updating or outOfDate
        // value with this emission.
        @Override
        public void markUpdated() {
            outOfDate = false;
            updating = false;
            expUpdated.postValue(this);
        }

        @Override
        public void markRoleEver() {
            getRoleEver = true;
        }

        // Unlike notifyOutOfDate, this sets the flag silently.
        @Override
        public void markOutOfDate() {
            outOfDate = true;
        }

        // Reports the updating flag.
        @Override
        public boolean isEnabled() {
            return updating;
        }

        // Reports the outOfDate flag.
        @Override
        public boolean isVisible() {
            return outOfDate;
        }

        @Override
        public void notifyOutOfDate() {
            outOfDate = true;
            expUpdated.postValue(this);
        }
    };

    private final Function<String, LiveData<UserInfoPojoProto>> getUserDetailProtoFunction = new Function<String, LiveData<UserInfoPojoProto>>() {
        @Override
        public LiveData<UserInfoPojoProto> apply(String userId) {
            return UInfoRepoImp.this.getUserDetailProto(userId);
        }
    };

    private final Function<Pair<String, LocationPoint>, LiveData<UserInfoPojoProto>> getUserDetailWithLocationProtoFunction = new Function<Pair<String, LocationPoint>, LiveData<UserInfoPojoProto>>() {
        @Override
        public LiveData<UserInfoPojoProto> apply(Pair<String, LocationPoint> pair) {
            return UInfoRepoImp.this.getUserDetailWithLocationProto(pair.first, pair.second);
        }
    };

    /**
     * Uses only the user id. The location in the pair plays no part in the local query.
     */
    private final Function<Pair<String, LocationPoint>, LiveData<UserInfoPojoProto>> queryUserInfoWithLocationFunction = new Function<Pair<String, LocationPoint>, LiveData<UserInfoPojoProto>>() {
        @Override
        public LiveData<UserInfoPojoProto> apply(Pair<String, LocationPoint> pair) {
            return UInfoRepoImp.this.queryUserInfo(pair.first);
        }
    };

    private final Function<String, LiveData<UserInfoPojoProto>> queryUserInfoFunction = new Function<String, LiveData<UserInfoPojoProto>>() {
        @Override
        public LiveData<UserInfoPojoProto> apply(String userId) {
            return UInfoRepoImp.this.queryUserInfo(userId);
        }
    };

    private final Function<String, LiveData<UserSnsInfoFullEntity>> queryUserSnsInfoFunction = new Function<String, LiveData<UserSnsInfoFullEntity>>() {
        @Override
        public LiveData<UserSnsInfoFullEntity> apply(String userId) {
            return UInfoRepoImp.this.queryUserSnsInfo(userId);
        }
    };

    private final Function<String, LiveData<UserSnsInfoFullEntity>> getUserSnsInfoProtoFunction = new Function<String, LiveData<UserSnsInfoFullEntity>>() {
        @Override
        public LiveData<UserSnsInfoFullEntity> apply(String userId) {
            return UInfoRepoImp.this.getUserSnsInfoProto(userId);
        }
    };

    /**
     * Each pair of chains differs only in order. The "...ProtoQueryChain" fields list the network
     * function first and the local query second, while the "...QueryProtoChain" fields list them
     * the other way round.
     */
    ChainHelper.QueryChain<String, UserInfoPojoProto> getUserDetailProtoQueryChain = ChainHelper.chain(getUserDetailProtoFunction,
            queryUserInfoFunction);
    ChainHelper.QueryChain<String, UserInfoPojoProto> getUserDetailQueryProtoChain = ChainHelper.chain(queryUserInfoFunction,
            getUserDetailProtoFunction);
    ChainHelper.QueryChain<Pair<String, LocationPoint>, UserInfoPojoProto> getUserDetailWithLocationProtoQueryChain = ChainHelper.chain(getUserDetailWithLocationProtoFunction,
            queryUserInfoWithLocationFunction);
    ChainHelper.QueryChain<String, UserSnsInfoFullEntity> getUserSnsInfoProtoQueryChain = ChainHelper.chain(getUserSnsInfoProtoFunction,
            queryUserSnsInfoFunction);
    ChainHelper.QueryChain<String, UserSnsInfoFullEntity> getUserSnsInfoQueryProtoChain = ChainHelper.chain(queryUserSnsInfoFunction,
            getUserSnsInfoProtoFunction);

    /**
     * Returns a LiveData that receives one ApiResult per call, whether or not the request
     * succeeded. Cache and event side effects run only in the callback, and only on success.
     */
    private LiveData switchRoleByGameInfo(final String s, final String s2, final String s3, final String s4) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<AiChatItem> callback = new ProtoExecutor.ProtoCallback<AiChatItem>() {
            @Override
            public void onResult(final AiChatItem t) {
                // Here a successful response may carry no role. In that case only RoleClearedEvent
                // is posted and the caches are left untouched.
                if (t.getResult().isSuccess()) {
                    if (t.getRoleEntity() != null) {
                        // Caches are cleared before the new role is stored, so nothing cached
                        // under the old role survives the switch. The handlers below repeat this
                        // same sequence, so they should be changed together.
                        UInfoRepoImp.this.clearCaches();
                        CurrentRoleCache.getInstance().update(t.getRoleEntity());
                        UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                        UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                        EventBusHelper.post(new RoleBindingEvent(0, t.getRoleEntity()));
                        UInfoRepoImp.this.onRoleBound(t.getRoleEntity());
                        UInfoRepoImp.this.notifyRoleUpdated(t.getRoleEntity());
                        // getLastRole is read after update(...) has stored the new role. Moving
                        // this call earlier would change which state it observes.
                        PageLifeManager.INSTANCE.onRoleChanged(t.getRoleEntity(), CurrentRoleCache.getInstance().getLastRole());
                    } else {
                        // no role came back
                        EventBusHelper.post(new RoleClearedEvent());
                    }
                }
            }
        };
        final LiveData e = UInfoRepoImp.this.protoExecutor.execute(new AiChatItem(s, s2, s3, s4), callback);
        e.observeForever(new Observer<AiChatItem>() {
            @Override
            public void onChanged(final AiChatItem t) {
                // The observer removes itself on the first emission, so each call forwards exactly
                // one result. Without the removal it would stay registered for the life of e.
                e.removeObserver(this);
                // postValue hands the value to the main thread. If several values are posted
                // before it runs, only the last one is delivered.
                mutableLiveData.postValue(new ApiResult(t.getResult(), t.getRoleEntity()));
            }
        });
        return mutableLiveData;
    }

    /**
     * Same flow as switchRoleByGameInfo, but a successful response is assumed to carry a role,
     * because there is no null check before the caches are updated.
     */
    private LiveData switchRoleById(final String str) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<PageLogProvider> callback = new ProtoExecutor.ProtoCallback<PageLogProvider>() {
            @Override
            public void onResult(final PageLogProvider t) {
                if (t.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    CurrentRoleCache.getInstance().update(t.getRoleEntity());
                    UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                    UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                    EventBusHelper.post(new RoleBindingEvent(0, t.getRoleEntity()));
                    UInfoRepoImp.this.onRoleBound(t.getRoleEntity());
                    UInfoRepoImp.this.notifyRoleUpdated(t.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(t.getRoleEntity(), CurrentRoleCache.getInstance().getLastRole());
                }
            }
        };
        final LiveData e = UInfoRepoImp.this.protoExecutor.execute(new PageLogProvider(str), callback);
        e.observeForever(new Observer<PageLogProvider>() {
            @Override
            public void onChanged(final PageLogProvider t) {
                e.removeObserver(this);
                mutableLiveData.postValue(new ApiResult(t.getResult(), t.getRoleEntity()));
            }
        });
        return mutableLiveData;
    }

    private LiveData switchRoleByNames(final String str, final String str2, final String str3) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<ListUtils> callback = new ProtoExecutor.ProtoCallback<ListUtils>() {
            @Override
            public void onResult(final ListUtils t) {
                if (t.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    CurrentRoleCache.getInstance().update(t.getRoleEntity());
                    UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                    UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                    EventBusHelper.post(new RoleBindingEvent(0, t.getRoleEntity()));
                    UInfoRepoImp.this.onRoleBound(t.getRoleEntity());
                    UInfoRepoImp.this.notifyRoleUpdated(t.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(t.getRoleEntity(), CurrentRoleCache.getInstance().getLastRole());
                }
            }
        };
        final LiveData e = UInfoRepoImp.this.protoExecutor.execute(new ListUtils(str, str2, str3), callback);
        e.observeForever(new Observer<ListUtils>() {
            @Override
            public void onChanged(final ListUtils t) {
                e.removeObserver(this);
                mutableLiveData.postValue(new ApiResult(t.getResult(), t.getRoleEntity()));
            }
        });
        return mutableLiveData;
    }

    private LiveData switchRoleWithExtras(final String s, final String s2, final String s3, final String s4) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<VolumeSettingParser> callback = new ProtoExecutor.ProtoCallback<VolumeSettingParser>() {
            @Override
            public void onResult(final VolumeSettingParser t) {
                if (t.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    CurrentRoleCache.getInstance().update(t.getRoleEntity());
                    UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                    UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                    EventBusHelper.post(new RoleBindingEvent(0, t.getRoleEntity()));
                    UInfoRepoImp.this.onRoleBound(t.getRoleEntity());
                    UInfoRepoImp.this.notifyRoleUpdated(t.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(t.getRoleEntity(), CurrentRoleCache.getInstance().getLastRole());
                }
            }
        };
        final LiveData e = UInfoRepoImp.this.protoExecutor.execute(new VolumeSettingParser(s, s2, s3, s4), callback);
        e.observeForever(new Observer<VolumeSettingParser>() {
            @Override
            public void onChanged(final VolumeSettingParser t) {
                e.removeObserver(this);
                mutableLiveData.postValue(new ApiResult(t.getResult(), t.getRoleEntity()));
            }
        });
        return mutableLiveData;
    }

    /**
     * The binding event carries the roleEntity passed in by the caller, while the caches, hooks
     * and PageLifeManager receive the entity from the response.
     */
    private LiveData switchRoleWithEntity(final RoleEntity roleEntity, final String s) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<SwitchRoleWithEntityProto> callback = new ProtoExecutor.ProtoCallback<SwitchRoleWithEntityProto>() {
            @Override
            public void onResult(final SwitchRoleWithEntityProto t) {
                if (t.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    CurrentRoleCache.getInstance().update(t.getRoleEntity());
                    UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                    UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                    EventBusHelper.post(new RoleBindingEvent(0, roleEntity));
                    UInfoRepoImp.this.onRoleBound(t.getRoleEntity());
                    UInfoRepoImp.this.notifyRoleUpdated(t.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(t.getRoleEntity(), CurrentRoleCache.getInstance().getLastRole());
                }
            }
        };
        final LiveData e = UInfoRepoImp.this.protoExecutor.execute(new SwitchRoleWithEntityProto(roleEntity, s), callback);
        e.observeForever(new Observer<SwitchRoleWithEntityProto>() {
            @Override
            public void onChanged(final SwitchRoleWithEntityProto t) {
                e.removeObserver(this);
                mutableLiveData.postValue(new ApiResult(t.getResult(), t.getRoleEntity()));
            }
        });
        return mutableLiveData;
    }

    /**
     * Despite the name, a successful load runs the full role-switch sequence: caches cleared,
     * current role replaced, events posted.
     */
    private LiveData loadUserInfo(final String s) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<LoadUserInfoProto> callback = new ProtoExecutor.ProtoCallback<LoadUserInfoProto>() {
            @Override
            public void onResult(final LoadUserInfoProto t) {
                if (t.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    CurrentRoleCache.getInstance().update(t.getRoleEntity());
                    UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                    UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                    EventBusHelper.post(new RoleBindingEvent(0, t.getRoleEntity()));
                    UInfoRepoImp.this.onRoleBound(t.getRoleEntity());
                    UInfoRepoImp.this.notifyRoleUpdated(t.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(t.getRoleEntity(), CurrentRoleCache.getInstance().getLastRole());
                }
            }
        };
        final LiveData e = UInfoRepoImp.this.protoExecutor.execute(new LoadUserInfoProto(s), callback);
        e.observeForever(new Observer<LoadUserInfoProto>() {
            @Override
            public void onChanged(final LoadUserInfoProto t) {
                e.removeObserver(this);
                mutableLiveData.postValue(new ApiResult(t.getResult(), t.getRoleEntity()));
            }
        });
        return mutableLiveData;
    }
}
