/*
 * Implements the user repository on top of UserRepoImp. Each network operation builds a proto
 * request and runs it through the inherited protoExecutor, either as LiveData, Observable, Single
 * or a blocking call, then adapts the reply into LiveData, an Rx stream or RequestCallback calls.
 * Database reads and writes are handed to executors.diskIO(), and results come back through
 * postValue. Several methods observe the executor's LiveData forever and remove the observer on
 * its first change, which turns it into a one-shot result. updateUserInfo stores per-login state
 * in fields that getters such as isNeedSyncFavEmoji2 read later, and app key lists are shared
 * through UserCache with a per-uid loading flag, so a second request for the same uid waits
 * instead of sending another call.
 */
package com.netease.gl.serviceuser.repo;

import android.text.TextUtils;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.proto.bot.BotListProto;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.serviceim.net.SessionMessageProto;
import com.netease.gl.serviceim.net.sticker.StickerListProto;
import com.netease.gl.serviceuser.cache.UserCache;
import com.netease.gl.serviceuser.db.entity.AccessConfigEntity;
import com.netease.gl.serviceuser.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity;
import com.netease.gl.serviceuser.proto.AccountInfoProto;
import com.netease.gl.serviceuser.proto.AppKeyListProto;
import com.netease.gl.serviceuser.proto.AsyncBindRolesProto;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.gl.serviceuser.proto.GuildApplyListProto;
import com.netease.gl.serviceuser.proto.PagedUserListProto;
import com.netease.gl.serviceuser.proto.RoleBindProto;
import com.netease.gl.serviceuser.proto.SessionInfoProto;
import com.netease.gl.serviceuser.proto.SetUserFlagProto;
import com.netease.gl.serviceuser.proto.TeamInfoProto;
import com.netease.gl.serviceuser.proto.UserConfigProto;
import com.netease.gl.serviceuser.proto.UserCrowdRequest;
import com.netease.gl.serviceuser.proto.UserResultProto;
import com.netease.gl.serviceuser.proto.UserStatusProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipProto;
import com.netease.share.sticker.model.v2.StickerCenter;
import com.netease.share.sticker.model.v2.StickerSet;

import device.DeviceInfoProto;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import hub.ServiceHub;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import profile.UserProfileProto;
import api.ApiResult;
import role.RoleInfoProto;

public class UInfoRepoImp extends UserRepoImp implements UInfoRepo, UserRepo {

    /**
     * Set from the uinfo part of the latest updateUserInfo call; it falls back to false when the
     * reply has no uinfo.
     */
    private boolean isNewUser;
    /**
     * Starts false and is copied from isNewUser on every updateUserInfo call, so the two flags
     * match right after an update.
     */
    private boolean isNewUserForAvatar = false;
    /**
     * Read by isNeedSyncFavEmoji2; false when the latest user info had no uinfo.
     */
    private boolean needSyncFavEmoji = false;

    /**
     * Last login time from uinfo, or 0 when the latest user info had no uinfo.
     */
    private long lastLoginTime;

    /**
     * Refilled with uinfo's topic list on each updateUserInfo call, after clearLoginTopics runs
     * and only when uinfo is present.
     */
    private List<String> loginUserTopicList = new ArrayList<>();

    /**
     * Replaced only when the updated user info carries uinfo; otherwise the previous value is
     * kept.
     */
    private AccessConfigEntity accessConfigEntity;

    @Override
    public boolean isBetaUser() {
        // executeSync hands back the finished proto, so the hit flag is read directly from it; the
        // cast assumes the executor returns the same proto type it was given.
        return ((UserCrowdRequest) protoExecutor.executeSync(new UserCrowdRequest("beta"))).isHit();
    }

    @Override
    public LiveData queryUserStatus(String accid) {
        // The status reply is repackaged as an ApiResult holding the proto's result and status
        // code.
        final UserStatusProto req = new UserStatusProto(accid);
        MutableLiveData<ApiResult<Integer>> liveData = new MutableLiveData<>();
        LiveData mediatorLiveData = protoExecutor.executeAsLiveData(req);
        mediatorLiveData.observeForever(new Observer<UserStatusProto>() {
            @Override
            public void onChanged(UserStatusProto proto) {
                // The observer detaches itself on the first emission so the forever-observer does
                // not keep firing or stay registered after the answer arrives.
                mediatorLiveData.removeObserver(this);
                liveData.postValue(new ApiResult<Integer>(proto.getResult(), proto.getStatus()));
            }
        });
        return liveData;
    }

    @Override
    public void saveUserInfos(List userInfos) {
        // Null or empty input returns before a batch is opened, so nothing is written.
        if (userInfos == null || userInfos.isEmpty()) {
            return;
        }
        UserInfoBatch batch = getUserInfoBatch();
        // Without a batch the call ends quietly and the list is dropped.
        if (batch == null) return;
        // Every element is cast to UserInfoPojoProto, so the raw list must hold only that type.
        for (UserInfoPojoProto userInfo : (List<UserInfoPojoProto>) userInfos) {
            batch.addUserInfo(userInfo);
        }
        // finish is called once, after all entries have been added.
        batch.finish();
    }

    @Override
    public LiveData getUserInfos(final Set uids) {
        final MutableLiveData liveData = new MutableLiveData();
        // The lookup runs on the disk executor; the returned LiveData stays empty until
        // getUserInfoBatch2 finishes and its result is posted.
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                liveData.postValue(getUserInfoBatch2(uids));
            }
        });
        return liveData;
    }

    @Override
    public LiveData fetchAccountInfo() {
        return protoExecutor.executeAsLiveData(new AccountInfoProto());
    }

    @Override
    public LiveData queryRoleInfo(String appKey, String uid, String roleId) {
        // Only proto.getResult() is forwarded, so observers see the request outcome rather than
        // the raw proto.
        MutableLiveData liveData = new MutableLiveData();
        RoleInfoProto roleInfoProto = new RoleInfoProto(appKey, uid, roleId);
        LiveData<RoleInfoProto> mediatorLiveData = protoExecutor.executeAsLiveData(roleInfoProto);
        mediatorLiveData.observeForever(new Observer<RoleInfoProto>() {
            @Override
            public void onChanged(RoleInfoProto roleInfoProto) {
                mediatorLiveData.removeObserver(this);
                liveData.postValue(roleInfoProto.getResult());
            }
        });
        return liveData;
    }

    /**
     * Fetches the guild apply list, hands the reply to guildApplyManager, stamps each entry with
     * ownerId, stores it and posts the owner's unread count read back from the database. A null
     * reply posts nothing, so the returned LiveData never emits in that case.
     */
    public LiveData fetchGuildApplyList(final String ownerId) {
        final MutableLiveData liveData = new MutableLiveData();
        GuildApplyListProto proto = new GuildApplyListProto();
        final LiveData<GuildApplyListProto> mediatorLiveData = protoExecutor.executeAsLiveData(proto);
        mediatorLiveData.observeForever(new Observer<GuildApplyListProto>() {
            @Override
            public void onChanged(GuildApplyListProto proto) {
                mediatorLiveData.removeObserver(this);
                // Called before the null check, so the manager is told about failed or empty
                // replies too.
                ServiceHub.imService().guildApplyManager().onGuildApplyResult(proto);
                if (proto != null) {
                    final List<GuildApplyEntity> guildApplyList = proto.getGuildApplyList();
                    ServiceHub.imService().guildApplyManager().onGuildApplyListLoaded(guildApplyList, proto, ownerId);
                    if (guildApplyList != null && !guildApplyList.isEmpty()) {
                        for (GuildApplyEntity applyEntity : guildApplyList) {
                            // ownerId is set before the insert so the stored rows match the later
                            // unread query for the same owner.
                            applyEntity.ownerId = ownerId;
                        }
                        executors.diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Insert runs before the query so the count includes the rows just
                                // received; rows stored earlier for the owner also count, e.g. 3
                                // new unread plus 2 older unread posts 5.
                                database.guildApplyDao().insert(guildApplyList);
                                int count = database.guildApplyDao().queryGuildApplyUnread(ownerId);
                                liveData.postValue(count);
                            }
                        });
                    } else {
                        // An empty or missing list posts 0 without touching the database, so older
                        // stored rows are left in place.
                        liveData.postValue(0);
                    }
                }
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable fetchAppKeyListAsync(final AuthEntity authEntity) {
        // Non-URS accounts skip the request and get an empty list at once.
        if(authEntity != null && authEntity.isNotUrsAccount()) {
            final List emptyList = new ArrayList<>();
            return io.reactivex.Observable.just(emptyList);
        }
        // A null authEntity gives a null uid, which is then used as the cache key.
        final String uid = authEntity != null ? authEntity.getUid() : null;
        List cachedResult = UserCache.INSTANCE.getAppKeyList(uid);
        if (cachedResult == null) {
            // A miss while another request for this uid is running returns the cache's waiting
            // stream instead of sending a duplicate request.
            if (UserCache.INSTANCE.isLoading(uid)) {
                return UserCache.INSTANCE.waitAppKeyListAsync(uid);
            }
            // The loading flag is set before the request starts so concurrent callers take the
            // waiting branch.
            UserCache.INSTANCE.setLoading(uid, true);
            AppKeyListProto proto = new AppKeyListProto(authEntity);
            return protoExecutor.executeAsObservable(proto).map(new Function() {
                public List map(AppKeyListProto appKeyListProto) {
                    return cacheAppKeyList(uid, authEntity, appKeyListProto);
                }

                @Override
                public Object apply(Object o4) {
                    return map((AppKeyListProto) o4);
                }
            }).doOnError(new Consumer() {
                @Override
                public void accept(Object o4) {
                    // Clearing the flag on error lets the next call start a fresh request instead
                    // of waiting on one that has failed.
                    UserCache.INSTANCE.setLoading(uid, false);
                }
            });
        }
        return io.reactivex.Observable.just(cachedResult);
    }

    @Override
    public void setTeamAssistantFolded(String sessionId,
                                       String myUid,
                                       final boolean folded,
                                       final long updateTime) {
        // Empty session or user ids end the call without any database work.
        if (TextUtils.isEmpty(sessionId)     ||
                TextUtils.isEmpty(myUid)     ) {
            return;
        }
        // Records are keyed by the archive id derived from both ids.
        final String finalUid = getArchiveId(sessionId, myUid);
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                if (folded) {
                    DoNotDisturbEntity entity = database.doNotDisturbDao().queryByUidAndType(finalUid, "TEAM_ASSISTANT");
                    // The stored time is updateTime when positive, else the existing record's
                    // time, else 0; e.g. updateTime 0 with a stored 500 keeps 500.
                    long time = updateTime > 0 ? updateTime : (entity != null) ? entity.updateTime : 0;
                    database.doNotDisturbDao().insert(new DoNotDisturbEntity(finalUid, time, "TEAM_ASSISTANT"));
                } else {
                    // Remove entries stored under the plain session id as well as the archive id.
                    database.doNotDisturbDao().deleteByUidAndType(sessionId, "TEAM_ASSISTANT");
                    // Both the archive id and the plain session id are cleared, so unfolding also
                    // removes any record kept under the session id alone.
                    database.doNotDisturbDao().deleteByUidAndType(finalUid, "TEAM_ASSISTANT");
                }
            }
        });
    }

    @Override
    public LiveData getUserInfo(String accid) {
        return loadUserInfo(accid);
    }

    @Override
    public LiveData getMyUserInfo2() {
        // The uid is copied into a local so the callbacks use the value from call time even if the
        // field changes later.
        final String mUid = this.uid;
        // With the tracker enabled, the fetch waits for the tracker's first change; otherwise user
        // info is queried at once, eagerly only when the tracker is visible.
        if (getMyUserInfoTracker().isEnabled()) {
            final MutableLiveData liveData = new MutableLiveData();
            LiveData trackerData = getMyUserInfoTracker().getLiveData();
            trackerData.observeForever(new Observer() {
                private void postUserInfo(MutableLiveData liveData, Single usi) {
                    liveData.postValue((UserInfoPojoProto) usi.getData());
                }

                private void postError(MutableLiveData liveData, Throwable error) {
                    // Errors post null, so observers have to treat a null value as a failed fetch.
                    liveData.postValue(null);
                }

                @Override
                public void onChanged(Object value) {
                    // Detaching first means only the tracker's first change triggers a fetch.
                    trackerData.removeObserver(this);
                    ServiceHub.userService().fetchUserInfo(mUid).x(RxSchedulers.mainThread()).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o4) {
                            // The Single's data is cast to UserInfoPojoProto before posting.
                            postUserInfo(liveData, (Single) o4);
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o4) {
                            postError(liveData, (Throwable) o4);
                        }
                    });
                }
            });
            return liveData;
        } else {
            if (getMyUserInfoTracker().isVisible()) {
                getMyUserInfoTracker().refresh();
            }
            // The eager flag is the same visibility check that decided the refresh above.
            boolean isEager = getMyUserInfoTracker().isVisible();
            final MutableLiveData liveData = new MutableLiveData();
            ServiceHub.userService().queryUserInfo(mUid, isEager).map(new Function() {
                public Single map(Single data) {
                    // Each query result passes through refreshUserSingle before it is published.
                    return refreshUserSingle(mUid, data);
                }

                @Override
                public Object apply(Object o4) {
                    return map((Single) o4);
                }
            }).x(RxSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object o4) {
                    publishUserInfo(liveData, (Single) o4);
                }
            }, new Consumer() {
                @Override
                public void accept(Object o4) {
                    publishError(liveData, (Throwable) o4);
                }
            });
            return liveData;
        }
    }

    @Override
    public LiveData replaceGuildApplyList(final String ownerId) {
        final MutableLiveData liveData = new MutableLiveData();
        GuildApplyListProto proto = new GuildApplyListProto();
        final LiveData<GuildApplyListProto> mediatorLiveData = protoExecutor.executeAsLiveData(proto);
        mediatorLiveData.observeForever(new Observer<GuildApplyListProto>() {
            @Override
            public void onChanged(GuildApplyListProto proto) {
                mediatorLiveData.removeObserver(this);
                ServiceHub.imService().guildApplyManager().onGuildApplyResult(proto);
                if (proto != null) {
                    final List<GuildApplyEntity> guildApplyList = proto.getGuildApplyList();
                    ServiceHub.imService().guildApplyManager().onGuildApplyListLoaded(guildApplyList, proto, ownerId);
                    if (guildApplyList != null && !guildApplyList.isEmpty()) {
                        for (GuildApplyEntity applyEntity : guildApplyList) {
                            // Entries are stamped with ownerId before being stored, matching
                            // fetchGuildApplyList.
                            applyEntity.ownerId = ownerId;
                        }
                        executors.diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                // deleteAll takes no ownerId, and it runs before the insert so the
                                // table ends up holding only the fresh list.
                                database.guildApplyDao().deleteAll();
                                database.guildApplyDao().insert(guildApplyList);
                                liveData.postValue(true);
                            }
                        });
                    } else {
                        executors.diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                // An empty or missing list still clears the table, so it ends up
                                // empty.
                                database.guildApplyDao().deleteAll();
                                liveData.postValue(true);
                            }
                        });
                    }
                } else {
                    liveData.postValue(false);
                }
            }
        });
        return liveData;
    }

    @Override
    public LiveData getNeteaseVipInfo2(String imId) {
        NeteaseVipProto proto = new NeteaseVipProto(imId);
        return protoExecutor.executeAsLiveData(proto);
    }

    @Override
    public io.reactivex.Observable fetchTeamInfo(final String appKey, final String teamId) {
        // The request is sent with the fixed session type "TEAM"; cacheTeamInfo turns the reply
        // into the Boolean emitted downstream.
        final TeamInfoProto proto = new TeamInfoProto(appKey, "TEAM", teamId);
        return this.protoExecutor.executeAsObservable(proto)
                .map(new Function() {

                    public Boolean map(TeamInfoProto teamInfoProto) {
                        return cacheTeamInfo(UInfoRepoImp.this, appKey, teamId, teamInfoProto);
                    }

                    @Override
                    public Object apply(Object o4) {
                        return map((TeamInfoProto) o4);
                    }
                });
    }

    @Override
    public boolean isNeedSyncFavEmoji2() {
        // Reflects the most recent updateUserInfo call and is false before any call.
        return needSyncFavEmoji;
    }

    @Override
    public LiveData fetchUserConfig(String accid) {
        UserConfigProto proto = new UserConfigProto(accid);
        return protoExecutor.executeAsLiveData(proto);
    }

    @Override
    public RoleEntity getSelectedRole(String game) {
        AppInfoEntity appInfoEntity = ServiceHub.configService().appInfoManager().getAppInfo(game);
        // The role id is stored under a per-game key, e.g. game "g1" reads
        // "key_selected_role_id_g1".
        String roleId = getSelectedRoleId(String.format("key_selected_role_id_%s", game));
        // Null comes back unless the app info, its app key and the stored role id are all present.
        if (appInfoEntity != null && appInfoEntity.getAppKey() != null && roleId != null) {
            return getRoleEntity(appInfoEntity.getAppKey(), roleId);
        }
        return null;
    }

    @Override
    public io.reactivex.Flowable fetchRoleBindInfo(String game, String roleId) {
        RoleBindProto proto = new RoleBindProto(game, roleId);
        // The single reply is converted by toRoleBindResult and exposed as a Flowable.
        return this.protoExecutor.executeAsSingle(proto)
                .t(new Function() {
                    @Override
                    public Object apply(Object o4) {
                        return toRoleBindResult((RoleBindProto) o4);
                    }
                });
    }

    @Override
    public io.reactivex.Observable fetchPagedUserList(String uid, int type, int page) {
        final PagedUserListProto proto = new PagedUserListProto(uid, type, page);
        return this.protoExecutor.executeAsObservable(proto)
                .map(new Function() {
                    @Override
                    public Object apply(Object o4) {
                        // Each reply is converted by toPagedUserList before it reaches
                        // subscribers.
                        return toPagedUserList((PagedUserListProto) o4);
                    }
                });
    }

    @Override
    public MutableLiveData getAppConfig() {
        final MutableLiveData resultExpossed = new MutableLiveData();
        // The config is read on the network executor and posted, so the returned LiveData is empty
        // until that read finishes.
        getExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                AppConfigEntity configEntity = ServiceHub.configService().appConfigManager()
                        .getAppConfig(AppContextHolder.getContext(), 29);
                resultExpossed.postValue(configEntity);
            }
        });
        return resultExpossed;
    }

    @Override
    public LiveData getRoleList() {
        final MutableLiveData liveData = new MutableLiveData();
        LiveData<ApiResult<List<RoleEntity>>> mediatorLiveData = getCurrentUserDetail();
        // Takes only the first emission of getCurrentUserDetail and posts its data list, then
        // detaches.
        mediatorLiveData.observeForever(new Observer<ApiResult<List<RoleEntity>>>() {
            @Override
            public void onChanged(ApiResult<List<RoleEntity>> listApiResult) {
                liveData.postValue((List) listApiResult.getData());
                mediatorLiveData.removeObserver(this);
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable bindRoles(List roles) {
        AsyncBindRolesProto proto = new AsyncBindRolesProto(roles);
        return this.protoExecutor.executeAsObservable(proto);
    }

    @Override
    public Boolean containsRoleId(String roleId) {
        // Returns a three-valued result: false for an empty id, null when the bot id list is
        // unavailable, otherwise whether the list holds the id; e.g. "r1" with list ["r1"] gives
        // true. Callers unboxing the result must check for null first.
        if (TextUtils.isEmpty(roleId)) {
            return false;
        }
        List<String> uids = getUserBotIds();
        if (uids == null) {
            return null;
        } else if (uids.contains(roleId)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public io.reactivex.Observable updateUserFlag(final String configKey, final boolean status, String tosUrl) {
        // The reply is reduced to a Boolean by parseUserFlagResult, and each such Boolean is
        // passed to cacheUserFlag together with the key and the requested status.
        return this.protoExecutor.executeAsObservable(new SetUserFlagProto(configKey, status, tosUrl))
                .map(new Function() {
                    public Boolean map(SetUserFlagProto setUserFlagProto) {
                        return parseUserFlagResult(setUserFlagProto);
                    }

                    @Override
                    public Object apply(Object o4) {
                        return map((SetUserFlagProto) o4);
                    }
                })
                .Z(new Consumer() {
                    public void handle(Boolean satatus) {
                        cacheUserFlag(configKey, status, satatus);
                    }

                    @Override
                    public void accept(Object o4) {
                        handle((Boolean) o4);
                    }
                });
    }

    @Override
    public List getAppKeyList2(AuthEntity authEntity) {
        // Blocking counterpart of fetchAppKeyListAsync: a null auth gives null, and unlike the
        // async path, non-URS accounts are not given an empty list.
        if (authEntity == null) {
            return null;
        }

        final String uid = authEntity.getUid();
        List cachedResult = UserCache.INSTANCE.getAppKeyList(uid);
        if (cachedResult != null) {
            return cachedResult;
        }

        // While another request for this uid is loading, the caller gets the cache's waiting
        // result instead of starting a second request.
        if (UserCache.INSTANCE.isLoading(uid)) {
            return UserCache.INSTANCE.waitAppKeyList(uid);
        }

        UserCache.INSTANCE.setLoading(uid, true);
        AppKeyListProto proto = new AppKeyListProto(authEntity);
        // executeSync runs on the caller's thread, so this method should not be called where
        // blocking is a problem.
        List list = ((AppKeyListProto) protoExecutor.executeSync(proto)).getAppKeyList();
        UserCache.INSTANCE.setLoading(uid, false);
        // The list is stored only after the loading flag is cleared, once the blocking call has
        // returned.
        UserCache.INSTANCE.putAppKeyList(uid, list);
        return list;
    }

    public List queryBindRoles2(String uid, Set uids) {
        // A synchronous database query that runs on the calling thread.
        return database.userInfoDao().queryBindRolesSync(uid, uids);
    }

    @Override
    public void updateUserInfo(UserInfoPojoProto userInfo) {
        // A null argument is ignored and leaves all login state unchanged.
        if (userInfo != null) {
            // Each field falls back to false or 0 when uinfo is missing, so a reply without uinfo
            // resets them.
            isNewUser = userInfo.getUinfo() != null ? userInfo.getUinfo().isNew() : false;
            isNewUserForAvatar = isNewUser;
            needSyncFavEmoji = userInfo.getUinfo() != null ? userInfo.getUinfo().isNeedSyncFavEmoji() : false;
            lastLoginTime = userInfo.getUinfo() != null ? userInfo.getUinfo().getLastLoginTime() : 0;
            // Topics are reset before the new ones are added, so the list never mixes topics from
            // two logins.
            clearLoginTopics();
            if (userInfo.getUinfo() != null) {
                loginUserTopicList.addAll(userInfo.getUinfo().getTopicList());
                accessConfigEntity = userInfo.getUinfo().getAccessConf();
            }
            executors.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // cacheUserInfo runs before refreshUserCache within the same disk task,
                    // keeping that order.
                    cacheUserInfo(userInfo);
                    refreshUserCache();
                }
            });
        }
    }

    @Override
    public io.reactivex.Observable fetchSessionInfo(String targetId, final boolean isFoldedUnInterest, SessionTypeEnum typeEnum) {
        // Any enum value other than the three listed, including null, is sent as "P2P"; e.g.
        // WXScrmP2P is sent as "WX_SCRM_P2P".
        String typeString = "P2P";
        if (typeEnum == SessionTypeEnum.System) {
            typeString = "SYSTEM";
        } else if (typeEnum == SessionTypeEnum.WXScrmP2P) {
            typeString = "WX_SCRM_P2P";
        } else if(typeEnum == SessionTypeEnum.FunctionService) {
            typeString = "SERVICE_ACCOUNT";
        }
        final SessionInfoProto proto = new SessionInfoProto(targetId, isFoldedUnInterest, typeString);
        return this.protoExecutor.executeAsObservable(proto)
                .map(new Function() {
                    public Boolean map(SessionInfoProto sessionInfoProto) {
                        // cacheSessionInfo receives the folded flag and target id along with the
                        // reply and yields the Boolean emitted downstream.
                        return cacheSessionInfo(UInfoRepoImp.this, isFoldedUnInterest, targetId, sessionInfoProto);
                    }

                    @Override
                    public Object apply(Object o4) {
                        return map((SessionInfoProto) o4);
                    }
                });
    }

    @Override
    public io.reactivex.Completable setUserFlagAsync(final String configKey, final boolean status) {
        // The work is deferred into a Completable tied to executors.diskScheduler(); note that
        // setUserFlag takes status before configKey, the reverse of this method's parameters.
        return io.reactivex.Completable.c(() -> setUserFlag(status, configKey)).g(executors.diskScheduler());
    }

    @Override
    public LiveData getUsersWithSticker(String uid) {
        // The given uid comes first, followed by the uids of the current sticker set; duplicates
        // are not removed.
        List<String> users = new ArrayList<>();
        users.add(uid);
        StickerSet currentShowStickerPack = StickerCenter.getInstance().getCurrentStickerSet();
        // No sticker set, or one without uids, leaves only the given uid.
        if (currentShowStickerPack != null && currentShowStickerPack.getUids() != null) {
            users.addAll(currentShowStickerPack.getUids());
        }
        return getUsersLiveData(users);
    }

    @Override
    public void submitDeviceInfo(final String lastStatisticsDeviceToken, final String deviceToken, final RequestCallback callback) {
        String model = android.os.Build.MODEL;
        String androidVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        String oaid = ServiceHub.appService().deviceInfo().getOaid(context);
        String imei = ServiceHub.appService().deviceInfo().getImei(context);
        // The request combines device model, SDK level, OAID, IMEI, app id and both tokens.
        DeviceInfoProto req = new DeviceInfoProto(lastStatisticsDeviceToken,
                ServiceHub.appService().appConfig().getAppId(), model, oaid, imei, androidVersion, deviceToken);
        protoExecutor.executeAsObservable(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o4) {
                        DeviceInfoProto deviceTokenBindProto = (DeviceInfoProto) o4;
                        // When there is no callback, or the reply lacks a result, nothing is
                        // reported.
                        if (callback != null && deviceTokenBindProto != null && deviceTokenBindProto.getResult() != null){
                            if (deviceTokenBindProto.getResult().isSuccess()){
                                callback.onSuccess(deviceTokenBindProto.getData());
                            } else{
                                // A failed result passes its code to onFailed; success passes the
                                // reply's data to onSuccess.
                                callback.onFailed(deviceTokenBindProto.getResult().getCode());
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o4) {
                        Throwable throwable = (Throwable) o4;
                        if (callback != null) {
                            // Stream errors go to onException, again only when a callback was
                            // given.
                            callback.onException(throwable);
                        }
                    }
                });
    }

    @Override
    public io.reactivex.Observable getGameServerList2(String game) {
        return this.protoExecutor.executeAsObservable(new GetGameServerListProto(game))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function() {
                    public List map(GetGameServerListProto getGameServerListProto) {
                        // Each reply is converted to a list by toGameServerList.
                        return toGameServerList(getGameServerListProto);
                    }

                    @Override
                    public Object apply(Object o4) {
                        return map((GetGameServerListProto) o4);
                    }
                });
    }

    @Override
    public io.reactivex.Observable submitUserProfile(String uid, String avatar, String sign,
                                     String nickName, String frontName,
                                     String birthday, String location) {
        // A null location is sent as an empty string; the other arguments are passed through as
        // given.
        return protoExecutor.executeAsObservable(new UserProfileProto(uid, avatar, sign, nickName, frontName, birthday,
                location == null ? "" : location))
                .map(new Function() {
                    public ApiResult map(UserProfileProto profileProto) {
                        return toUserProfileResult(profileProto);
                    }

                    @Override
                    public Object apply(Object o4) {
                        return map((UserProfileProto) o4);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    @Override
    public MutableLiveData getBlacklist() {
        final MutableLiveData exposed = new MutableLiveData();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // A failed query posts null, so null means the load failed while an empty list
                // means no blacklist entries.
                try {
                    List<BlacklistEntity> entities = database.blacklistDao().query();
                    exposed.postValue(entities);
                } catch (Exception e) {
                    e.printStackTrace();
                    exposed.postValue(null);
                }
            }
        });
        return exposed;
    }

    @Override
    public void deleteUnlockMedal(NewUnlockMedalEntity newUnlockMedalEntity) {
        // Runs directly on the calling thread, unlike the disk-executor methods above.
        database.newUnlockMedalDao().delete(newUnlockMedalEntity);
    }

    @Override
    public void sendSessionMessage(final String targetId, final String txt, final String eventId, final RequestCallback callback) {
        // The request is created and observed inside a Runnable given to the Android main-thread
        // scheduler.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().b(new Runnable() {
            @Override
            public void run() {
                final LiveData<SessionMessageProto> liveData = protoExecutor.executeAsLiveData(new SessionMessageProto(targetId, txt, eventId));
                liveData.observeForever(new Observer<SessionMessageProto>() {
                    @Override
                    public void onChanged(SessionMessageProto sessionMessageProto) {
                        // The observer detaches on the first reply, so each send reports once.
                        liveData.removeObserver(this);

                        // Without a callback the method returns before saving, so the message is
                        // not stored locally either.
                        if (callback == null) return;
                        if (sessionMessageProto != null && sessionMessageProto.getResult().isSuccess()) {
                            // The message is saved locally only after the server reports success,
                            // and before onSuccess is called.
                            saveSessionMessage(targetId, txt, eventId);
                            callback.onSuccess(null);
                        } else {
                            // A null reply reports -1; otherwise the result's own code is used.
                            callback.onFailed(sessionMessageProto != null ? sessionMessageProto.getResult().getCode() : -1);
                        }
                    }
                });
            }
        });
    }

    @Override
    public LiveData fetchStickers(List stickerTypes) {
        MutableLiveData liveData = new MutableLiveData();
        StickerListProto proto = new StickerListProto(stickerTypes);
        LiveData<StickerListProto> protoLiveData = protoExecutor.executeAsLiveData(proto);
        // This observer is never removed, so every emission of the proto LiveData is forwarded.
        protoLiveData.observeForever(new Observer<StickerListProto>() {
            @Override
            public void onChanged(StickerListProto stickerListProto) {
                liveData.postValue(stickerListProto);
            }
        });
        return liveData;
    }

    public List getBotList(List ids) {
        // Null or empty ids return null without a request.
        if (CollectionUtils.isEmpty(ids)) {
            return null;
        }
        // The request is blocking; the reply's result is read without a null check.
        BotListProto proto = (BotListProto) protoExecutor.executeSync(new BotListProto(ids));
        if (proto.getResult().isSuccess()) {
            List<BotInfo> list = proto.getBotList();
            // Bots are saved both locally and in the team module's bot manager, only when the list
            // is non-empty.
            if (CollectionUtils.isNotEmpty(list)) {
                saveBotList(list);
                ServiceHub.imService().teamModule().botManager().saveBots(list);
            }
            // On success the list is returned even when it is empty or null; a failed result
            // returns null.
            return list;
        }

        return null;
    }

    @Override
    public UInfoRepo.UserRepoFacadeOps getMyUserInfoTracker() {
        // Returns the inherited myUserInfoTracker, which getMyUserInfo2 consults.
        return myUserInfoTracker;
    }

    @Override
    public io.reactivex.Observable getUserWithStatus(String accId) {
        UserResultProto proto = new UserResultProto(accId);
        return this.protoExecutor.executeAsObservable(proto)
                .map(new Function() {
                    public ApiResult map(UserResultProto userResultProto) {
                        // The reply's result and user info are paired into one ApiResult, and the
                        // request is subscribed on the network scheduler.
                        return new ApiResult<>(userResultProto.getResult(), userResultProto.getUserInfo());
                    }

                    @Override
                    public Object apply(Object o4) {
                        return map((UserResultProto) o4);
                    }
                }).subscribeOn(this.executors.networkScheduler());
    }

    @Override
    public LiveData getRoleInfo2(String game, String accid, String uid) {
        // Delegates to the inherited loadRoleInfo and returns its LiveData unchanged.
        LiveData mediatorLiveData = loadRoleInfo(game, accid, uid);
        return mediatorLiveData;
    }
}
