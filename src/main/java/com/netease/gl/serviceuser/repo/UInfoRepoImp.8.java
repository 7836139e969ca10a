/*
 * Acts as the user repository: it sends network protos through protoExecutor, reads and writes
 * local tables through database DAOs, and keeps the shared role and friend caches in step. Network
 * replies reach callers in two ways. Some come back as RxJava Observables or Flowables. Others
 * come back as LiveData: the code observes the executor's LiveData once, removes its observer on
 * the first value, and forwards a wrapped result into a new MutableLiveData. Disk writes and local
 * lookups that must not block the caller are dispatched on executors.diskIO(). Role activation and
 * game-friend loading change CurrentRoleCache, FriendCache and GameFriendCache, post EventBus
 * events, and refresh the current user's info tracker.
 */
package com.netease.gl.serviceuser.repo;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.ObservableSource;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.proto.bot.BotInfoListProto;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceim.business.game.event.GameFriendEvent;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.serviceim.net.FriendBehaviorProto;
import com.netease.gl.serviceim.net.sticker.GetEmoticonListProto;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.serviceuser.bean.UserProfile;
import com.netease.gl.serviceuser.cache.CurrentRoleCache;
import com.netease.gl.serviceuser.cache.FriendCache;
import com.netease.gl.serviceuser.cache.GameFriendCache;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.CheckUserProto;
import com.netease.gl.serviceuser.proto.FetchInitInfoProto;
import com.netease.gl.serviceuser.proto.FetchUserSnsInfoProto;
import com.netease.gl.serviceuser.proto.FrameByIdProto;
import com.netease.gl.serviceuser.proto.GetGameFriendProto;
import com.netease.gl.serviceuser.proto.QueryRoleInfoProto;
import com.netease.gl.serviceuser.proto.QueryRoleListProto;
import com.netease.gl.serviceuser.proto.QueryTeamMembersProto;
import com.netease.gl.serviceuser.proto.QueryUserAccountProto;
import com.netease.gl.serviceuser.proto.QueryUserProfileProto;
import com.netease.gl.serviceuser.proto.QueryUserRelationProto;
import com.netease.gl.serviceuser.proto.RoleStatusProto;
import com.netease.gl.serviceuser.proto.SaveUserProfileProto;
import com.netease.gl.serviceuser.proto.SdcLogProto;
import com.netease.gl.serviceuser.proto.SetUserFlagProto;
import com.netease.gl.serviceuser.proto.UserDetailProto;
import com.netease.gl.serviceuser.proto.UserSettingsProto;
import com.netease.gl.serviceuser.proto.UserStatusProto;
import com.netease.gl.serviceuser.proto.VipMedalListProto;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.RoleStatusRequest;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.model.UserSettingModel;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.gl.serviceuser.proto.model.UserSyncModel;
import com.netease.gl.serviceuser.proto.neteasevip.VipInfoProto;
import com.netease.gl.serviceuser.proto.neteasevip.VipPrivilegeProto;
import com.netease.gl.serviceuser.proto.neteasevip.VipStatusProto;

import io.reactivex.functions.Function;

import hub.ServiceHub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import api.ApiResult;
import event.RoleBindingEvent;
import roleevent.RoleSwitchEvent;
import roleproto.BindRoleProto;
import roleproto.CreateTeamRolesProto;
import rolesync.RoleSyncProto;

public class UInfoRepoImp extends UserRepoImp implements UInfoRepo, UserRepo {

    /**
     * Query chain keyed by a Pair of user id and location point; queryUserInfoWithLocation is its
     * only caller in this class, and the two functions passed to create are defined outside this
     * class body.
     */
    com.netease.gl.glbase.util.QueryChains.QueryChain<Pair<String, LocationPoint>, UserInfoPojoProto> getUserDetailWithLocationProtoQueryChain =
            com.netease.gl.glbase.util.QueryChains.create(getUserDetailWithLocationProtoFunction, queryUserInfoWithLocationFunction);

    private boolean isNewUser;

    @Override
    public io.reactivex.Observable queryUserProfile(String userId) {
        // Emits only the proto's data, not its result status; errors raised by the executor's
        // Observable reach the subscriber unchanged.
        return protoExecutor.executeObservable(new QueryUserProfileProto(userId))
                .map(r -> ((QueryUserProfileProto) r).getData());
    }

    @Override
    public io.reactivex.Observable bindRole(
            String key,//appKey
            String server,//serverId
            String serverName,
            String name, //roleId
            String role,//roleName
            String icon, //roleIcon
            String extra
    ) {
        // A null extra becomes an empty string before the proto is built, so BindRoleProto never
        // receives null for it. The reply is converted by toBindRoleResult, and subscription
        // happens on the scheduler returned by Schedulers.d().
        return protoExecutor.executeObservable(new BindRoleProto(key, server, serverName, name, role, icon, extra == null ? "" : extra))
                .map(bindRoleProto -> toBindRoleResult((BindRoleProto) bindRoleProto)).subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    public void saveUserSnsInfo(UserSnsInfoFullEntity userSnsInfoFullEntity) {
        // A null entity is ignored rather than written, so nothing is inserted for it.
        if (userSnsInfoFullEntity != null) {
            database.userInfoDao().insertUserSnsInfo(userSnsInfoFullEntity);
        }
    }

    @Override
    public LiveData queryRoleByServer(String key, String server, String serverName, String name) {
        // Forwards all four arguments unchanged; the switch logic and the returned LiveData come
        // from switchRoleWithExtras.
        return switchRoleWithExtras(key, server, serverName, name);
    }

    @Override
    public io.reactivex.Observable queryUserDetail(String uid) {
        return protoExecutor.executeObservable(new UserDetailProto(uid))
                .map(s -> toUserDetailResult((UserDetailProto) s));
    }

    @Override
    public io.reactivex.Observable setUserFlag(String uid, boolean set) {
        return protoExecutor.executeObservable(new SetUserFlagProto(uid, set)).map(t -> toUserFlagResult(set, (SetUserFlagProto) t));
    }

    @Override
    public boolean isNewUser() {
        return isNewUser;
    }

    @Override
    public void applyUserSync(UserSyncModel userSync) {
        // The tracker is reset before the synced user infos are saved, and a null userSync throws
        // on getUserInfos().
        getMyUserInfoTracker().reset();
        saveUserInfos(userSync.getUserInfos());
    }

    @Override
    public void clearUserCache() {
        // Refreshes the current user's info tracker only; no database rows are deleted here.
        getMyUserInfoTracker().refresh();
    }

    @Override
    public void updateUserLocation(String uid, boolean noDisturb, long noDisturbExpire) {
        // TextUtils.isEmpty is true for both null and "", so neither value schedules any disk
        // work.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // Only the mute flag and its expiry are written, through setUserMute on the disk IO
        // executor; the method returns before the write finishes.
        executors.diskIO().execute(() -> setUserMute(noDisturb, uid, noDisturbExpire));
    }

    @Override
    public LiveData queryRoleInfoLiveData(RoleEntity entity) {
        return loadRoleInfo(entity);
    }

    @Override
    public LiveData queryRoleLiveDataByKey(String key, String server, String name) {
        return switchRoleByNames(key, server, name);
    }

    @Override
    public LiveData queryRoleLiveData(RoleEntity entity, String byRoleId) {
        return switchRoleWithEntity(entity, byRoleId);
    }

    @Override
    public LiveData queryCurrentUserInfo() {
        // Uses the inherited uid field, so the result always refers to the logged-in user, with
        // true passed as the second argument.
        return getUserInfo(uid, true);
    }

    public void cacheUserInfo(UserInfoPojoProto userInfoModel) {
        if (userInfoModel == null) {
            return;
        }
        // Without a batch the model is dropped silently. With one, the single info is added and
        // the batch is finished at once, so each call commits exactly one record.
        UserInfoBatch batch = getUserInfoBatch();
        if (batch == null) {
            return;
        }
        batch.addUserInfo(userInfoModel);
        batch.finish();
    }

    @Override
    public io.reactivex.Observable activateRoles(List list, boolean b) {
        // The first entity is marked for binding when there is no current role yet, or when b
        // forces it. Example: three silence roles and no current role: entity 0 gets
        // needActive=true, so its successful sync becomes the current role and posts
        // RoleBindingEvent, while entities 1 and 2 post RoleSwitchEvent.
        if (CurrentRoleCache.getInstance().getCurrentRole() == null || b) {
            if (list != null && !list.isEmpty()) {
                ((LoginSilenceRoleEntity) list.get(0)).needActive = true;
            }
        }
        // Each entity is activated through activateSilenceRole; the consumer and function below
        // then receive the RoleSyncProto results as one list. A null list throws on list.size().
        return io.reactivex.Observable.t0(list)
                .flatMap(e -> activateSilenceRole(this, (LoginSilenceRoleEntity) e))
                .i(list.size())
                .Z(new io.reactivex.functions.Consumer() {
                    public void activate(List it) {

                        // Roles whose sync succeeded with a silence role attached; after the loop
                        // they are passed to sendRoles.
                        List<RoleEntity> activeRoles = new ArrayList<>();
                        boolean switchRole = false;
                        for (RoleSyncProto roleSyncProto : (List<RoleSyncProto>) it) {
                            // Failed syncs, or syncs without a silence role, are skipped here and
                            // appear only as FALSE entries in the result map built later.
                            if (roleSyncProto.getResult().isSuccess() && roleSyncProto.getSilenceRole() != null) {
                                //bind role
                                if (roleSyncProto.getSilenceRole().needActive) {
                                    // Caches are cleared before the new current role is set, so
                                    // data cached for the previous role does not carry over to the
                                    // bound one.
                                    UInfoRepoImp.this.clearCaches();
                                    CurrentRoleCache.getInstance().setCurrentRole(roleSyncProto.getRoleEntity());
                                    EventBusHelper.post(new RoleBindingEvent(0, roleSyncProto.getRoleEntity()));
                                } else {
                                    EventBusHelper.post(new RoleSwitchEvent(roleSyncProto.getRoleEntity()));
                                }

                                // Any single success triggers one tracker refresh after the loop,
                                // instead of one refresh per role.
                                switchRole = true;
                                UInfoRepoImp.this.cacheRole2(roleSyncProto.getRoleEntity());
                                activeRoles.add(roleSyncProto.getRoleEntity());
                                ServiceHub.getInstance().roleManager().onRoleActivated(roleSyncProto.getRoleEntity());
                                // PageLifeManager receives both the activated role and whatever
                                // CurrentRoleCache holds at this moment, which is the newly bound
                                // role only when needActive was set.
                                PageLifeManager.INSTANCE.onRoleChanged(roleSyncProto.getRoleEntity(),
                                        CurrentRoleCache.getInstance().getCurrentRole());
                            }
                        }
                        if (switchRole) {
                            UInfoRepoImp.this.getMyUserInfoTracker().refresh();
                        }
                        if (CollectionUtils.isNotEmpty(activeRoles)) {
                            UInfoRepoImp.this.sendRoles(activeRoles);
                        }
                    }

                    @Override
                    public void accept(Object o4) {
                        activate((List) o4);
                    }
                }).flatMap(new Function() {
                    public ObservableSource mapResults(List input) {
                        // Keys differ by outcome: a success is keyed by the synced RoleEntity and
                        // mapped to TRUE, while a failure is keyed by the original silence role
                        // and mapped to FALSE. Example: two roles where the second fails gives
                        // {roleEntityA=TRUE, silenceRoleB=FALSE}.
                        Map result = new HashMap<>();
                        for (RoleSyncProto it : (List<RoleSyncProto>) input) {
                            if (it.getResult().isSuccess() && it.getRoleEntity() != null) {
                                //绑定成功
                                result.put(it.getRoleEntity(), Boolean.TRUE);
                            } else {
                                //绑定失败
                                result.put(it.getSilenceRole(), Boolean.FALSE);
                            }
                        }
                        return io.reactivex.Observable.just(result);
                    }

                    @Override
                    public Object apply(Object o4) {
                        return mapResults((List) o4);
                    }
                });
    }

    @Override
    public List queryUserInfos(Set uids) {
        return collectUserInfos(uids, true);
    }

    @Override
    public LiveData queryGameFriends() {

        // The result is filled in two stages: first the game-friend proto, then the user's own
        // roles. Each observer removes itself on its first value, so each stage is handled once
        // per call.
        MutableLiveData result = new MutableLiveData<>();
        LiveData liveData = protoExecutor.executeLiveData(new GetGameFriendProto());
        liveData.observeForever(new Observer<GetGameFriendProto>() {
            @Override
            public void onChanged(GetGameFriendProto getGameFriendProto) {
                liveData.removeObserver(this);
                // A null proto yields an ApiResult with a null result and an empty list, so
                // observers always receive a value.
                if (getGameFriendProto != null) {

                    final List<ChatRoleEntity> gameFriendList = getGameFriendProto.getGameFriends();
                    // Friendliness data is not changed here; it goes straight to FriendCache
                    // alongside the friend list.
                    final List friendlinessList = getGameFriendProto.getFriendliness();

                    // The user's own roles are loaded only to supply the appKey and a default
                    // server for the friends.
                    LiveData<List<RoleEntity>> roleLiveData =
                            UInfoRepoImp.this.loadFriendsInfo(UInfoRepoImp.this.getUid());
                    roleLiveData.observeForever(new Observer<List<RoleEntity>>() {
                        @Override
                        public void onChanged(List<RoleEntity> roleEntities) {
                            roleLiveData.removeObserver(this);
                            String appKey = null;
                            // The appKey comes from the first role; with no roles it stays null
                            // and the branch below reports an empty list.
                            if (roleEntities != null && !roleEntities.isEmpty()) {
                                appKey = roleEntities.get(0).getAppKey();
                            }
                            if (appKey != null && gameFriendList != null) {
                                // Safe to index roleEntities here because a non-null appKey means
                                // the list had at least one element.
                                String server = roleEntities.get(0).getServer();
                                String serverName = roleEntities.get(0).getServerName();
                                for (ChatRoleEntity entity : gameFriendList) {
                                    entity.setAppKey(appKey);
                                    // Every friend gets the appKey, but server and serverName are
                                    // filled only when the friend has no server of its own.
                                    if (TextUtils.isEmpty(entity.getServer())) {
                                        entity.setServer(server);
                                        entity.setServerName(serverName);
                                    }
                                }
                                // The caches and the IM service are updated and GameFriendEvent is
                                // posted before the result is set, so listeners that react to the
                                // result see the caches already filled.
                                FriendCache.getInstance().updateFriends(CurrentRoleCache.getInstance().getCurrentRole(),
                                        gameFriendList, friendlinessList);
                                Sdks.serviceIMSdk.gameRoleService().saveGameFriends(gameFriendList);
                                GameFriendCache.getInstance().saveFriends(gameFriendList);
                                EventBusHelper.post(new GameFriendEvent(null));
                                // setValue is allowed here because LiveData delivers
                                // observeForever callbacks on the main thread.
                                result.setValue(new ApiResult<>(getGameFriendProto.getResult(), gameFriendList));
                            } else {
                                // The proto's own result is still reported, so a failed request
                                // and an empty friend list can be told apart.
                                result.setValue(new ApiResult<>(getGameFriendProto.getResult(), Collections.EMPTY_LIST));
                            }
                        }
                    });
                } else {
                    // No proto to read a result from: report an empty friend list.
                    result.setValue(new ApiResult<>(null, Collections.EMPTY_LIST));
                }


            }
        });

        return result;
    }

    @Override
    public LiveData queryEmoticonList() {

        MutableLiveData<GetEmoticonListProto> result = new MutableLiveData<>();

        LiveData liveData = protoExecutor.executeLiveData(new GetEmoticonListProto());
        liveData.observeForever(new Observer<GetEmoticonListProto>() {
            @Override
            public void onChanged(GetEmoticonListProto getEmoticonListProto) {
                liveData.removeObserver(this);
                // The whole proto is forwarded whatever its result, so callers must check success
                // themselves.
                result.postValue(getEmoticonListProto);
            }
        });
        return result;
    }

    @Override
    public io.reactivex.Observable reportFriendBehavior(List gids) {
        return protoExecutor.executeObservable(new FriendBehaviorProto(gids))
                .map(friendBehaviorProto -> toFriendBehaviorReportResult((FriendBehaviorProto) friendBehaviorProto));
    }

    @Override
    public io.reactivex.Completable saveRolesAsync(List entities) {
        // The entities are handled inside the Completable built from handleMuteEntities, with
        // executors.diskIOScheduler() passed to g, so no work happens until subscription.
        return io.reactivex.Completable.c(() -> handleMuteEntities(entities)).g(executors.diskIOScheduler());
    }

    @Override
    public List queryBotInfoList(String tid, List bids) {
        // An empty or null bid list returns null without any network call. Note that null is also
        // returned when the request fails.
        if (CollectionUtils.isEmpty(bids)) {
            return null;
        }
        // executeSync runs the proto synchronously, so this method should not be called from the
        // main thread.
        BotInfoListProto proto = (BotInfoListProto) protoExecutor.executeSync(new BotInfoListProto(tid, bids));
        if (proto.getResult().isSuccess()) {
            // Only the bot-only list is saved to the database and to the team bot cache; the
            // returned value is the separate team bot list.
            if (CollectionUtils.isNotEmpty(proto.getOnlyBotInfoList())) {
                List<BotInfo> entities = proto.getOnlyBotInfoList();
                saveBotList(entities);
                ServiceHub.getInstance().teamManager().botCache().save(entities);
            }
            return proto.getTeamBotInfoList();
        }
        return null;
    }

    @Override
    public LiveData queryFrameById(String id) {
        MutableLiveData result = new MutableLiveData<>();

        // A plain ProtoCallback is passed, so all result handling happens in the observer below.
        LiveData liveData = protoExecutor.executeWithCallback(new FrameByIdProto(id), new ProtoExecutor.ProtoCallback<>());
        liveData.observeForever(new Observer<FrameByIdProto>() {
            @Override
            public void onChanged(FrameByIdProto frameByIdProto) {
                liveData.removeObserver(this);
                // Data is posted even when the result failed; consumers should check the ApiResult
                // status first.
                result.postValue(new ApiResult<>(frameByIdProto.getResult(), frameByIdProto.getData()));
            }
        });

        return result;
    }

    @Override
    public io.reactivex.Observable createRoleInfo(String key, String server, String serverName, String role, List selectTags, String extra) {
        // defer delays reportUser until subscription. It runs on the network IO scheduler and
        // delivers on the main thread. reportUser takes serverName before server, the reverse of
        // this method's parameter order.
        return io.reactivex.Observable.defer(
                () -> reportUser(key, serverName, server, role, selectTags, extra)
        ).subscribeOn(executors.networkIOScheduler()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Observable syncFriendBehavior(List friendlist) {
        return protoExecutor.executeObservable(new FriendBehaviorProto(friendlist))
                .map(r -> toFriendBehaviorSyncResult((FriendBehaviorProto) r));
    }

    @Override
    public LiveData queryUserSnsInfo(String userId) {
        return database.userInfoDao().queryUserSnsInfo(userId);
    }

    @Override
    public io.reactivex.Flowable fetchUserSnsInfoRemote(String uid) {
        // Each emission of the proto stream is converted separately by toUserSnsInfoResult.
        return protoExecutor.executeStream(new FetchUserSnsInfoProto(uid))
                .t(t -> toUserSnsInfoResult((FetchUserSnsInfoProto) t));
    }

    @Override
    public io.reactivex.Observable createTeamRoles(List uids, String teamId, String appKey, List bots, String extra) {
        // Same pattern as bindRole: convert the reply, then subscribe on the scheduler from
        // Schedulers.d().
        return protoExecutor.executeObservable(new CreateTeamRolesProto(uids, teamId, appKey, bots, extra))
                .map(t -> toCreateTeamRolesResult((CreateTeamRolesProto) t))
                .subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    @Override
    public List queryGuildApply(int nextId, int pageSize, String guildFid) {
        return database.guildApplyDao().queryGuildApply(nextId, pageSize, guildFid);
    }

    @Override
    public LiveData queryGuildApplyLiveData(int nextId, int pageSize, String guildFid) {
        return database.guildApplyDao().queryGuildApplyLiveData(nextId, pageSize, guildFid);
    }

    @Override
    public Integer queryGuildApplyUnread(String guildId) {
        return database.guildApplyDao().queryGuildApplyUnread(guildId);
    }

    @Override
    public JsSelectPictureIdEntity queryJsPictureById(String id) {
        return database.jsSelectPictureIdDao().queryJsPictureById(id);
    }

    @Override
    public long insertJsPictureId(JsSelectPictureIdEntity jsSelectPictureIdEntity) {
        return database.jsSelectPictureIdDao().insertJsPictureId(jsSelectPictureIdEntity);
    }

    @Override
    public void insertRecord(RecordEntity recordEntity) {
        database.userInfoDao().insertRecord(recordEntity);
    }

    @Override
    public RecordEntity queryRecord(String server) {
        return database.userInfoDao().queryRecord(server);
    }

    @Override
    public io.reactivex.Observable queryTeamMembers(List teamMemberUids, String teamId, String appKey, int serialNum) {
        // The RxSchedulers.ioToMain() transformer is applied to the converted stream.
        return protoExecutor.executeObservable(new QueryTeamMembersProto(teamMemberUids, teamId, appKey, serialNum))
                .map(t -> toTeamMembersResult((QueryTeamMembersProto) t))
                .x(RxSchedulers.ioToMain());
    }

    @Override
    public MutableLiveData loadUserInfoLiveData() {
        MutableLiveData mutableLiveData = new MutableLiveData<>();
        // The LiveData is returned empty; loadLiveStatuses fills it later from the disk IO thread.
        executors.diskIO().execute(() -> loadLiveStatuses(mutableLiveData));
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Observable queryRoleInfo(String key, String name) {
        return protoExecutor.executeObservable(new QueryRoleInfoProto(key, name))
                .map(t -> toRoleInfoResult((QueryRoleInfoProto) t));
    }

    @Override
    public io.reactivex.Observable queryRoleList() {
        return protoExecutor.executeObservable(new QueryRoleListProto()).map(n -> extractRoleList((QueryRoleListProto) n));
    }

    @Override
    public io.reactivex.Observable queryVipPrivilege(String uid) {
        return protoExecutor.executeObservable(new VipPrivilegeProto(uid))
                .map(c -> toVipPrivilegeResult((VipPrivilegeProto) c));
    }

    @Override
    public LiveData queryRoleStatus(RoleStatusRequest roleStatusRequest, String key, String name, String role) {
        MutableLiveData result = new MutableLiveData<>();

        LiveData liveData = protoExecutor.executeLiveData(new RoleStatusProto(roleStatusRequest, key, name, role));
        liveData.observeForever(new Observer<RoleStatusProto>() {
            @Override
            public void onChanged(RoleStatusProto roleStatusProto) {
                liveData.removeObserver(this);
                // The whole proto, not just its data, is wrapped as the ApiResult payload, next to
                // its result.
                result.postValue(new ApiResult<>(roleStatusProto.getResult(), roleStatusProto));
            }
        });
        return result;
    }

    @Override
    public RoleEntity queryRoleSync(String key, String serverId, String roleId) {
        return database.userInfoDao().queryRoleSync(key, serverId, roleId);
    }

    @Override
    public LiveData queryRole(String key, String server, String name) {
        return database.userInfoDao().queryRole(key, server, name);
    }

    @Override
    public io.reactivex.Observable queryVipInfo(String vipId, String appId) {
        return protoExecutor.executeObservable(new VipInfoProto(vipId, appId)).map(c -> ((VipInfoProto) c).getData());
    }

    @Override
    public io.reactivex.Observable queryVipStatus() {
        // Emits the raw proto without mapping, subscribed on the network IO scheduler.
        return protoExecutor.executeObservable(new VipStatusProto()).subscribeOn(executors.networkIOScheduler());
    }

    @Override
    public List queryUserInfoListSync(Set uids) {
        List<UserInfoEntity> entities;

        // Any DAO exception is logged and turned into a null return, so callers must handle null
        // as well as an empty list.
        try {
            entities = database.userInfoDao().queryRaw(uids);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "queryUserInfosSync", e);
            entities = null;
        }
        return entities;
    }

    @Override
    public io.reactivex.Observable queryVipMedals() {
        return protoExecutor.executeObservable(new VipMedalListProto()).map(c -> toVipMedalResult((VipMedalListProto) c));
    }

    @Override
    public LiveData queryUserInfoWithLocation(String uid, LocationPoint lp) {
        // Uid and location travel together as one Pair key through the query chain.
        return getUserDetailWithLocationProtoQueryChain.query(new Pair<>(uid, lp));
    }

    @Override
    public DoNotDisturbEntity queryDoNotDisturb(String uid, String tid) {
        return database.doNotDisturbDao().queryByUidAndType(uid, tid);
    }

    @Override
    public LiveData queryUserAccount() {
        MutableLiveData result = new MutableLiveData<>();

        LiveData liveData = protoExecutor.executeLiveData(new QueryUserAccountProto());
        liveData.observeForever(new Observer<QueryUserAccountProto>() {
            @Override
            public void onChanged(QueryUserAccountProto queryUserAccountProto) {
                liveData.removeObserver(this);
                // Data is posted even on failure, paired with the result so the caller can decide.
                result.postValue(new ApiResult<>(queryUserAccountProto.getResult(), queryUserAccountProto.getData()));
            }
        });

        return result;
    }

    @Override
    public io.reactivex.Observable queryUserRelation(String uid) {
        return protoExecutor.executeObservable(new QueryUserRelationProto(uid))
                .map(r -> toUserRelationResult((QueryUserRelationProto) r));
    }

    @Override
    public LiveData queryUserSettings(String uid) {
        // Unlike its neighbours, this returns the executor's LiveData directly, so observers
        // receive the proto object itself.
        return protoExecutor.executeLiveData(new UserSettingsProto(uid));
    }

    @Override
    public LiveData queryUserStatus() {
        MutableLiveData<UserSettingModel> liveData = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new UserStatusProto(), new ProtoExecutor.ProtoCallback<UserStatusProto>() {
            @Override
            public void onResult(UserStatusProto u) {
                // The base callback runs first, then the proto's data is posted; that data may be
                // null when the request failed.
                super.onResult(u);
                UserSettingModel settingModel = u.getData();
                liveData.postValue(settingModel);
            }
        });
        return liveData;
    }

    @Override
    public LiveData sendSdcLog(String first, String second) {
        MutableLiveData result = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new SdcLogProto(first, second), new ProtoExecutor.ProtoCallback<SdcLogProto>() {
            @Override
            public void onResult(SdcLogProto sdcLogProto) {
                super.onResult(sdcLogProto);
                Boolean success;
                // Success posts TRUE but failure posts null, never FALSE, so callers should test
                // for TRUE.
                if (sdcLogProto.getResult().isSuccess()) {
                    Logger.info("UInfoRepo", "SdcLogProtoV2 success ");
                    success = Boolean.TRUE;
                } else {
                    success = null;
                }
                result.postValue(success);
            }
        });
        return result;
    }

    @Override
    public io.reactivex.Observable fetchInitInfo() {
        return protoExecutor.executeObservable(new FetchInitInfoProto());
    }

    @Override
    public LiveData querySelectedRoleId(String id) {
        MutableLiveData setting = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // getSelectedRoleId runs on the disk IO thread, and its value is posted back to
                // the returned LiveData.
                setting.postValue(UInfoRepoImp.this.getSelectedRoleId(id));
            }
        });
        return setting;
    }

    @Override
    public LiveData saveUserProfile(UserProfile profile) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData liveData = protoExecutor.executeWithCallback(new SaveUserProfileProto(profile),
                new ProtoExecutor.ProtoCallback<SaveUserProfileProto>() {
            @Override
            public void onResult(SaveUserProfileProto saveUserProfileProto) {
                // Local storage, the info tracker and the auth repo's icon and nickname change
                // only on success. The icon and nickname update is skipped when the reply has no
                // profile.
                if (saveUserProfileProto.getResult().isSuccess()) {
                    UInfoRepoImp.this.saveUserProfileLocally(saveUserProfileProto.getUserProfile(),
                            saveUserProfileProto.getUpdateTime());
                    UInfoRepoImp.this.getMyUserInfoTracker().info();
                    if (saveUserProfileProto.getUserProfile() != null) {
                        RepoHelper.getAuthRepo().updateIconAndNick(saveUserProfileProto.getUserProfile().icon,
                                saveUserProfileProto.getUserProfile().nick);
                    }
                }
            }
        });
        // The callback above and this observer both handle the same reply. The observer only
        // forwards the result status, success or failure, to the caller.
        liveData.observeForever(new Observer<SaveUserProfileProto>() {
            @Override
            public void onChanged(SaveUserProfileProto saveUserProfileProto) {
                liveData.removeObserver(this);
                result.postValue(saveUserProfileProto.getResult());
            }
        });
        return result;
    }

    @Override
    public io.reactivex.Observable checkUser(String uid) {
        return protoExecutor.executeObservable(new CheckUserProto(uid)).map(c -> toCheckUserResult((CheckUserProto) c));
    }

    @Override
    public List queryUserInfosFiltered(Set uids, boolean filter) {
        // Unlike queryUserInfos, which always passes true, the filter flag is chosen by the
        // caller.
        return collectUserInfos(uids, filter);
    }
}
