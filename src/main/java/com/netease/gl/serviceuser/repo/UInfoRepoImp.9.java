/*
 * Implements the user repository on top of a shared request executor, local database DAOs and
 * in-memory caches. Most methods send one protocol object, then either map the Rx stream or watch
 * the returned LiveData once. In that second pattern the observer removes itself after the first
 * value and reposts the value, often wrapped as an ApiResult, to a LiveData the caller receives.
 * Role activation ties together a batch request, the current-role cache, the event bus and
 * page-life notifications. The nested UserInfoBatch collects user, role, record and social
 * entities from responses and then persists them in one write.
 */
package com.netease.gl.serviceuser.repo;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import api.ApiResult;

import app.AppContext;

import io.reactivex.ObservableSource;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.db.dao.UserInfoDao;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.net.DmFriendTagProto;
import com.netease.gl.serviceim.net.FriendBehaviorWithExpProto;
import com.netease.gl.serviceim.net.FriendByTagProto;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.cache.CurrentRoleCache;
import com.netease.gl.serviceuser.cache.LoginRoleCache;
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.AccountDetailProto;
import com.netease.gl.serviceuser.proto.AuthStatusProto;
import com.netease.gl.serviceuser.proto.GetLoginRoleListProto;
import com.netease.gl.serviceuser.proto.GetUsedNameProto;
import com.netease.gl.serviceuser.proto.LoginRoleSummaryProto;
import com.netease.gl.serviceuser.proto.NormalEmoticonsProto;
import com.netease.gl.serviceuser.proto.NoticesProto;
import com.netease.gl.serviceuser.proto.QueryRolesByListProto;
import com.netease.gl.serviceuser.proto.RoleInfoProto;
import com.netease.gl.serviceuser.proto.RoleStatusProto;
import com.netease.gl.serviceuser.proto.SearchUserProto;
import com.netease.gl.serviceuser.proto.SettingListProto;
import com.netease.gl.serviceuser.proto.SubmitRolesProto;
import com.netease.gl.serviceuser.proto.UpdateIconRequest;
import com.netease.gl.serviceuser.proto.UserSummaryProto;
import com.netease.gl.serviceuser.proto.VipEmoticonsProto;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserBatchEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.gl.serviceuser.proto.model.UserWithRolesModel;
import com.netease.gl.serviceuser.proto.neteasevip.VipDetailProto;
import com.netease.gl.serviceuser.proto.neteasevip.VipInfoProto;
import com.netease.gl.serviceuser.proto.sticker.StickerUpdateProto;

import io.reactivex.functions.Function;

import event.RoleBindingEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import roles.RoleQueryProto;
import roles.RoleSyncProto;

import tags.UserTagsProto;

import tracking.EventTracker;

public class UInfoRepoImp extends UserRepoImp implements UInfoRepo, UserRepo {

    private boolean isNewUser;
    /**
     * Holds bot id lists under two kinds of key: the bare uid used by getUserBotIds and the
     * appKey_roleId_server key used by getRoleBotIds. This class only reads it, so a miss always
     * falls through to a fetch.
     */
    private final Map<String, List<String>> bdListCache = new HashMap<>();

    @Override
    public LiveData fetchRoleInfo(final String roleId) {
        // The one-shot observer copies the first emitted proto into a local LiveData and then
        // detaches itself; the caller gets the request's own LiveData, which carries the same
        // value.
        final MutableLiveData<RoleInfoProto> exposes = new MutableLiveData<>();
        final LiveData<RoleInfoProto> liveData = protoExecutor.liveRequest(new RoleInfoProto(roleId));
        liveData.observeForever(new Observer<RoleInfoProto>() {
            @Override
            public void onChanged(RoleInfoProto roleInfoProto) {
                exposes.postValue(roleInfoProto);
                liveData.removeObserver(this);
            }
        });

        return liveData;
    }

    @Override
    public List getBotInfoList() {
        return database.botInfoDao().queryAll();
    }

    @Override
    public List getUserBotIds() {
        // A hit needs both a present key and a non-null list, so a key mapped to null still takes
        // the fetch path.
        if (bdListCache.containsKey(uid) && bdListCache.get(uid) != null) {
            return bdListCache.get(uid);
        }
        List bds = fetchStrategyUrs();
        return bds;
    }

    @Override
    public io.reactivex.Observable queryRolesByList(List roleSyncModelList, String from) {
        return protoExecutor.rxRequest(new QueryRolesByListProto(roleSyncModelList, from))
                .map(proto -> mapQueryRoles((QueryRolesByListProto) proto));
    }

    @Override
    public io.reactivex.Observable getFriendBehaviorWithExp() {
        FriendBehaviorWithExpProto protoIn = new FriendBehaviorWithExpProto(null);
        return protoExecutor.rxRequest(protoIn)
                .map(proto -> mapFriendBehavior((FriendBehaviorWithExpProto) proto));
    }

    @Override
    public io.reactivex.Observable getLoginRoleList(final AuthEntity authEntity, final boolean autoActivateUrsToIm, boolean ignoreCache) {
        // Accounts that are not URS accounts skip the network entirely and get a successful result
        // with an empty list.
        if (authEntity != null && authEntity.isNotUrsAccount()){
            return io.reactivex.Observable.just(
                    new ApiResult<>(NetResult.SUCCESS, new ArrayList())
            );
        }
        // A null authEntity gives a null uid, and that null uid is still used as the cache and
        // loading key.
        String loginUid = authEntity != null ? authEntity.getUid() : null;
        LoginRoleCache roleCache = LoginRoleCache.INSTANCE;
        // A null list means the cache has nothing usable for this uid under the given flags; any
        // non-null list, even an empty one, is returned at once as a success.
        final List roleDataList = roleCache.getCachedRoles(loginUid, autoActivateUrsToIm, ignoreCache);
        if (roleDataList == null) {
            // a request for this uid is already running: wait for its result
            if (roleCache.isLoading(loginUid)) {
                return roleCache.awaitLoading(loginUid, autoActivateUrsToIm, ignoreCache);
            }
            // The loading flag is set before the request goes out, so a second caller for the same
            // uid in the meantime takes the awaitLoading branch instead of sending a duplicate
            // request.
            roleCache.setLoading(loginUid, true);

            final String cacheUid = loginUid;
            // The request is built with Boolean.FALSE whatever the autoActivateUrsToIm argument
            // is; that flag and the cache uid are handed only to mapLoginRoleList.
            return protoExecutor.rxRequest(new GetLoginRoleListProto(authEntity, Boolean.FALSE))
                .map(proto -> mapLoginRoleList(authEntity, cacheUid, autoActivateUrsToIm, (GetLoginRoleListProto) proto));
        } else {
            return io.reactivex.Observable.just(
                    new ApiResult<>(NetResult.SUCCESS, roleDataList)
            );
        }
    }

    @Override
    public io.reactivex.Observable submitUserTags(final List list, final String reason, final String activityId, final List newTags, final String desc) {
        return protoExecutor.rxRequest(new UserTagsProto(list, reason, activityId, newTags, desc))
                .map(proto -> mapUserTags((UserTagsProto) proto))
                .subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    @Override
    public io.reactivex.Observable fetchSettingList() {
        return protoExecutor.rxRequest(new SettingListProto())
                .map(proto -> mapSettingList((SettingListProto) proto));
    }

    @Override
    public int setGameGuildApplyRead(String id) {
        return database.guildApplyDao().setGameGuildApplyRead(id);
    }

    @Override
    public LiveData activateSilentRoles(final List syncs) {
        // When no role is current yet, the first entry is flagged needActive, so the batch result
        // makes that role the current one. For example, a first login with three silent roles
        // activates the first of them.
        if(CurrentRoleCache.getInstance().getCurrentRole() == null && syncs != null && !syncs.isEmpty()) {
            LoginSilenceRoleEntity first = (LoginSilenceRoleEntity) syncs.get(0);
            first.needActive = true;
        }
        final MutableLiveData<Pair<Boolean, List<RoleEntity>>> apiHearts = new MutableLiveData<>();

        List<RoleSyncProto> requests = new ArrayList<>();
        // Each entry is cast to LoginSilenceRoleEntity, so the list must hold only that type, and
        // each one becomes its own RoleSyncProto in the batch.
        for (LoginSilenceRoleEntity item : (List<LoginSilenceRoleEntity>) syncs) {
            requests.add(new RoleSyncProto(item));
        }

        ProtoExecutor.BatchCallback<RoleSyncProto> callback = new ProtoExecutor.BatchCallback<RoleSyncProto>() {
            @Override
            public void onPostExecute(List<RoleSyncProto> result) {
                // needRefresh is set when at least one role synced, so the user info refresh below
                // runs at most once per batch, not once per role.
                boolean needRefresh = false;
                List<RoleEntity> syncedRoles = new ArrayList<>();
                for (RoleSyncProto p: result) {
                    // A proto counts only if its result succeeded and it carries both the silent
                    // role and the resulting role entity; others are skipped without stopping the
                    // loop.
                    if(p.getResult().isSuccess() && p.getSilenceRole() != null && p.getRoleEntity() != null) {
                        if (p.getSilenceRole().needActive) {
                            // Caches are cleared before the new current role is set and the
                            // binding event is posted, so listeners never see data left over from
                            // the previous role.
                            UInfoRepoImp.this.clearCaches();
                            CurrentRoleCache.getInstance().setCurrentRole(p.getRoleEntity());
                            EventBusHelper.post(new RoleBindingEvent(0, p.getRoleEntity()));
                        }
                        UInfoRepoImp.this.cacheRole2(p.getRoleEntity());
                        syncedRoles.add(p.getRoleEntity());
                        // Page-life listeners get each synced role together with whatever role is
                        // current at that moment, which may already be the activated one.
                        PageLifeManager.INSTANCE.onRoleChanged(p.getRoleEntity(), CurrentRoleCache.getInstance().getCurrentRole());
                        needRefresh = true;
                    }
                }
                if (needRefresh) {
                    UInfoRepoImp.this.getMyUserInfoTracker().refreshMyInfo();
                }
                if (CollectionUtils.isNotEmpty(syncedRoles)) {
                    UInfoRepoImp.this.sendRoles(syncedRoles);
                }
            }
        };
        protoExecutor.batchRequest(requests, callback)
                .observeForever(new Observer<List<RoleSyncProto>>() {
                    @Override
                    public void onChanged(List<RoleSyncProto> result) {
                        // Any proto with a null result or a successful result counts as synced.
                        // The first failure stops the scan and reports false along with the roles
                        // gathered before it.
                        boolean success = true;
                        List<RoleEntity> syncedRoles = new ArrayList<>();
                        for (RoleSyncProto p: result) {
                            if(p.getResult() == null || p.getResult().isSuccess()) {
                                if(p.getRoleEntity() != null) {
                                    syncedRoles.add(p.getRoleEntity());
                                    // the role to activate goes first
                                    if (p.getSilenceRole() != null && p.getSilenceRole().needActive) {
                                        // The role being activated is moved to the front. For
                                        // example, with results A, B (needActive), C the list
                                        // becomes [B, A] after B and [B, A, C] at the end.
                                        syncedRoles.remove(p.getRoleEntity());
                                        syncedRoles.add(0, p.getRoleEntity());
                                    }
                                }
                            } else {
                                success = false;
                                break;
                            }
                        }
                        apiHearts.postValue(new Pair<>(success, syncedRoles));
                    }
                });

        return apiHearts;
    }

    @Override
    public io.reactivex.Observable fetchAccountDetail(final String streamId) {
        // The account detail proto is turned into an ApiResult of its result and data, and the
        // work is subscribed on the executor's IO scheduler.
        return protoExecutor.rxRequest(new AccountDetailProto(streamId))
                .map(new Function() {
                    public ApiResult toApiResult(AccountDetailProto proto) {
                        return new ApiResult<>(proto.getResult(), proto.getData());
                    }

                    @Override
                    public Object apply(Object o4) {
                        return toApiResult((AccountDetailProto) o4);
                    }
                })
                .subscribeOn(executors.ioScheduler());
    }

    @Override
    public LiveData getLoginRoleSummary() {
        // Returns the request's LiveData directly, without wrapping or a one-shot observer.
        return protoExecutor.liveRequest(new LoginRoleSummaryProto());
    }

    @Override
    public LiveData getAllEmoticons() {
        final MutableLiveData mutableLiveData = new MutableLiveData<>();
        final LiveData<NormalEmoticonsProto> stickerNormalLive = protoExecutor.liveRequest(new NormalEmoticonsProto());

        // The VIP request is only sent after the normal emoticons arrive, so the two calls run one
        // after the other and normal emoticons always come first in the merged list.
        stickerNormalLive.observeForever(new Observer<NormalEmoticonsProto>() {
            @Override
            public void onChanged(final NormalEmoticonsProto stickersProto) {
                stickerNormalLive.removeObserver(this);

                final LiveData<VipEmoticonsProto> stickerVipLive = protoExecutor.liveRequest(new VipEmoticonsProto());
                stickerVipLive.observeForever(new Observer<VipEmoticonsProto>() {
                    @Override
                    public void onChanged(final VipEmoticonsProto vipStickersProto) {
                        stickerVipLive.removeObserver(this);
                        final List list = new ArrayList<>();
                        // Nothing is posted when the normal list is missing, even if VIP emoticons
                        // exist; a missing VIP list still lets the normal list through on its own.
                        if (stickersProto != null && stickersProto.getEmoticons() != null) {
                            list.addAll(stickersProto.getEmoticons());
                            if (vipStickersProto != null && vipStickersProto.getEmoticons() != null) {
                                list.addAll(vipStickersProto.getEmoticons());
                            }
                            mutableLiveData.postValue(list);
                        }
                    }
                });
            }
        });
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Observable searchUserPage(List classify, String keyword, int page, int size) {
        // Page and size go to the constructor, and keyword and classify are set through chained
        // setters on the same request.
        SearchUserProto request = new SearchUserProto(page, size).setKeyword(keyword).setClassify(classify);
        return protoExecutor.rxRequest(request).map(proto -> mapSearchUser((SearchUserProto) proto))
                .x(RxSchedulers.applyIoSchedulers());
    }

    @Override
    public io.reactivex.Observable queryFriendByTag(String tag, String appKey, String userId) {
        return protoExecutor.rxRequest(new FriendByTagProto(tag, appKey, userId))
                .map(proto -> mapFriendByTag((FriendByTagProto) proto));
    }

    @Override
    public LiveData getAuthStatus(AuthEntity authEntity) {

        final MutableLiveData mutableLiveData = new MutableLiveData<>();
        final LiveData<AuthStatusProto> liveData = protoExecutor.liveRequest(new AuthStatusProto(authEntity));
        // The result code and auth status are wrapped into one ApiResult, and only the first
        // emission is forwarded.
        liveData.observeForever(new Observer<AuthStatusProto>() {
            @Override
            public void onChanged(AuthStatusProto authStatusProto) {
                liveData.removeObserver(this);
                mutableLiveData.postValue(new ApiResult<>(authStatusProto.getResult(), authStatusProto.getStatus()));
            }
        });
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Observable getDmFriendTags(String appKey, String roleId, String areaId) {
        return protoExecutor.rxRequest(new DmFriendTagProto(appKey, roleId, areaId))
                .map(proto -> mapDmFriendTags((DmFriendTagProto) proto));
    }

    @Override
    public List getBindListByTypes(String startStep) {
        // Only binding types 0 and 1 are queried; the set is passed with startStep to
        // queryBindRoles2.
        Set<Integer> types = new HashSet<>();
        types.add(0);
        types.add(1);
        return this.queryBindRoles2(startStep, types);
    }

    @Override
    public LiveData fetchRoleResult(RegisteredRoleEntity entity) {
        final MutableLiveData<NetResult> mutableLiveData = new MutableLiveData<>();
        // The query key is taken from the registered role's app key, role id and server, and only
        // the NetResult of the reply is passed on to the caller.
        final LiveData<RoleQueryProto> liveData = protoExecutor.liveRequest(new RoleQueryProto(entity.getAppKey(), entity.getRoleId(), entity.getServer()));
        liveData.observeForever(new Observer<RoleQueryProto>() {
            @Override
            public void onChanged(RoleQueryProto queryRoleProto) {
                liveData.removeObserver(this);
                mutableLiveData.postValue(queryRoleProto.getResult());
            }
        });
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Observable submitRoleList(List list) {
        // flatMap wraps each reply in a single-item Observable, so downstream receives exactly one
        // ApiResult of result and data per reply.
        return protoExecutor.rxRequest(new SubmitRolesProto(list)).flatMap(new Function() {
            public ObservableSource toObservable(SubmitRolesProto submitRolesProto) {
                return io.reactivex.Observable.just(new ApiResult<>(submitRolesProto.getResult(), submitRolesProto.getData()));
            }

            @Override
            public Object apply(Object o4) {
                return toObservable((SubmitRolesProto) o4);
            }
        });
    }

    @Override
    public io.reactivex.Observable fetchNotices() {
        return protoExecutor.rxRequest(new NoticesProto());
    }

    @Override
    public LiveData fetchRoleStatus(String appKey, boolean useIgnoreKey, String server, String roleName) {
        return protoExecutor.liveRequest(new RoleStatusProto(appKey, useIgnoreKey, server, roleName));
    }

    @Override
    public void saveUnlockMedal(final NewUnlockMedalEntity e) {
        // The insert runs on the disk IO executor, so this method returns before the row is
        // written.
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.newUnlockMedalDao().insert(e);
            }
        });
    }

    @Override
    public LiveData getUserInfoLive() {
        // The user info LiveData is the same one fetchVipStatus returns.
        return fetchVipStatus();
    }

    @Override
    public void deleteLiveStatus2(final CCLiveStatuesEntity entity) {
        // As with saveUnlockMedal, the delete runs later on the disk IO executor.
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.ccLiveNotifyDao().delete(entity);
            }
        });
    }

    @Override
    public UserInfoEntity loadUserInfo2(String uid) {
        UserInfoEntity uinfo = null;
        // Any exception from the DAO is logged and swallowed, so null means either no row for this
        // uid or a failed read.
        try {
            uinfo = database.userInfoDao().queryRaw(uid);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "queryUserInfoSync", e);
        }
        return uinfo;
    }

    @Override
    public boolean applyJsonUidList(JsonArray array) {
        // A null array is treated as containing no blacklisted uid.
        if(array == null) {
            return false;
        }
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) {
            // Only primitive elements are kept, read as strings. For example, ["a", 5, {"x":1}]
            // becomes ["a", "5"] and the object is dropped.
            if(element.isJsonPrimitive()) {
                list.add(element.getAsString());
            }
        }

        return this.containsAnyBlacklisted(list);
    }

    @Override
    public RoleEntity getRoleEntity(String appkey, String rid) {
        return database.userInfoDao().queryRoleSource(appkey, rid);
    }

    @Override
    public LiveData fetchUserSummary() {
        final MutableLiveData exposes = new MutableLiveData<>();
        final LiveData<UserSummaryProto> liveData = protoExecutor.liveRequest(new UserSummaryProto());
        liveData.observeForever(new Observer<UserSummaryProto>() {
            @Override
            public void onChanged(UserSummaryProto proto) {
                liveData.removeObserver(this);
                // A null proto still produces an ApiResult, with null result and null data, so
                // observers always get exactly one value.
                exposes.postValue(new ApiResult<>(proto == null ? null : proto.getResult(), proto == null ? null : proto.getData()));
            }
        });
        return exposes;
    }

    @Override
    public LiveData updateIcon(String icon) {
        final MutableLiveData exposes = new MutableLiveData<>();
        final LiveData<UpdateIconRequest> liveData = protoExecutor.liveRequestWithCallback(new UpdateIconRequest(icon),
                new ProtoExecutor.ResultCallback<UpdateIconRequest>() {
                    @Override
                    public void onResult(UpdateIconRequest request) {
                        // The icon is saved only when the request succeeded and is no longer
                        // pending. Saving writes the icon with its timestamp, refreshes the
                        // tracked user info and, when an auth repo exists, updates its avatar.
                        if (request.getResult().isSuccess() && !request.isPending()) {
                            UInfoRepoImp.this.saveIcon(request.getIcon(), request.getTimestamp());
                            UInfoRepoImp.this.getMyUserInfoTracker().info();
                            if (request.getIcon() != null && RepoHelper.getAuthRepo() != null) {
                                RepoHelper.getAuthRepo().updateAvatar(request.getIcon(), null);
                            }
                        }
                    }
                });
        liveData.observeForever(new Observer<UpdateIconRequest>() {
            @Override
            public void onChanged(UpdateIconRequest request) {
                liveData.removeObserver(this);
                if (request != null) {
                    // The posted data is the pending flag, so a success with true means the new
                    // icon is not applied yet; a null request posts nothing.
                    exposes.postValue(new ApiResult<>(request.getResult(), Boolean.valueOf(request.isPending())));
                }
            }
        });
        return exposes;
    }

    @Override
    public void setNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    @Override
    public io.reactivex.Observable requestVipInfo(String id) {
        return protoExecutor.rxRequest(new VipInfoProto(id));
    }

    @Override
    public LiveData fetchUsedNames() {
        final MutableLiveData exposes = new MutableLiveData<>();
        final LiveData<GetUsedNameProto> liveData = protoExecutor.liveRequest(new GetUsedNameProto());
        liveData.observeForever(new Observer<GetUsedNameProto>() {
            @Override
            public void onChanged(GetUsedNameProto proto) {
                exposes.postValue(proto.getUsedNames());
                liveData.removeObserver(this);
            }
        });
        return exposes;
    }

    @Override
    public void autoEnterSquare(String gameId) {
        // The square is entered only when a game id is given and no circle id is set yet, so an
        // existing circle choice is never replaced here.
        if (!TextUtils.isEmpty(gameId)
                && TextUtils.isEmpty(AppContext.getAccountComponent().getAccountConfig().getCircleId())) {
            GameInfoEntity gameInfoEntity = AppContext.getConfigComponent().getGameConfig().findGameInfo(gameId);
            if (gameInfoEntity != null) {
                // The game's square id is both the circle to switch to and the community_id
                // recorded in the auto_into_square tracking event.
                CommonCircleConfigHelper.switchNewCircleIfNeed(gameInfoEntity.getSquareId(), false);
                EventTracker.INSTANCE.getStatistics().getEventSender()
                        .track("auto_into_square", "community_id", gameInfoEntity.getSquareId());
            }
        }
    }

    @Override
    public LiveData queryRoleDetail(String s4, String s5, String s6, String s7, String s8) {
        // The five arguments are passed to loadRoleDetail in the same order, unchanged.
        return loadRoleDetail(s4, s5, s6, s7, s8);
    }

    @Override
    public io.reactivex.Observable updateStickers(List list) {
        return protoExecutor.rxRequest(new StickerUpdateProto(list));
    }

    @Override
    public LiveData requestVipDetail(String id) {
        return protoExecutor.liveRequest(new VipDetailProto(id));
    }

    @Override
    public List getRoleBotIds(String appKey, String roleId, String server) {
        // The composite key joins the three parts with underscores, for example appKey g1, roleId
        // 42, server s1 gives g1_42_s1. It shares the map with plain uid keys.
        String key = String.format("%s_%s_%s", appKey, roleId, server);
        if (bdListCache.containsKey(key) && bdListCache.get(key) != null) {
            return bdListCache.get(key);
        }
        return fetchRoleBotIds(appKey, roleId, server);
    }

    @Override
    public int deleteGuildApply(GuildApplyEntity entity) {
        return database.guildApplyDao().delete(entity);
    }

    /**
     * Collects entities from user responses through addBatch and addUserInfo, then persists them
     * all with finish. The hasUid flag records whether the logged-in user's own info is in the
     * batch, so only that case triggers a change notification.
     */
    private static final class UserInfoBatch {
        final UserInfoDao dao;
        final UInfoRepo.UserRepoFacadeOps tracker;
        final String uid;
        /**
         * Set only by addUserInfo when an entry's uid matches the owner uid, and reset by finish
         * after it has notified.
         */
        boolean hasUid;
        final List<UserInfoEntity> uinfos = new ArrayList<>();
        final List<RoleEntity> roles = new ArrayList<>();
        final List<RecordEntity> records = new ArrayList<>();
        final List<UserSnsInfoFullEntity> userSnsInfoFullEntityList = new ArrayList<>();

        private UserInfoBatch(UserInfoDao d, UInfoRepo.UserRepoFacadeOps t, String u) {
            dao = d;
            tracker = t;
            uid = u;
        }

        void finish() {
            // Roles go to the IM role manager before the database insert, so they still reach it
            // even if the insert then throws.
            Sdks.serviceIMSdk.getRoleManager().saveRoles(roles);
            // A failed insert is only logged, and the my-info notification below still fires.
            try {
                dao.insertFull(uinfos, roles, records, userSnsInfoFullEntityList);
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), "finish", e);
            }
            // Resetting the flag before notifying means a second finish on the same batch does not
            // notify again unless another matching uid is added.
            if (hasUid) {
                hasUid = false;
                tracker.notifyMyInfoChanged();
            }
        }

        List filterNonNull(List i) {
            try {
                // Returns null rather than an empty list for null, empty or all-null input. For
                // example, [r1, null, r2] gives [r1, r2], while [null] gives null.
                if (i == null || i.size() == 0) {
                    return null;
                }
                // Nulls are removed from a copy, so the caller's list is left as it was.
                List l = new ArrayList<>(i);
                l.removeAll(Collections.singleton(null));
                if (l.size() == 0) {
                    return null;
                }
                return l;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Unlike addUserInfo, this path takes the lists as they are, without null filtering,
         * record checks, social info or setting hasUid.
         */
        void addBatch(UserBatchEntity e) {
            List uf = e.getUserInfos();
            if (uf != null) {
                this.uinfos.addAll(uf);
            }
            List rf = e.getRoles();
            if (rf != null) {
                this.roles.addAll(rf);
            }
            List rcf = e.getRecords();
            if (rcf != null) {
                this.records.addAll(rcf);
            }
        }

        void addUserInfo(UserInfoPojoProto e) {
            if (e == null) {
                return;
            }
            UserInfoEntity uinfo = e.getUinfo();
            if (uinfo != null) {
                this.uinfos.add(uinfo);
                // The first entry whose uid matches the owner sets hasUid; later matches change
                // nothing.
                if (!hasUid && uid.equals(uinfo.getUid())) {
                    hasUid = true;
                }
            }
            // Only UserWithRolesModel responses contribute roles; other pojo types add none.
            final List roles1 = e instanceof UserWithRolesModel ? ((UserWithRolesModel) e).getRoles() : null;
            List rf = filterNonNull(roles1);
            if (rf != null) {
                this.roles.addAll(rf);
            }
            RecordEntity record = e.getRecord();
            if (record != null && isValidRecord(record)) {
                this.records.add(record);
            }
            UserSnsInfoFullEntity userSnsInfo = e.getSnsInfo();
            if (userSnsInfo != null) {
                // Social info with an empty uid takes the uid of the enclosing pojo, so every
                // stored entry can be tied to a user.
                if (TextUtils.isEmpty(userSnsInfo.getUid())) {
                    userSnsInfo.setUid(e.getUid());
                }
                this.userSnsInfoFullEntityList.add(userSnsInfo);
            }
        }

        boolean isValidRecord(RecordEntity record) {
            // A record is kept only if it exists and has a non-empty uid.
            if (record == null) {
                return false;
            }
            if (TextUtils.isEmpty(record.getUid())) {
                return false;
            }
            return true;
        }
    }
}
