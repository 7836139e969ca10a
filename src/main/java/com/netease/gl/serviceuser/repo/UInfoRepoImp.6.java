/*
 * Implements the user repository on top of UserRepoImp by building request protos and sending them
 * through protoExecutor. Results come back in one of four forms: Rx Observables or a Flowable,
 * LiveData, callback-fed MutableLiveData, or a synchronous list. Many LiveData methods follow one
 * pattern: create a MutableLiveData, observe the executor's LiveData forever, remove that observer
 * on its first emission, then post a value wrapped as ApiResult, a Pair or a Boolean. Database
 * writes run on the IO executor. State is shared through the accessConfigEntity and ngPushToken
 * fields and the singleton caches UserCache, ChatRoleCache, UserInfoCacheStore and StickerCache.
 */
package com.netease.gl.serviceuser.repo;
import android.text.TextUtils;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.DeviceUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.proto.bot.BotListProto;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.serviceim.business.game.event.RoleCountEvent;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.serviceim.net.sticker.StickerIdsProto;
import com.netease.gl.serviceim.net.sticker.StickerProto;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.cache.ChatRoleCache;
import com.netease.gl.serviceuser.cache.UserCache;
import com.netease.gl.serviceuser.cache.UserInfoCacheStore;
import com.netease.gl.serviceuser.db.entity.AccessConfigEntity;
import com.netease.gl.serviceuser.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.AppConfigProto;
import com.netease.gl.serviceuser.proto.AppKeyListProto;
import com.netease.gl.serviceuser.proto.BindPushTokenProto;
import com.netease.gl.serviceuser.proto.GetLoginRoleListProto;
import com.netease.gl.serviceuser.proto.GetMedalDetailProto;
import com.netease.gl.serviceuser.proto.GetSecrecyItemListByUidListProto;
import com.netease.gl.serviceuser.proto.PersonalTagListProto;
import com.netease.gl.serviceuser.proto.QueryUsersBriefProto;
import com.netease.gl.serviceuser.proto.SelfUidProto;
import com.netease.gl.serviceuser.proto.SendLogEventProto;
import com.netease.gl.serviceuser.proto.SevenSplitLaunchRequest;
import com.netease.gl.serviceuser.proto.UpdateBindingRoleRequest;
import com.netease.gl.serviceuser.proto.UpdateUserProfileRequest;
import com.netease.gl.serviceuser.proto.UploadSdcLogProto;
import com.netease.gl.serviceuser.proto.UserFlagsProto;
import com.netease.gl.serviceuser.proto.UserSnsInfoProto;
import com.netease.gl.serviceuser.proto.VerifyStatusProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.neteasevip.VipInfoProto;
import com.netease.share.sticker.model.StickerCache;
import com.netease.share.sticker.model.v2.StickerManager;

import blacklist.RemoveBlacklistProto;
import bot.BotDetail;
import callback.ChatRoleCallback;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import api.ApiResult;
import event.LocationUpdateEvent;
import event.StickerSyncEvent;
import com.plugin.component.SdkManager;
import session.SdkSessionRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adds UInfoRepo operations to the inherited UserRepoImp plumbing (protoExecutor, database,
 * executors, context), so these methods depend on those inherited members being initialised.
 */
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo, UserRepo {

    /**
     * Read by getGameCenterAccess, which falls back to "AUTO" while this is null.
     */
    private AccessConfigEntity accessConfigEntity;

    /**
     * Builds an SdkSessionRequest for appKey and returns the executor's feed. The device id and
     * channel are resolved with the inherited context, while OS version and device model use
     * AppContextHolder's context. The constructor arguments are positional: app id, device type,
     * OS version, model, channel, appKey, device id.
     */
    @Override
    public io.reactivex.Flowable fetchSdkSession(String appKey) {
        String deviceId = ServiceLocator.app().device().getDeviceId(context);
        String channel = ServiceLocator.app().device().getChannel(context);
        return protoExecutor.executeFeed(new SdkSessionRequest(
                ServiceLocator.app().config().getAppId(),
                ServiceLocator.app().device().getDeviceType(),
                ServiceLocator.app().device().getOsVersion(AppContextHolder.getContext()),
                DeviceUtil.getDeviceModel(AppContextHolder.getContext()),
                channel,
                appKey,
                deviceId
        ));
    }

    /**
     * Fetches bot details for the given ids and blocks until done, because the proto's result is
     * read right after executeSync returns. Returns null for null or empty input and for a failed
     * request. Otherwise it returns the converted list, which can be empty.
     */
    public List fetchBotList(List needFetchIds) {
        if (CollectionUtil.isEmpty(needFetchIds)) return null;
        // Requests and cache lookups are skipped entirely when there is nothing to fetch.
        BotListProto botListProto = (BotListProto) protoExecutor.executeSync(new BotListProto(needFetchIds));
        if (botListProto.getResult().isSuccess()) {
            List<BotDetail> currentBots = new ArrayList<>();
            List<BotInfo> botList = botListProto.getBotList();
            // Each BotInfo becomes a BotDetail with its third and fourth constructor arguments
            // left null. The remaining fields are copied across in the order the constructor
            // expects.
            for (BotInfo botInfo : botList) {
                currentBots.add(new BotDetail(botInfo.botId, botInfo.brief, null, null,
                        botInfo.icon, botInfo.name, botInfo.squareIds, botInfo.welcomeText,
                        botInfo.authorityList));
            }

            // Persisting is skipped for an empty result, so an empty server list returns an empty
            // list without touching botDao.
            boolean isNotEmpty = CollectionUtil.isNotEmpty(currentBots);
            if (isNotEmpty) ServiceLocator.user().bots().botDao().insertAll(currentBots);
            return currentBots;

        }
        // Reached only when the request reports failure, so callers must tell null (failure or no
        // input) apart from an empty list.
        return null;
    }

    /**
     * Chooses the session type from isSystem (true gives System, false gives P2P) and delegates to
     * the inherited fetchSessionInfo with the fromCache flag unchanged.
     */
    @Override
    public io.reactivex.Observable getP2PSession(String uid, boolean fromCache, boolean isSystem) {
        return fetchSessionInfo(uid, fromCache, isSystem ? SessionTypeEnum.System : SessionTypeEnum.P2P);
    }


    /**
     * Emits the mapped result of a PersonalTagListProto, with conversion left to mapPersonalTags.
     */
    @Override
    public io.reactivex.Observable getPersonalTags() {
        return protoExecutor.executeObservable(new PersonalTagListProto())
                .map(netProto -> mapPersonalTags((PersonalTagListProto) netProto));
    }

    @Override
    public io.reactivex.Observable getSelfUid() {
        return protoExecutor.executeObservable(new SelfUidProto())
                .map(netProto -> mapSelfUid((SelfUidProto) netProto));
    }

    /**
     * Argument order differs between this signature and the proto constructor: the proto takes
     * (includeNickCache, uids, clientVersion).
     */
    public io.reactivex.Observable queryUsersBrief(boolean includeNickCache, String clientVersion, List uids) {
        return protoExecutor.executeObservable(new QueryUsersBriefProto(includeNickCache, uids, clientVersion))
                .map(netProto -> mapQueryUsersBrief((QueryUsersBriefProto) netProto));
    }

    /**
     * Login is a role-list load with its third flag fixed to false. syncGameData is passed through
     * unchanged.
     */
    @Override
    public io.reactivex.Observable loginWithAuth(AuthEntity authEntity, boolean syncGameData) {
        return loadRoleList(authEntity, syncGameData, false);
    }

    @Override
    public io.reactivex.Observable updateBindingRole(String appKey, String server, String roleId) {
        return protoExecutor.executeObservable(new UpdateBindingRoleRequest(appKey, server, roleId))
                .Z(input -> {
                    // Side effects run only when the server reports success and returns a role. In
                    // that case the single role is saved as a one-element list, made the current
                    // role, and the user-info tracker is refreshed so observers see the new
                    // binding.
                    UpdateBindingRoleRequest request = (UpdateBindingRoleRequest) input;
                    if (request.getResult().isSuccess() && request.getData() != null) {
                        RoleEntity entity = request.getData();
                        List<RoleEntity> roles = new ArrayList<>();
                        roles.add(entity);
                        ServiceLocator.user().roles().saveRoles(roles);
                        saveCurrentRole(entity);
                        getMyUserInfoTracker().refresh();
                    }
                })
                .map(input -> {
                    // Every emission is turned into an ApiResult, including failures, so
                    // subscribers read success from the result rather than from an error signal.
                    // On failure the data may be null.
                    UpdateBindingRoleRequest request = (UpdateBindingRoleRequest) input;
                    return new ApiResult<>(request.getResult(), request.getData());
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    /**
     * Returns an empty LiveData at once. loadMuteSnapshotFromDb fills it later on the IO executor,
     * so callers must observe it rather than read its value straight away.
     */
    @Override
    public MutableLiveData loadUserInfoAsync() {
        MutableLiveData result = new MutableLiveData<>();
        executors.getIoExecutor().execute(() -> loadMuteSnapshotFromDb(result));
        return result;
    }

    /**
     * Same deferred pattern as loadUserInfoAsync, with loadCachedData supplying the value from the
     * IO executor.
     */
    @Override
    public MutableLiveData loadCachedDataAsync() {
        MutableLiveData result = new MutableLiveData<>();
        executors.getIoExecutor().execute(() -> loadCachedData(result));
        return result;
    }


    /**
     * Runs the DAO insert off the calling thread and returns before it finishes. No completion or
     * failure is reported back.
     */
    @Override
    public void saveLiveStatus(CCLiveStatuesEntity ccLiveStatuesEntity) {
        executors.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                database.ccLiveNotifyDao().insert(ccLiveStatuesEntity);
            }
        });
    }

    /**
     * Queries bound roles for uid, filtered by the type set built below.
     */
    @Override
    public LiveData loadFriendStatus(String uid) {
        // Both values 0 and 1 are included, so roles of either type match the query.
        Set<Integer> friendTypes = new HashSet<>();
        friendTypes.add(0);
        friendTypes.add(1);
        return queryBindRolesLiveData(uid, friendTypes);
    }

    /**
     * Converts the verify-status response into ApiResult<Boolean>.
     */
    @Override
    public LiveData queryVerifyStatus(String realNameMsg) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<VerifyStatusProto> netProtoLiveData = protoExecutor.executeLive(new VerifyStatusProto(realNameMsg));
        netProtoLiveData.observeForever(new Observer<VerifyStatusProto>() {
            @Override
            public void onChanged(VerifyStatusProto netProto) {
                // The observer removes itself on the first emission, so only one response is
                // delivered and the forever-observer is not left attached.
                netProtoLiveData.removeObserver(this);
                if (netProto != null) {
                    // A null proto posts nothing, so the returned LiveData stays without a value
                    // in that case.
                    result.postValue(new ApiResult<>(netProto.getResult(), Boolean.valueOf(netProto.getData())));
                }
            }
        });
        return result;
    }

    /**
     * Unlike its neighbours, this returns the executor's LiveData directly, so observers receive
     * the raw VipInfoProto rather than an ApiResult.
     */
    @Override
    public LiveData fetchVipInfo(String uid) {
        VipInfoProto vipInfoProto = new VipInfoProto(uid);
        return protoExecutor.executeLive(vipInfoProto);
    }

    /**
     * Sends uid and medalId, then converts the response with mapMedalDetail.
     */
    @Override
    public io.reactivex.Observable getMedalDetail(String uid, String medalId) {
        GetMedalDetailProto netProto = new GetMedalDetailProto(uid, medalId);
        return protoExecutor.executeObservable(netProto).map(input -> {
            return mapMedalDetail((GetMedalDetailProto) input);
        });
    }

    /**
     * Holds the last token passed to bindPushToken, stored whether or not the bind succeeds.
     */
    private String ngPushToken;

    /**
     * Posts true on success and null otherwise; false is never posted, so callers test for true or
     * non-null.
     */
    @Override
    public LiveData bindPushToken(String ngPushToken) {
        this.ngPushToken = ngPushToken;
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new BindPushTokenProto(ngPushToken), new ProtoExecutor.ProtoCallback<BindPushTokenProto>() {
            @Override
            public void onResult(BindPushTokenProto netProto) {
                super.onResult(netProto);
                // The ternary yields null rather than false for a failed result, and that null is
                // what gets posted below.
                Boolean bool = netProto.getResult().isSuccess() ? true : null;
                if (bool != null) {
                    Logger.info("UserBasicRepo", "bindPush success ");
                }
                result.postValue(bool);
            }
        });
        return result;

    }


    /**
     * Fire-and-forget: the observer exists only to remove itself on the first emission, and the
     * response is not inspected.
     */
    @Override
    public void sendLogEvent(String roleId, String oid, String enterReason) {
        LiveData<SendLogEventProto> sendLogEventProtoLiveData = protoExecutor.executeLive(new SendLogEventProto(oid, enterReason, roleId));
        sendLogEventProtoLiveData.observeForever(new Observer<SendLogEventProto>() {
            @Override
            public void onChanged(SendLogEventProto sendLogEventProto) {
                sendLogEventProtoLiveData.removeObserver(this);
            }
        });
    }

    /**
     * A profile load is a role switch keyed by uid.
     */
    @Override
    public LiveData loadUserProfile(String uid) {
        return switchRoleById(uid);
    }

    /**
     * Delegates to queryRolesLiveData with a fixed second argument of 1.
     */
    @Override
    public LiveData loadFriendsInfo(String uid) {
        return queryRolesLiveData(uid, 1);
    }

    /**
     * Follows the bindPushToken contract: true on success, null otherwise, and a log line only on
     * success.
     */
    @Override
    public LiveData uploadSdcLog(String fileName, String content) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new UploadSdcLogProto(fileName, content), new ProtoExecutor.ProtoCallback<UploadSdcLogProto>() {
            @Override
            public void onResult(UploadSdcLogProto netProto) {
                super.onResult(netProto);
                Boolean bool = netProto.getResult().isSuccess() ? true : null;
                if (bool != null) {
                    Logger.info("UInfoRepo", "logSdcProto success ");
                }
                result.postValue(bool);
            }
        });
        return result;
    }

    /**
     * Posts a Pair of success flag and optional error code. The code is non-null only when the IM
     * SDK reports failure.
     */
    @Override
    public MutableLiveData removeFromBlacklist(String uid) {
        MutableLiveData<Pair<Boolean, Integer>> result = new MutableLiveData<Pair<Boolean, Integer>>();
        // An empty uid fails immediately through setValue on the calling thread, and no SDK or
        // network call is made.
        if (TextUtils.isEmpty(uid)) {
            result.setValue(new Pair<Boolean, Integer>(false, null));
        } else {
            // Removal is three ordered steps: the IM SDK first, then the server proto, then the
            // local blacklist row. Each step runs only if the previous one succeeded.
            Sdks.serviceIMSdk.friendService().removeFromBlackList(uid, new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                    LiveData<RemoveBlacklistProto> blacklistAddProtoLiveData = protoExecutor.executeLive(new RemoveBlacklistProto(uid));
                    blacklistAddProtoLiveData.observeForever(new Observer<RemoveBlacklistProto>() {
                        // Runs on the IO executor, so results are sent with postValue. A
                        // RuntimeException from the DAO is logged and reported as (false, null)
                        // instead of propagating.
                        private void deleteFromDb(String uid, MutableLiveData<Pair<Boolean, Integer>> result) {
                            try {
                                BlacklistEntity entity = new BlacklistEntity(uid);
                                database.blacklistDao().delete(entity);
                                Logger.info("blacklist", "blacklistDao delete :" + uid);
                                // Success is reported only after the local row is deleted, so
                                // observers that re-read the blacklist see it without this uid.
                                result.postValue(new Pair<Boolean, Integer>(true, null));
                            } catch (RuntimeException e) {
                                Logger.error("blacklist", "blacklistDao delete failed", e);
                                result.postValue(new Pair<Boolean, Integer>(false, null));
                            }
                        }

                        @Override
                        public void onChanged(RemoveBlacklistProto removeBlacklistProto) {
                            blacklistAddProtoLiveData.removeObserver(this);
                            // A null proto leaves result unset; only a non-null response produces
                            // a value.
                            if (removeBlacklistProto != null) {
                                try {
                                    // Example: if the server reports failure after the IM SDK
                                    // removal succeeded, (false, null) is posted and the local row
                                    // stays.
                                    if (removeBlacklistProto.getResult().isSuccess()) {
                                        executors.getIoExecutor().execute(() -> deleteFromDb(uid, result));
                                    } else {
                                        result.setValue(new Pair<Boolean, Integer>(false, null));
                                    }
                                } catch (Exception e) {
                                    result.setValue(new Pair<Boolean, Integer>(false, null));
                                }
                            }
                        }
                    });
                }

                // The SDK error code is carried in the Pair's second slot for the caller to
                // inspect.
                @Override
                public void onFailed(int errorCode) {
                    result.setValue(new Pair<Boolean, Integer>(false, errorCode));
                }

                @Override
                public void onException(Throwable throwable) {
                    // Exceptions lose their detail: only (false, null) reaches observers.
                    result.setValue(new Pair<Boolean, Integer>(false, null));
                }
            });
        }
        return result;

    }

    /**
     * Sends every profile field in one request and reports ApiResult<Boolean>, which is TRUE only
     * for a non-null, successful response.
     */
    @Override
    public LiveData updateUserProfile(String rid, String roleName, String avatar, String headFrame, String sex, String birthday, String signature) {
        MutableLiveData result = new MutableLiveData<>();
        UpdateUserProfileRequest request = new UpdateUserProfileRequest(rid, roleName, avatar, headFrame, sex, birthday, signature);
        LiveData<UpdateUserProfileRequest> liveData = protoExecutor.executeLive(request);
        liveData.observeForever(new Observer<UpdateUserProfileRequest>() {
            @Override
            public void onChanged(UpdateUserProfileRequest netProto) {
                liveData.removeObserver(this);
                if (netProto != null && netProto.getResult().isSuccess()) {
                    result.postValue(new ApiResult<>(netProto.getResult(), Boolean.TRUE));
                } else {
                    // Failures post a freshly built NetResult with code -1 in place of the
                    // server's own result, so the server's error details do not reach the
                    // observer.
                    result.postValue(new ApiResult<>(new NetResult(-1, ""), Boolean.FALSE));
                }
            }
        });
        return result;
    }

    /**
     * Reads the settings row that settingsDao().load returns for uid and yields its value, or null
     * when there is no row. The DAO runs on the calling thread.
     */
    @Override
    public String getSelectedRoleId(String uid) {
        SettingEntity entity = database.settingsDao().load(uid);
        return entity != null ? entity.getValue() : null;
    }

    /**
     * Writes one key/value row through settingsDao() on the calling thread.
     */
    @Override
    public void saveSetting2(String key, String value) {
        database.settingsDao().insert(new SettingEntity(key, value));
    }

    /**
     * Returns the app-key list for an auth entity, deduplicating in-flight requests per uid
     * through UserCache.
     */
    @Override
    public io.reactivex.Observable getUrsAccountInfo(AuthEntity authEntity) {
        // Non-URS accounts short-circuit to an empty list without touching the cache or the
        // network.
        if (authEntity != null && authEntity.isNotUrsAccount())
            return io.reactivex.Observable.just(new ArrayList<>());
        // A null authEntity leads to a null uid, which is still used as the cache key below.
        String uId = authEntity != null ? authEntity.getUid() : null;
        List cached = UserCache.INSTANCE.getCached(uId);
        // Order matters: a cached list wins, then a pending request is shared, and only otherwise
        // is a new request started.
        if (cached == null) {
            if (UserCache.INSTANCE.isPending(uId)) {
                return UserCache.INSTANCE.getPending(uId);
            } else {
                // The uid is marked pending before the request is built, so a second call arriving
                // meanwhile gets the pending observable rather than a duplicate request. The
                // mapping receives uId so mapAppKeyList can associate the result with it.
                UserCache.INSTANCE.setPending(uId, true);
                return protoExecutor.executeObservable(new AppKeyListProto(authEntity)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(input -> mapAppKeyList(uId, (AppKeyListProto) input));
            }
        } else {
            return io.reactivex.Observable.just(cached);
        }
    }

    /**
     * Returns "AUTO" until accessConfigEntity is set, and the entity's own value after that.
     */
    @Override
    public String getGameCenterAccess() {
        return (accessConfigEntity == null) ? "AUTO" : accessConfigEntity.getGameCenterAccess();
    }

    /**
     * Fetches app config, saves it to the account config store and posts the data. A null proto
     * posts nothing.
     */
    @Override
    public MutableLiveData fetchAndSaveConfig() {

        MutableLiveData result = new MutableLiveData<>();

        LiveData<AppConfigProto> liveData = protoExecutor.executeLive(new AppConfigProto());

        liveData.observeForever(new Observer<AppConfigProto>() {
            @Override
            public void onChanged(AppConfigProto netProto) {

                liveData.removeObserver(this);

                if (netProto != null) {
                    // The store save happens before the post, so observers reacting to the posted
                    // config find it already persisted. The 29 is passed to save as given.
                    ServiceLocator.account().configStore().save(AppContextHolder.getContext(), netProto.getData(), 29);
                    result.postValue(netProto.getData());
                }
            }
        });
        return result;
    }


    /**
     * Non-URS accounts get an immediate successful ApiResult holding an empty list. Others send
     * GetLoginRoleListProto with Boolean.FALSE as its second argument and targetUid, mapped by
     * mapLoginRoleList.
     */
    @Override
    public io.reactivex.Observable getLoginRoleList(AuthEntity authEntity, boolean syncMyRole, String targetUid) {
        // authEntity is dereferenced here with no null check, so callers must pass a non-null
        // entity.
        if (authEntity.isNotUrsAccount()) {
            return io.reactivex.Observable.just(new ApiResult<>(NetResult.SUCCESS, new ArrayList()));
        }
        return protoExecutor.executeObservable(new GetLoginRoleListProto(authEntity, Boolean.FALSE,
                targetUid)).map(input -> mapLoginRoleList((GetLoginRoleListProto) input));
    }

    /**
     * Requests secrecy items for target restricted to loggedKeys and converts them with
     * mapSecrecyItems.
     */
    @Override
    public io.reactivex.Observable getSecrecyItems(String target, List loggedKeys) {
        return protoExecutor.executeObservable(new GetSecrecyItemListByUidListProto(target,
                loggedKeys)).map(input -> mapSecrecyItems((GetSecrecyItemListByUidListProto) input));
    }

    /**
     * Relays every StickerProto emitted by the executor into result, without unwrapping or
     * checking success.
     */
    @Override
    public LiveData fetchStickers() {
        MutableLiveData result = new MutableLiveData<>();
        StickerProto stickerProto = new StickerProto();
        LiveData<StickerProto> liveData = protoExecutor.executeLive(stickerProto);
        liveData.observeForever((Observer<StickerProto>) stickerProto1 ->
                result.postValue(stickerProto1)
        );
        return result;
    }


    /**
     * Uploads a deduplicated sticker id list. On success it saves the list locally, reloads the
     * sticker store and posts a sync event; result receives the proto whatever the outcome.
     */
    @Override
    public LiveData getUsersLiveData(List ids) {
        MutableLiveData<StickerIdsProto> result = new MutableLiveData<>();
        // Deduplication keeps first-seen order, for example ["a","b","a"] becomes ["a","b"]. The
        // same list is sent to the server and saved below.
        List<String> idsRemoveDuplicate = new ArrayList<>();
        for (String id : (List<String>) ids) {
            if (!idsRemoveDuplicate.contains(id)) {
                idsRemoveDuplicate.add(id);
            }
        }
        // The callback handles persistence on success, while the observer below forwards the
        // response, so both react to the same request.
        LiveData<StickerIdsProto> liveData = protoExecutor.executeWithCallback(new StickerIdsProto(idsRemoveDuplicate), new ProtoExecutor.ProtoCallback<StickerIdsProto>() {
            @Override
            public void onResult(StickerIdsProto stickerIdsProto) {
                if (stickerIdsProto != null && stickerIdsProto.getResult().isSuccess()) {
                    // The saved JSON is keyed by the current user from RepoHelper.getUid(), and
                    // reload() makes StickerManager read it back before StickerSyncEvent is
                    // posted.
                    StickerCache.save(RepoHelper.getUid(), JsonUtil.toJson(idsRemoveDuplicate, new TypeToken<List<String>>() {
                    }));
                    StickerManager.getInstance().getStore().reload();
                    EventBusHelper.post(new StickerSyncEvent(1));
                }
            }
        });
        liveData.observeForever(new Observer<StickerIdsProto>() {
            @Override
            public void onChanged(StickerIdsProto stickerIdsProto) {
                liveData.removeObserver(this);
                result.postValue(stickerIdsProto);
            }
        });
        return result;
    }

    /**
     * Only non-empty ids are set on the proto, so a null or empty uid or otherUid leaves that
     * field at its default. Responses are posted as ApiResult.
     */
    @Override
    public LiveData queryUserFlags(String uid, String otherUid) {
        MutableLiveData result = new MutableLiveData<>();
        UserFlagsProto flagsProto = new UserFlagsProto();

        if (!TextUtils.isEmpty(uid)) {
            flagsProto.setUid(uid);
        }

        if (!TextUtils.isEmpty(otherUid)) {
            flagsProto.setOtherUid(otherUid);
        }

        LiveData<UserFlagsProto> liveData = protoExecutor.executeLive(flagsProto);
        liveData.observeForever(new Observer<UserFlagsProto>() {
            @Override
            public void onChanged(UserFlagsProto netProto) {
                if (netProto != null) {
                    result.postValue(new ApiResult<>(netProto.getResult(), netProto.getData()));
                }
            }
        });
        return result;
    }

    /**
     * Returns true only when originList is non-empty, contains an own role, and newList contains
     * none. Example: origin [mine, other] and new [other] gives true; new [mine] gives false; an
     * empty origin always gives false.
     */
    @Override
    public boolean isListDiffer(List originList, List newList) {
        if (originList != null && !originList.isEmpty()) {

            // Boolean.TRUE.equals treats a null from containsAnyOwnRole as false.
            Boolean newListResult = Boolean.TRUE.equals(containsAnyOwnRole(newList));
            if (newListResult) {
                return false;
            } else {

                if (Boolean.TRUE.equals(containsAnyOwnRole(originList))) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Looks up the role's chat detail through ChatRoleCache. For a matching guild master it counts
     * pending guild applications and posts a RoleCountEvent when there are any.
     */
    @Override
    public void fetchChatRoleDetail(RoleEntity roleEntity) {
        ChatRoleCache cache = ChatRoleCache.getInstance();
        String appKey = roleEntity.getAppKey();
        String server = roleEntity.getServer();
        String roleId = roleEntity.getRoleId();
        cache.query(appKey, server, roleId, new ChatRoleCallback<ChatRoleEntity>() {
            @Override
            public void onResult(boolean success, ChatRoleEntity data, int code) {
                // A null result ends the callback regardless of success or code.
                if (data == null) return;
                // Both conditions are required: the appKey must equal "l10" and the chat role must
                // be an org master. Tracking is recorded before the apply list is fetched.
                if ("l10".equals(roleEntity.getAppKey()) && data.isOrgMaster()) {
                    String compositeId = roleEntity.getCompositeRoleKey();
                    ServiceLocator.user().roleTracker().track(roleEntity, "fetchChatRoleDetailInfo");
                    LiveData liveData = fetchGuildApplyList(compositeId);
                    liveData.observeForever(new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {
                            liveData.removeObserver(this);

                            // A count of zero posts nothing. Example: 3 pending applications post
                            // RoleCountEvent(2, 3).
                            if (integer > 0) {
                                RoleCountEvent event = new RoleCountEvent(2, integer);
                                EventBusHelper.post(event);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Sends uid and point in a SevenSplitLaunchRequest. The callback caches user info on success
     * or posts a LocationUpdateEvent carrying the error description on failure.
     */
    public LiveData updateLocation(String uid, LocationPoint point) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<SevenSplitLaunchRequest> liveData = protoExecutor.executeWithCallback(
                new SevenSplitLaunchRequest(uid, point),
                new ProtoExecutor.ProtoCallback<SevenSplitLaunchRequest>() {
                    @Override
                    public void onResult(SevenSplitLaunchRequest sevenSplitLaunchRequest) {
                        if (sevenSplitLaunchRequest.getResult().isSuccess()) {
                            cacheUserInfo(sevenSplitLaunchRequest.getData());
                        } else {
                            EventBusHelper.post(
                                    new LocationUpdateEvent(uid,
                                            sevenSplitLaunchRequest.getResult().getErrorDesc()));
                        }
                    }
                });
        // Independently of the callback, the first emission writes its data into
        // UserInfoCacheStore and posts it to result, then detaches.
        liveData.observeForever(new Observer<SevenSplitLaunchRequest>() {
            @Override
            public void onChanged(SevenSplitLaunchRequest sevenSplitLaunchRequest) {
                liveData.removeObserver(this);
                // On a failed request this data may be null, and it is still put into the store
                // and posted.
                UserInfoPojoProto userInfoModel = sevenSplitLaunchRequest.getData();
                UserInfoCacheStore.getInstance().put(userInfoModel);
                result.postValue(userInfoModel);
            }
        });


        return result;
    }

    /**
     * Fetches SNS info for uid. Success is persisted through saveUserSnsInfo in the callback,
     * while the observer posts the data, or null when the proto is null.
     */
    public LiveData fetchUserSnsInfo(String uid) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<UserSnsInfoProto> liveData = protoExecutor.executeWithCallback(
                new UserSnsInfoProto(uid),
                new ProtoExecutor.ProtoCallback<UserSnsInfoProto>() {
                    @Override
                    public void onResult(UserSnsInfoProto userSnsInfoProto) {
                        if (userSnsInfoProto.getResult().isSuccess()) {
                            saveUserSnsInfo(userSnsInfoProto.getData());
                        }
                    }
                });
        liveData.observeForever(new Observer<UserSnsInfoProto>() {
            @Override
            public void onChanged(UserSnsInfoProto userSnsInfoProto) {
                liveData.removeObserver(this);
                // A null proto posts null rather than nothing, so observers always get exactly one
                // value.
                result.postValue(userSnsInfoProto != null ? userSnsInfoProto.getData() : null);
            }
        });
        return result;
    }
}
