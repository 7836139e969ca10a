/*
 * Repository that fetches user, role, VIP, secrecy and app-key data through protoExecutor and
 * mirrors the results into the Room database, the in-memory caches (RoleCache, UserCache,
 * UserInfoCache) and the event bus. The role operations (switch, bind, unbind, reset) share one
 * shape: executeWithCallback applies local side effects only when the result is a success. A
 * one-shot observeForever observer then removes itself on the first emission and posts the outcome
 * into a new MutableLiveData, including on failure. Many public static wrappers delegate to
 * private static converters that turn a proto into an ApiResult, a list or a Boolean. The
 * database, executors, protoExecutor and user tracker come from UserRepoImp, and gmUserInfo holds
 * users fetched in batch.
 */
package com.netease.gl.serviceuser.repo;
import android.text.TextUtils;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.db.UserDatabase;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.proto.StrategyByOptionsProto;
import com.netease.gl.service.base.proto.UnBindRoleProto;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceim.business.functionservice.ProfileEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.net.FriendBehaviorProto;
import com.netease.gl.serviceim.net.FriendBehaviorWithExpProto;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.serviceuser.R;
import com.netease.gl.serviceuser.bean.ArchiveIdUtil;
import com.netease.gl.serviceuser.cache.RoleCache;
import com.netease.gl.serviceuser.cache.UserCache;
import com.netease.gl.serviceuser.cache.UserInfoCache;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.AppKeyListProto;
import com.netease.gl.serviceuser.proto.BatchRoleProto;
import com.netease.gl.serviceuser.proto.BatchUserInfoProto;
import com.netease.gl.serviceuser.proto.DeferredEntryQuestion;
import com.netease.gl.serviceuser.proto.DownloadTaskManager;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.gl.serviceuser.proto.GetRoleListProto;
import com.netease.gl.serviceuser.proto.GetSecrecyItemListByUidListProto;
import com.netease.gl.serviceuser.proto.GetSecrecyListProto;
import com.netease.gl.serviceuser.proto.HomeTabFactory;
import com.netease.gl.serviceuser.proto.ImageSendEvent;
import com.netease.gl.serviceuser.proto.PersonalTagListProto;
import com.netease.gl.serviceuser.proto.RecommendListProto;
import com.netease.gl.serviceuser.proto.RoleIdProto;
import com.netease.gl.serviceuser.proto.SearchAnchor;
import com.netease.gl.serviceuser.proto.SetUserFlagProto;
import com.netease.gl.serviceuser.proto.TeamInfoProto;
import com.netease.gl.serviceuser.proto.UserExtraProto;
import com.netease.gl.serviceuser.proto.UserStateProto;
import com.netease.gl.serviceuser.proto.VipStatusProto;
import com.netease.gl.serviceuser.proto.model.MuteEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.model.UserRecordProto;
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipListProto;
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipProto;

import io.reactivex.functions.Function;

import event.RoleBindingEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import api.ApiResult;

import roleproto.BindRoleProto;
import roleproto.RoleInfoProto;
import roleproto.SwitchRoleProto;

import services.ServiceHub;

import userproto.BriefDataProto;
import userproto.DetailDataProto;

public class UInfoRepoImp extends UserRepoImp implements UInfoRepo, UserRepo {

    /**
     * Keyed by uid and filled only by fetchUserInfos; a later batch overwrites an earlier entry
     * for the same uid.
     */
    private Map<String, UserInfoPojoProto> gmUserInfo = new HashMap<>();

    /**
     * Copies every field of the MuteEntity into a new ProfileEntity; a null input yields null, not
     * an empty entity.
     */
    private static ProfileEntity toProfileEntity(MuteEntity item) {
        if (item == null) return null;
        ProfileEntity profileEntity = new ProfileEntity();
        profileEntity.setCreateTime(item.createTime);
        profileEntity.setUpdateTime(item.updateTime);
        profileEntity.setId(item.id);
        profileEntity.setMsgType(item.msgType);
        profileEntity.setTargetId(item.targetId);
        profileEntity.setUid(item.uid);
        profileEntity.setUserProfileType(item.userProfileType);
        profileEntity.setValue(item.value);
        return profileEntity;
    }

    /**
     * Public static entry point that only delegates to parseUserFlag; the other wrap* and *Wrapper
     * methods below follow the same delegation pattern.
     */
    public static Boolean wrapBooleanResult(SetUserFlagProto proto) {
        return parseUserFlag(proto);
    }

    /**
     * Returns null while database is unset, so callers must handle null; otherwise each call
     * builds a new UserInfoBatch bound to the user info DAO, the shared tracker and the current
     * uid.
     */
    private UserInfoBatch getUserInfoBatch() {
        UserDatabase database = this.database;
        if (database == null) return null;
        return new UserInfoBatch(database.userInfoDao(), myUserInfoTracker, uid);
    }

    /**
     * Takes the element at index 0 of the repo query via getOrNull; when that is non-null it is
     * also put into UserInfoCache and replaces the given Single. With no repo or no record, the
     * given Single is returned unchanged.
     */
    private static Single fillUserInfoFromRepo(String uid, Single single) {
        UInfoRepo repo = RepoHelper.getUInfoRepo();
        if (repo != null) {
            UserInfoPojoProto userInfoModel = (UserInfoPojoProto) CollectionUtils.getOrNull(repo.queryUserInfos(Collections.singleton(uid)), 0);
            if (userInfoModel != null) {
                UserInfoCache.getInstance().put(userInfoModel);
                single = new Single<>(userInfoModel);
            }
        }
        return single;
    }

    /**
     * A null or empty uid list returns null without sending a request. getData is read directly
     * after execute, so this method relies on execute having finished the request before it
     * returns.
     */
    private List fetchUserInfos(List uidList) {
        if (uidList == null || uidList.size() == 0)
            return null;
        BatchUserInfoProto proto = new BatchUserInfoProto(uidList);
        proto.execute(protoExecutor.getClient(), protoExecutor.getConfig());
        if (proto.getData() != null) {
            for (UserInfoPojoProto userInfo : (List<UserInfoPojoProto>) proto.getData()) {
                // Null entries are skipped for the map but still remain in the returned list,
                // which is the proto's own data.
                if (userInfo == null) {
                    continue;
                }
                gmUserInfo.put(userInfo.getUid(), userInfo);
            }
        }
        return proto.getData();
    }

    public static ApiResult wrapDataResult(DetailDataProto proto) {
        return toDataResult(proto);
    }

    /**
     * Switches the active role to the selected one and returns a LiveData that receives an
     * ApiResult carrying the server result and the proto's role entity.
     */
    private LiveData switchRole(String fromUid, String selectedAppKey, String selectedServer, String selectedRoleId, String token) {
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        LiveData<SwitchRoleProto> live = protoExecutor.executeWithCallback(new SwitchRoleProto(fromUid, selectedAppKey, selectedServer, selectedRoleId, token), new ProtoExecutor.ProtoCallback<SwitchRoleProto>() {
            @Override
            public void onResult(SwitchRoleProto proto) {
                if (proto.getResult().isSuccess()) {
                    // Runs before the new role is cached so that previously current roles lose
                    // flag 1 and only the switched role ends up current.
                    UInfoRepoImp.this.clearCaches();
                    // 保存到内存
                    RoleCache.getInstance().add(proto.getRoleEntity());
                    UInfoRepoImp.this.cacheSwitchedRole(proto.getRoleEntity());
                    UInfoRepoImp.this.getMyUserInfoTracker().refresh();

                    // Posts type 0, the same type bindRole uses, so listeners treat a switch like
                    // a new binding.
                    EventBusHelper.post(new RoleBindingEvent(0, proto.getRoleEntity()));

                    UInfoRepoImp.this.onRoleBound(proto.getRoleEntity());
                    UInfoRepoImp.this.notifyRoleUpdated(proto.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(),
                            RoleCache.getInstance().getCurrentRoles());
                }
            }
        });
        // One-shot observer: it removes itself on the first value so the forever observer does not
        // leak, and it posts even when the switch failed.
        live.observeForever(new Observer<SwitchRoleProto>() {
            @Override
            public void onChanged(SwitchRoleProto keepAlive) {
                live.removeObserver(this);
                result.postValue(new ApiResult<>(keepAlive.getResult(), keepAlive.getRoleEntity()));
            }
        });
        return result;
    }

    /**
     * Casts the Single's data to UserInfoPojoProto, so any other payload type throws
     * ClassCastException; postValue allows calling from any thread.
     */
    private static void postSingleResult(MutableLiveData<UserInfoPojoProto> result, Single single) {
        result.postValue((UserInfoPojoProto) single.getData());
    }

    /**
     * Reloads the role list for uid, optionally limited to one appKey, and rebuilds the stored
     * current-role state from it.
     */
    private LiveData resetCurrentRole(String uid, String appKey) {
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        LiveData<GetRoleListProto> live = protoExecutor.executeWithCallback(new GetRoleListProto(uid, appKey, null), new ProtoExecutor.ProtoCallback<GetRoleListProto>() {
            @Override
            public void onResult(GetRoleListProto proto) {
                if (proto != null && proto.getResult().isSuccess()) {
                    // A null appKey clears the current role of uid across all apps; otherwise only
                    // that app's is cleared. A database failure is only printed, and the remaining
                    // steps still run.
                    try {
                        if (appKey == null) {
                            UInfoRepoImp.this.database.userInfoDao().clearCurrentRole(uid);
                        } else {
                            UInfoRepoImp.this.database.userInfoDao().clearCurrentRole(uid, appKey);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<RoleEntity> roles = proto.getData();
                    if (roles != null && !roles.isEmpty()) {
                        // sortRoles receives a copy, so any reordering leaves proto.getData(),
                        // which the observer below posts, untouched.
                        roles = new ArrayList<>(roles);
                        Sdks.serviceIMSdk.getRoleService().sortRoles(roles);
                        for (RoleEntity role : roles) {
                            // Roles returned without a uid are stamped with the requested uid
                            // before saveRoleIfNewer stores them.
                            if (TextUtils.isEmpty(role.getUid())) {
                                role.setUid(uid);
                            }
                            UInfoRepoImp.this.saveRoleIfNewer(role);
                        }
                    }
                    // Caches and tracker are refreshed only when uid is the signed-in user;
                    // resetting another user's roles touches just the database.
                    if (uid != null && UInfoRepoImp.this.getUid() != null && uid.equals(UInfoRepoImp.this.getUid())) {
                        UInfoRepoImp.this.refreshRolesAsync();
                        UInfoRepoImp.this.getMyUserInfoTracker().refresh();
                        UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                    }
                }
            }
        });
        live.observeForever(new Observer<GetRoleListProto>() {
            @Override
            public void onChanged(GetRoleListProto proto) {
                live.removeObserver(this);
                // Unlike the callback, this line has no null check on proto and posts the unsorted
                // list together with the result.
                result.postValue(new ApiResult<>(proto.getResult(), proto.getData()));
            }
        });
        return result;
    }

    public static ApiResult wrapDeferredResult(DeferredEntryQuestion proto) {
        return toDeferredResult(proto);
    }

    /**
     * The throwable is not inspected; any error becomes a null value for observers.
     */
    private static void postNullResult(MutableLiveData res, Throwable throwable) {
        res.postValue(null);
    }

    /**
     * Direct DAO query; like the other query* helpers it dereferences database without the null
     * check getUserInfoBatch makes.
     */
    private LiveData queryRolesLiveData(String uid, int flag) {
        return database.userInfoDao().queryRoles(uid, flag);
    }

    public static ApiResult wrapRecommendListResult(RecommendListProto proto) {
        return wrapRecommendList(proto);
    }

    /**
     * Wraps one role into a single-element list and sends it via sendRoles.
     */
    private void notifyRoleUpdated(RoleEntity entity) {
        List list = new ArrayList<>();
        list.add(entity);
        sendRoles(list);
    }

    private static ApiResult toResultPair(NeteaseVipProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private LiveData queryBindRolesLiveData(String uid, Set<Integer> appKeys) {
        return database.userInfoDao().queryBindRoles(uid, appKeys);
    }

    public static ApiResult wrapFriendBehaviorResult(FriendBehaviorProto proto) {
        return wrapFriendBehavior(proto);
    }

    /**
     * Executes a HomeTabFactory proto with the given roles; the returned value is discarded.
     */
    private void sendRoles(List roles) {
        protoExecutor.execute(new HomeTabFactory(roles));
    }

    /**
     * A failed result throws IllegalStateException instead of returning false; on success the
     * proto's Boolean is returned as is, possibly null.
     */
    private static Boolean parseNotifyConfig(ImageSendEvent proto) {
        if (!proto.getResult().isSuccess()) {
            throw new IllegalStateException("get user notify config error");
        }
        return proto.getData();
    }

    private LiveData queryBindRolesByAppKey(String uid, Set<Integer> appKeys, String appKey) {
        return database.userInfoDao().queryBindRoles(uid, appKeys, appKey);
    }

    public static String wrapExtractRoleId(RoleIdProto proto) throws CommonProtoException {
        return extractRoleId(proto);
    }

    /**
     * Runs BatchRoleProto as an Observable and maps each emission into an ApiResult whose payload
     * is Pair(extra, data).
     */
    private io.reactivex.Observable fetchRolesRx(List appKeys) {
        return protoExecutor.executeObservable(new BatchRoleProto(appKeys))
                .map(new Function() {
                    public ApiResult map(BatchRoleProto proto) {
                        return new ApiResult<>(proto.getResult(), new Pair(proto.getExtra(), proto.getData()));
                    }

                    @Override
                    public Object apply(Object o) {
                        return map((BatchRoleProto) o);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    /**
     * Never returns null: an empty or null data list becomes a new empty ArrayList.
     */
    private static List extractVipList(NeteaseVipListProto proto) {
        if (CollectionUtils.isNotEmpty(proto.getData())) {
            return proto.getData();
        }
        return new ArrayList<>();
    }

    public static void postNullOnError(MutableLiveData res, Throwable throwable) {
        postNullResult(res, throwable);
    }

    /**
     * Synchronous request with no result check; it caches the uid list and the role list keyed by
     * rank, page and fra before returning the role list.
     */
    private List fetchStrategyRoles(String rank, String page, String fra) {
        StrategyByOptionsProto proto = (StrategyByOptionsProto) protoExecutor.executeSync(new StrategyByOptionsProto(rank, page, fra));
        cacheUidList(proto.getUrsList());
        cacheListByKey(rank, page, fra, proto.getRoleList());
        return proto.getRoleList();
    }

    private static List extractAppKeys(String uid, AppKeyListProto proto) {
        // The requesting state for uid is reset before the response is checked, so it is also
        // reset when proto or its list is null.
        UserCache.INSTANCE.setRequesting(uid, false);
        if (proto != null && proto.getAppKeyList() != null) {
            // 保存到内存
            UserCache.INSTANCE.putAppKeys(uid, proto.getAppKeyList());
            return proto.getAppKeyList();
        }
        return null;
    }

    private LiveData queryFullUser(String key) {
        // Maps each record to UserInfoPojoProto unchanged. Transformations.map only emits while the
        // returned LiveData has an active observer.
        return Transformations.map(database.userInfoAQDao().queryFull(key), new v00.l_2() {
            // Returning input unchanged compiles only because UserRecordProto is a subtype of
            // UserInfoPojoProto.
            public UserInfoPojoProto convert(UserRecordProto input) {
                return input;
            }

            @Override
            public Object invoke(Object o) {
                return convert((UserRecordProto) o);
            }
        });
    }

    public static List wrapServerList(GetGameServerListProto proto) {
        return extractServerList(proto);
    }

    /**
     * Same proto with all options null; only the uid list is cached and returned.
     */
    private List fetchStrategyUrs() {
        StrategyByOptionsProto proto = (StrategyByOptionsProto) protoExecutor.executeSync(new StrategyByOptionsProto(null, null, null));
        cacheUidList(proto.getUrsList());
        return proto.getUrsList();
    }

    /**
     * Never returns null: a null proto or null data yields a new empty list.
     */
    private static List extractRoleList(DownloadTaskManager proto) {
        if (proto != null && proto.getData() != null) {
            return proto.getData();
        }
        return new ArrayList();
    }

    public static List extractAppKeysForUidWrapper(String uid, AuthEntity auth, AppKeyListProto proto) {
        return extractAppKeysForUid(uid, auth, proto);
    }

    /**
     * Posts an ApiResult of result and VIP info once and then stops observing.
     */
    private LiveData fetchVipStatus() {
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        LiveData<VipStatusProto> live = protoExecutor.execute(new VipStatusProto());
        live.observeForever(new Observer<VipStatusProto>() {
            @Override
            public void onChanged(VipStatusProto proto) {
                live.removeObserver(this);
                result.postValue(new ApiResult<>(proto.getResult(), proto.getVipInfo()));
            }
        });
        return result;
    }

    /**
     * Both a failed result and empty data produce a new empty list, so callers cannot tell the two
     * apart.
     */
    private static List extractSecrecyItems(GetSecrecyItemListByUidListProto proto) {
        if (proto.getResult().isSuccess()) {
            List items = proto.getData();
            return CollectionUtils.isEmpty(items) ? new ArrayList() : items;
        }
        return new ArrayList<>();
    }

    /**
     * The archive id is derived from the proto name and uid by ArchiveIdUtil.
     */
    private String getArchiveId(String protoName, String uid) {
        return ArchiveIdUtil.create(protoName, uid);
    }

    /**
     * Returns the proto's field directly, without checking the result.
     */
    private static List extractSecrecyList(GetSecrecyListProto proto) {
        return proto.secrecyItemEntityList;
    }

    public static List wrapVipList(NeteaseVipListProto proto) {
        return extractVipList(proto);
    }

    private LiveData getUserDetailProto(String uid) {
        return getUserDetailWithLocation(uid, null);
    }

    /**
     * The throwable is ignored; observers receive an empty list rather than null.
     */
    private static void postEmptyList(MutableLiveData result, Throwable throwable) {
        result.postValue(new ArrayList<>());
    }

    /**
     * Returns null for a null or empty set or a chunkSize below 1. Example: 5 uids with chunkSize
     * 2 give chunks of sizes 2, 2 and 1. Which uids share a chunk follows the set's iteration
     * order.
     */
    private List splitIntoChunks(Set uids, int chunkSize) {
        if (uids == null || uids.size() == 0 || chunkSize < 1) {
            return null;
        }
        List<Set> chunks = new ArrayList<>();
        Set chunk = new HashSet<>();
        for (Object uid : uids) {
            chunk.add(uid);
            if (chunk.size() >= chunkSize) {
                // Copies the chunk before clear(), otherwise every stored chunk would be the same
                // emptied set.
                chunks.add(new HashSet<>(chunk));
                chunk.clear();
            }
        }
        if (!chunk.isEmpty()) {
            chunks.add(new HashSet<>(chunk));
        }
        return chunks;
    }

    public static ApiResult wrapUserStateResult(UserStateProto proto) {
        return toUserStateResult(proto);
    }

    /**
     * Passes the result of updateLocation through unchanged; getUserDetailProto calls it with a
     * null point.
     */
    private LiveData getUserDetailWithLocation(String uid, LocationPoint point) {
        return Transformations.map(updateLocation(uid, point), new v00.l_2() {
            public UserInfoPojoProto convert(UserInfoPojoProto input) {
                return input;
            }

            @Override
            public Object invoke(Object o) {
                return convert((UserInfoPojoProto) o);
            }
        });
    }

    /**
     * Wraps isEnabled as a Boolean beside the result.
     */
    private static ApiResult toDeferredResult(DeferredEntryQuestion proto) {
        return new ApiResult<>(proto.getResult(), Boolean.valueOf(proto.isEnabled()));
    }

    /**
     * Binds the given role on the server; the returned LiveData gets only the result, not the
     * role.
     */
    private LiveData bindRole(RoleEntity roleEntity) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<BindRoleProto> live = protoExecutor.executeWithCallback(new BindRoleProto(roleEntity), new ProtoExecutor.ProtoCallback<BindRoleProto>() {
            @Override
            public void onResult(BindRoleProto proto) {
                if (proto.getResult().isSuccess()) {
                    // Clears every current flag first, so the updateRoleFlag call below, which
                    // passes 1 and the current time, leaves the bound role as the single current
                    // one.
                    UInfoRepoImp.this.clearCaches();
                    // 修改默认绑定角色状态
                    UInfoRepoImp.this.updateRoleFlag(proto.getRoleEntity().getAppKey(), proto.getRoleEntity().getServer(), proto.getRoleEntity().getRoleId(),
                            1, System.currentTimeMillis());

                    UInfoRepoImp.this.getMyUserInfoTracker().refresh();

                    // 保存到内存
                    UInfoRepoImp.this.cacheRole(proto.getRoleEntity());
                    EventBusHelper.post(new RoleBindingEvent(0, proto.getRoleEntity()));
                    UInfoRepoImp.this.fetchChatRoleDetail(proto.getRoleEntity());

                    // Passes null as the changed role, unlike switchRole, which passes the new
                    // role entity.
                    PageLifeManager.INSTANCE.onRoleChanged(null, RoleCache.getInstance().getCurrentRoles());
                }
            }
        });
        live.observeForever(new Observer<BindRoleProto>() {
            @Override
            public void onChanged(BindRoleProto bindRoleProto) {
                // Posts before removing the observer; the other one-shot observers in this class
                // remove it first, but either order delivers a single value.
                result.postValue(bindRoleProto.getResult());
                live.removeObserver(this);
            }
        });
        return result;
    }

    public static List copyListWrapper(List list) {
        return copyList(list);
    }

    /**
     * Reads the value stored under key and maps null to "".
     */
    private String getStringOrEmpty(String key) {
        String value = getSelectedRoleId(key);
        return value == null ? "" : value;
    }

    /**
     * Posts only the RoleInfoProto result, not its data.
     */
    private LiveData loadRoleInfo(String appKey, String grade, String acquaintances) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<RoleInfoProto> live = protoExecutor.execute(new RoleInfoProto(appKey, grade, acquaintances));
        live.observeForever(new Observer<RoleInfoProto>() {
            @Override
            public void onChanged(RoleInfoProto proto) {
                live.removeObserver(this);
                result.postValue(proto.getResult());
            }
        });
        return result;
    }

    public static ApiResult wrapFriendBehaviorWithExpResult(FriendBehaviorWithExpProto proto) {
        return wrapFriendBehaviorWithExp(proto);
    }

    /**
     * Searches by userId; a success is cached by cacheUserInfo in the callback and again in
     * UserInfoCache in the observer.
     */
    private LiveData fetchUserInfo(String userId) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<SearchAnchor> live = protoExecutor.executeWithCallback(new SearchAnchor(userId), new ProtoExecutor.ProtoCallback<SearchAnchor>() {
            @Override
            public void onResult(SearchAnchor proto) {
                if (proto.getResult().isSuccess()) {
                    UInfoRepoImp.this.cacheUserInfo(proto.getData());
                }
            }
        });
        live.observeForever(new Observer<SearchAnchor>() {
            @Override
            public void onChanged(SearchAnchor proto) {
                live.removeObserver(this);
                // The uinfo update and cache put happen only when data and its uinfo are both
                // non-null, yet a success still posts data even if it is null.
                if (proto.getResult().isSuccess() && proto.getData() != null && proto.getData().getUinfo() != null) {
                    UserInfoCache.getInstance().updateUinfo(proto.getData().getUinfo(), false);
                    UserInfoCache.getInstance().put(proto.getData());
                }
                result.postValue(proto.getResult().isSuccess() ? proto.getData() : null);
            }
        });
        return result;
    }

    private static ApiResult toBeanResult(BriefDataProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * Unbinds the role on the server; the returned LiveData receives only the result.
     */
    private LiveData unbindRole(RoleEntity pRoleEntity) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<UnBindRoleProto> live = protoExecutor.executeWithCallback(new UnBindRoleProto(pRoleEntity), new ProtoExecutor.ProtoCallback<UnBindRoleProto>() {
            @Override
            public void onResult(UnBindRoleProto proto) {
                if (proto.getResult().isSuccess()) {
                    RoleEntity entity = pRoleEntity;
                    // With a null role no local state changes, though the server result is still
                    // posted below.
                    if (entity != null) {
                        // 解绑同时更新数据库
                        UInfoRepoImp.this.updateRoleFlag(entity.getAppKey(), pRoleEntity.getServer(), pRoleEntity.getRoleId(),
                                -1, System.currentTimeMillis());
                        UInfoRepoImp.this.refreshRolesAsync();
                        // Type 1 marks an unbinding, as opposed to the 0 posted on bind and
                        // switch.
                        EventBusHelper.post(new RoleBindingEvent(1, pRoleEntity));
                    }
                }
            }
        });
        live.observeForever(new Observer<UnBindRoleProto>() {
            @Override
            public void onChanged(UnBindRoleProto proto) {
                live.removeObserver(this);
                result.postValue(proto.getResult());
            }
        });
        return result;
    }

    public static List wrapSecrecyListResult(GetSecrecyListProto proto) {
        return extractSecrecyList(proto);
    }

    public static ApiResult wrapUserExtraResult(UserExtraProto proto) {
        return toUserExtraResult(proto);
    }

    private static ApiResult toDataResult(DetailDataProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * Null roles are ignored. The guide dialog check runs on the disk executor, while the report
     * call at the end runs at once on the caller's thread without waiting for it.
     */
    private void onRoleBound(RoleEntity roleEntity) {
        if (roleEntity == null) {
            return;
        }
        executors.diskIO().execute(new Runnable() {
            // Builds the guide dialog from two string resources and the role's appKey.
            private static void showRoleBoundDialog(RoleEntity entity) {
                ServiceHub.get().getDialogService()
                        .showGuideDialog(AppContextHolder.getContext()
                                .getString(R.string.service_u_info_repo_congratulations_on_your_successful_role_binding__in_addition_to_massive_benefits__god_also_supports_interactive_game_chat__now_you_can_chat_with_friends_in_game_quickly_),
                                AppContextHolder.getContext().getString(R.string.service_u_info_repo_go_to_see),
                                entity.getAppKey());
            }

            @Override
            public void run() {
                // The dialog appears only while "has_bind_role" is unset and only for games that
                // support the chat block; saving "true" afterwards keeps it from appearing again.
                if (TextUtils.isEmpty(UInfoRepoImp.this.getSelectedRoleId("has_bind_role"))) {
                    //在需要支持聊天的游戏中绑定角色
                    if (ConfigManagerHelper.isSupportGameChatBlock(roleEntity.getAppKey(), roleEntity.getServer())) {
                        // The dialog is posted to the main thread because this run() executes on
                        // the disk executor.
                        UInfoRepoImp.this.executors.mainThread().execute(() -> showRoleBoundDialog(roleEntity));
                        UInfoRepoImp.this.saveSetting("has_bind_role", "true");
                    }
                }
            }
        });

        ServiceHub.get().getRoleReportService().report(roleEntity);
    }

    public static List extractPersonalTagsWrapper(PersonalTagListProto proto) throws CommonProtoException {
        return extractPersonalTags(proto);
    }

    public static List extractAppKeysWrapper(String uid, AppKeyListProto proto) {
        return extractAppKeys(uid, proto);
    }

    // Resets the current-role flag of every stored role.
    final void clearCaches() {
        // Only rows with flag 1 change; other values, such as the -1 set on unbind, stay as they
        // are.
        database.execSQL("update roles set flag=0 where flag=1");
    }

    private void insertBotInfos(List botInfoEntities) {
        database.botInfoDao().insertAll(botInfoEntities);
    }

    /**
     * Saves the value under key and uid through the setting service's local store.
     */
    private void saveSettingToLocal(String key, String uid, String value) {
        ServiceHub.get().getSettingService().getLocalStore().save(key, uid, value);
    }

    public static List extractRoleListWrapper(DownloadTaskManager proto) {
        return extractRoleList(proto);
    }

    /**
     * A failed result throws CommonProtoException carrying the server's code and message;
     * otherwise the data is returned unchecked.
     */
    private static List extractPersonalTags(PersonalTagListProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getData();
    }

    /**
     * Hands refreshUserCache to the disk executor and returns before the refresh has run.
     */
    final void refreshRolesAsync() {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UInfoRepoImp.this.refreshUserCache();
            }
        });
    }

    /**
     * Static bridge that calls the instance method on the given repository.
     */
    public static Boolean insertAdminSyncFeedWrapper(UInfoRepoImp imp, String uid, String conversationId, TeamInfoProto proto) {
        return imp.insertAdminSyncFeed(uid, conversationId, proto);
    }

    /**
     * Resets requesting for uid but stores the app keys under auth.getUid(); a null auth returns
     * null even when the list is present.
     */
    private static List extractAppKeysForUid(String uid, AuthEntity auth, AppKeyListProto proto) {
        UserCache.INSTANCE.setRequesting(uid, false);
        if (proto != null && proto.getAppKeyList() != null && auth != null) {
            // 保存到内存
            UserCache.INSTANCE.putAppKeys(auth.getUid(), proto.getAppKeyList());
            return proto.getAppKeyList();
        }
        return null;
    }

    /**
     * Adds the role to the in-memory RoleCache only; the database is not touched here.
     */
    private void cacheRole(RoleEntity defUserRole) {
        RoleCache.getInstance().add(defUserRole);
    }
}
