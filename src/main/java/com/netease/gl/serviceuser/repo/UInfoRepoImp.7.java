/*
 * Implements the user and role repository on top of a shared request executor: each method builds
 * a request object, sends it through protoExecutor, and returns the outcome as an RxJava
 * Observable, a LiveData, or a direct value, usually wrapping the server result and payload in an
 * ApiResult. Several requests change local state on success before their result is mapped, such as
 * writing roles into RoleCacheStore, UserCacheStore, CurrentRoleCache and database DAOs, or
 * posting events through EventBusHelper. LiveData methods observe the request LiveData, mostly
 * removing the observer on the first change, and forward one value into a fresh MutableLiveData.
 * Shared members such as protoExecutor, database, executors and uid are used from the parent
 * class.
 */
package com.netease.gl.serviceuser.repo;
import android.text.TextUtils;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceim.business.game.event.RoleListUpdateEvent;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.net.SendSessionMessageProto;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.bean.UserProfile;
import com.netease.gl.serviceuser.cache.CurrentRoleCache;
import com.netease.gl.serviceuser.cache.RoleCacheStore;
import com.netease.gl.serviceuser.cache.UserCacheStore;
import com.netease.gl.serviceuser.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.proto.BlackListGetProto;
import com.netease.gl.serviceuser.proto.GetRoleListByAccountsProto;
import com.netease.gl.serviceuser.proto.GetSecrecyListProto;
import com.netease.gl.serviceuser.proto.MyAchievementStatusProto;
import com.netease.gl.serviceuser.proto.BindRoleProto;
import com.netease.gl.serviceuser.proto.PagedRolesProto;
import com.netease.gl.serviceuser.proto.SyncUserProfilesRequest;
import com.netease.gl.serviceuser.proto.gamemap.GetHighLightOfRoleProto;
import com.netease.gl.serviceuser.proto.UpdateUserInfoProto;
import com.netease.gl.serviceuser.proto.UnregisterNgPushProto;
import com.netease.gl.serviceuser.proto.RoleSummaryProto;
import com.netease.gl.serviceuser.proto.ComplaintAddProto;
import com.netease.gl.serviceuser.proto.CheckUserStateProto;
import com.netease.gl.serviceuser.proto.RoleDetailProto;
import com.netease.gl.serviceuser.proto.RoleIdItem;
import com.netease.gl.serviceuser.proto.SetCurrentRoleProto;
import com.netease.gl.serviceuser.proto.SyncAccountInfoProto;
import com.netease.gl.serviceuser.proto.UserDetailProto;
import com.netease.gl.serviceuser.proto.UserTitleProto;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.SecrecyItem;

import event.RoleBindingEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import push.NgPushManager;

import api.ApiResult;

public class UInfoRepoImp extends UserRepoImp implements UInfoRepo, UserRepo {

    /**
     * Returned unchanged by getLastLoginTime2.
     */
    private long lastLoginTime;
    /**
     * Push token read by unregisterNgPush, where null, an empty string or the literal text "null"
     * means there is nothing to unregister.
     */
    private String ngPushToken;
    private boolean isNewUserForAvatar = false;
    /**
     * Topics tied to the logged-in account; clearLoginTopics empties this list in place instead of
     * replacing it.
     */
    private List<String> loginUserTopicList = new ArrayList<>();
    /**
     * Blacklisted targets keyed by user id; isInBlacklist looks up only the entry for the current
     * uid, and a missing entry counts as not blacklisted.
     */
    private final Map<String, List<String>> bdListCache = new HashMap<>();

    /**
     * Sends an account sync request; on success the returned roles go to the role cache, the IM
     * role API and the user cache, and a list update event is posted, all before the response is
     * turned into an ApiResult.
     */
    @Override
    public io.reactivex.Observable syncAccountInfo(String accessToken, String expire, String selector) {
        return protoExecutor.requestRx(new SyncAccountInfoProto(accessToken, expire, selector))
                .Z(new io.reactivex.functions.Consumer() {
                    public void handleResult(SyncAccountInfoProto response) {
                        // Side effects run only for a non-null successful response; a failed sync
                        // leaves every cache untouched.
                        if (response != null && response.getResult().isSuccess()) {
                            // Roles are stored under the uid currently held by CurrentRoleCache,
                            // with the response uid passed as the third argument.
                            RoleCacheStore.getInstance().saveRoles(CurrentRoleCache.getInstance().getUid(), response.getRoles(), response.getUid());
                            Sdks.serviceIMSdk.getRoleApi().updateRoles(response.getRoles());
                            UserCacheStore.getInstance().putUsers(response.getRoles());
                            // Posted after all three caches are written, so listeners that reload
                            // roles read the updated data.
                            EventBusHelper.post(new RoleListUpdateEvent(null));
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleResult((SyncAccountInfoProto) o);
                    }
                })
                .map(new io.reactivex.functions.Function() {
                    public ApiResult mapResponse(SyncAccountInfoProto response) {
                        // A null or empty role list becomes Collections.emptyList(), so a
                        // subscriber receives a non-null list of roles in every ApiResult built
                        // here.
                        List roles = response.getRoles();
                        if (roles == null || roles.isEmpty()) {
                            return new ApiResult<>(response.getResult(), Collections.emptyList());
                        }
                        return new ApiResult<>(response.getResult(), roles);
                    }

                    @Override
                    public Object apply(Object o) {
                        return mapResponse((SyncAccountInfoProto) o);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }


    /**
     * 清除已登录账号对应的话题
     */
    @Override
    public void clearLoginTopics() {
        // Clears the existing list object, so any other holder of the same reference also sees it
        // empty.
        if (loginUserTopicList != null) {
            loginUserTopicList.clear();
        }
    }
 

    @Override
    public void handleTokenAsync(String token) {
        // The token lookup runs on the io executor and the caller gets nothing back, so any result
        // must be observed elsewhere.
        executors.io().execute(() -> fetchUserDetailWithToken(token));
    }
 

    /**
     * Sends every profile field in one ComplaintAddProto request; the returned LiveData receives
     * one ApiResult whose data is an empty string, with NetResult.UNKNOWN as the result when no
     * response arrives.
     */
    @Override
    public MutableLiveData updateRoleInfo(String accessToken, String accountId, int loginType, String nickname, List gameInfoList, String avatar, String signatureAnimate, String signatureImage, List gameTagList, String area, String acceptGame, String acceptPush, String birthday, String signature) {
        MutableLiveData ret = new MutableLiveData();
        LiveData live = protoExecutor.requestLive(new ComplaintAddProto(accessToken, accountId, loginType, nickname, gameInfoList, avatar, signatureAnimate, signatureImage, gameTagList, area, acceptGame, acceptPush, birthday, signature));
        live.observeForever(new Observer<ComplaintAddProto>() {
            @Override
            public void onChanged(ComplaintAddProto response) {
                // 获取数据后销毁
                live.removeObserver(this);
                ret.postValue(new ApiResult<>(response != null ? response.getResult() : NetResult.UNKNOWN, ""));
            }
        });
        return ret;
    }

    @Override
    public void reportActiveSquare(String uid) {
        // A null or empty uid sends nothing.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        List<RoleIdItem> idItemList = new ArrayList<>();
        // The single id is flagged true and queried under the ACTIVE_SQUARE tag; subscribing with
        // the stock success and error consumers only fires the request, and its data is discarded.
        idItemList.add(new RoleIdItem(true,uid));
        queryUsersBrief(true, "ACTIVE_SQUARE", idItemList)
                .x(RxSchedulers.mainThread())
                .subscribe(RxObservables.successConsumer(), RxObservables.errorConsumer());
    }

    @Override
    public LiveData getFriendRoles(String appKey, String paging) {
        // Role types 0 and 1 are both requested here, while getRoleListByType asks for type 1
        // only.
        Set<Integer> targets = new HashSet<>() ;
        targets.add(0);
        targets.add(1);
        return queryBindRolesByAppKey(appKey, targets, paging);
    }

    @Override
    public LiveData getPagedRoles(String appKey, List roleTypes, Paging paging) {
        MutableLiveData ret = new MutableLiveData() ;
        // The paging score and size seed the request; the uid and role type filters are set only
        // when non-empty, so an empty app key or type list leaves them unset.
        PagedRolesProto req = new PagedRolesProto(paging.getScore(), paging.getSize());
        if (!TextUtils.isEmpty(appKey)) {
            req.setUid(appKey);
        }
        if (roleTypes != null && !roleTypes.isEmpty()) {
            req.setRoleTypes(roleTypes);
        }

        protoExecutor.requestLive(req)
            .observeForever(new Observer<PagedRolesProto>() {
                @Override
                public void onChanged(PagedRolesProto proto) {
                    // A null response posts nothing, leaving the returned LiveData without a
                    // value; otherwise paging.result combines the roles with the next score into
                    // the ApiResult data.
                    if(proto != null) {
                        ret.postValue(new ApiResult<>(proto.getResult(), paging.result(proto.getRoles(),proto.getNextScore())));
                    } 
                }
            });
        
        return ret ;

    }
    @Override
    public void unregisterNgPush() {
        // Copying the field into a local makes the check and the request below use the same token
        // even if the field changes meanwhile.
        String ngPushToken = this.ngPushToken;
        if (ngPushToken == null || ngPushToken.equals("null") || ngPushToken.isEmpty()) {
            return;
        }
        //NG推送注销
        NgPushManager.getInstance().getPushApi().unregister();
        // After the client-side unregister, the same token is sent to the server so it can drop
        // its registration as well.
        protoExecutor.execute(new UnregisterNgPushProto(ngPushToken), new ProtoExecutor.ProtoCallback<UnregisterNgPushProto>() {
            @Override
            public void onSuccess(UnregisterNgPushProto response) {
                super.onSuccess(response);
                response.getResult().isSuccess();
            }
        });

    }

    @Override
    public List getRoleListByType(String type) {


        // Only role type 1 is requested, and the list comes back directly from queryBindRoles2 on
        // the caller's thread.
        Set<Integer> targets = new HashSet<>() ;
        targets.add(1);
        return  queryBindRoles2(type, targets) ;

        
    }

    public void saveBotList(List list) {
        // The insert is moved to the io executor; callers get no signal when it finishes.
        executors.io().execute(() -> insertBotInfos(list));
    }

    @Override
    public SecrecyItem findSecrecyItem(String itemId) {

        // Sends a synchronous request for the whole secrecy list, then scans for the first item
        // whose id equals itemId; TextUtils.equals treats two null ids as equal.
        GetSecrecyListProto req = new GetSecrecyListProto();
        GetSecrecyListProto response = (GetSecrecyListProto) protoExecutor.requestSync(req);
        if (response != null && CollectionUtils.isNotEmpty(response.secrecyItemEntityList)) {
            for (SecrecyItem item : response.secrecyItemEntityList) {
                if (item != null && TextUtils.equals(item.getItemId(), itemId)) {
                    return item;
                }
            }
        }
        // Reached for a null response, an empty list, or no matching item.
        return null;
    }

 

    @Override
    public BlacklistEntity getBlacklistEntity(String target) {
        // Reads the DAO directly on the caller's thread; queryBlacklistAsync is the variant that
        // moves this to the io executor.
        return database.blacklistDao().query(target);
    }

    @Override
    public io.reactivex.Observable fetchBlacklist() {
        // The request subscribes on the io scheduler, and each response is flat-mapped through
        // mapBlacklist together with this repository.
        return protoExecutor.requestRx(new BlackListGetProto()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(proto -> mapBlacklist(this, (BlackListGetProto) proto));
    }
 

    @Override
    public boolean isInBlacklist(String target) {
        // Example: with bdListCache holding "u1" -> ["a", "b"] and uid "u1", target "b" gives
        // true, while target "c", a null target, or any other uid gives false.
        List<String> bdList = bdListCache.get(uid);
        return bdList != null && target != null && bdList.contains(target);
    }


    /**
     * Returns true at the first blacklisted entry and false for a null or empty list; elements are
     * cast to String, so the list must hold Strings.
     */
    public boolean containsAnyBlacklisted(List list) {
        if (list != null && !list.isEmpty()){
            for (String target : (List<String>) list ) {
                if(isInBlacklist(target)) {
                    return true ;
                }
            }
        }
        return false;
    }



    @Override
    public LiveData queryRoleData(String uid, String appKey, String paging, String birthday) {
        // Delegates to switchRoleByParams, passing the arguments in the same order.
        return switchRoleByParams(uid, appKey, paging, birthday);
    }

    @Override
    public long getLastLoginTime2() {
        return lastLoginTime;
    }

    @Override
    public io.reactivex.Observable switchCurrentRole(String uid, String appKey) {
        // Binds with a null third argument; a successful response clears the stored current role,
        // for the uid alone when appKey is null or for the uid and app key otherwise, then caches
        // and saves the returned roles.
        return protoExecutor.requestRx(new BindRoleProto(uid, appKey, null))
                .Z(new io.reactivex.functions.Consumer() {
                    public void handleResult(BindRoleProto response) {
                        if (response != null && response.getResult().isSuccess()) {
                            // A database failure while clearing is printed and swallowed so the
                            // role caching below still runs.
                            try {
                                if (appKey == null) {
                                    database.userInfoDao().clearCurrentRole(uid);
                                } else {
                                    database.userInfoDao().clearCurrentRole(uid, appKey);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Sdks.serviceIMSdk.getRoleApi().cacheRoles(response.getRoles());
                            if (response.getRoles() != null) {
                                for (RoleEntity role : (List<RoleEntity>) response.getRoles()) {
                                    // A role without its own uid gets the requested uid, so
                                    // saveRoleIfNewer never stores it under an empty owner.
                                    if (TextUtils.isEmpty(role.getUid())) {
                                        role.setUid(uid);
                                    }
                                    saveRoleIfNewer(role);
                                }
                            }
                        }

                        // Runs whether or not the bind succeeded: when the requested uid is the
                        // logged-in user's own, the roles and the user info tracker are refreshed
                        // and listeners notified.
                        if (uid != null && getUid() != null && uid.equals(getUid())) {
                            refreshRolesAsync();
                            getMyUserInfoTracker().refresh();
                            getMyUserInfoTracker().notifyChanged();
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleResult((BindRoleProto) o);
                    }
                })
                .flatMap(new io.reactivex.functions.Function() {
                    public io.reactivex.ObservableSource mapResponse(BindRoleProto response) {
                        // Wraps the result and roles as they arrived; the role list may be null
                        // here.
                        return io.reactivex.Observable.just(new ApiResult<>(response.getResult(), response.getRoles()));
                    }

                    @Override
                    public Object apply(Object o) {
                        return mapResponse((BindRoleProto) o);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    @Override
    public LiveData getCurrentRoleLiveData() {
        return getMyUserInfoTracker().getLiveData();
    }


    @Override
    public Boolean containsAnyOwnRole(List list) {
        // A null or empty input gives false; null means the caller's own bot ids are unavailable,
        // so the answer is unknown rather than false.
        if (list == null || list.isEmpty()) {
            return false;
        }
        List<String> myRoles = getUserBotIds();
        if (myRoles == null) {
            return null;
        }
        // Example: with own ids ["r1", "r2"], input ["x", "r2"] returns true at the second
        // element, and input ["x", null] returns false.
        for (String uid : (List<String>)list) {
            if (uid != null && myRoles.contains(uid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public io.reactivex.Observable updateUserInfo(UserProfile userProfile) {
        return protoExecutor.requestRx(new UpdateUserInfoProto(userProfile))
                .Z(new io.reactivex.functions.Consumer() {
                    public void handleResult(UpdateUserInfoProto response) {
                        if (response.getResult().isSuccess()) {
                            if (response.getUserInfo() != null) {
                                // The server timestamp is stored with the new profile, then the
                                // tracker is updated and the account's icon and nick are synced to
                                // the auth repository.
                                updateUserProfile(response.getUserInfo(), response.getTimestamp());
                            }
                            getMyUserInfoTracker().info();
                            if (response.getUserInfo() != null) {
                                RepoHelper.getAuthRepo().updateAccount(response.getUserInfo().icon, response.getUserInfo().nick);
                            }
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleResult((UpdateUserInfoProto) o);
                    }
                }).flatMap(new io.reactivex.functions.Function() {
                    public io.reactivex.ObservableSource mapResponse(UpdateUserInfoProto response) {
                        // Emits only the NetResult; the updated user info is applied in the
                        // handler above and not passed downstream.
                        return io.reactivex.Observable.just(response.getResult());
                    }

                    @Override
                    public Object apply(Object o) {
                        return mapResponse((UpdateUserInfoProto) o);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }


    @Override
    public void recordEvent(RecordEntity recordEntity) {
        // A null record or a missing batch object is ignored; otherwise each call adds exactly one
        // record and then calls finish on the batch.
        if (recordEntity == null) {
            return;
        }
        UserInfoBatch userInfoBatch = getUserInfoBatch();
        if (userInfoBatch == null) {
            return;
        }
        userInfoBatch.addBatch(recordEntity);
        userInfoBatch.finish();
    }

    @Override
    public void updateAsync(String key, String value) {
        // The setting is written on the io executor, so a read right after this call may not see
        // the new value yet.
        executors.io().execute(() -> saveSetting(key, value));
    }

    @Override
    public LiveData getSecrecyListLive() {
        MutableLiveData ret = new MutableLiveData<>();

        // postValue lets the result land from any thread, and errors are passed to
        // postSecrecyError together with the same LiveData.
        protoExecutor.requestRx(new GetSecrecyListProto())
                .x(RxSchedulers.mainThread())
                .map(proto -> mapSecrecyList((GetSecrecyListProto) proto))
                .subscribe(ret::postValue, throwable -> postSecrecyError(ret, (Throwable) throwable));

        return ret;
    }

    @Override
    public boolean isNewUserForAvatar() {
        return isNewUserForAvatar;
    }

    @Override
    public io.reactivex.Observable fetchRoleStatus(List list) {
        // Sends the given list as a profile sync request and maps the response through
        // mapUserProfiles.
        return protoExecutor.requestRx(new SyncUserProfilesRequest(list))
                .map(proto -> mapUserProfiles((SyncUserProfilesRequest) proto));
    }

    @Override
    public io.reactivex.Observable setCurrentRole(RoleEntity roleEntity) {
        // The response is mapped to an ApiResult first, so the handler below checks that result:
        // only a success with a non-null role changes any state.
        return protoExecutor.requestRx(new SetCurrentRoleProto(roleEntity))
                .map(new io.reactivex.functions.Function() {
                    public ApiResult mapResponse(SetCurrentRoleProto response) {
                        return new ApiResult<>(response.getResult(), response.getRole());
                    }

                    @Override
                    public Object apply(Object o) {
                        return mapResponse((SetCurrentRoleProto) o);
                    }
                })
                .Z(new io.reactivex.functions.Consumer() {
                    public void handleResult(ApiResult result) {
                        if (result.isSuccess() && result.getData() != null) {
                            // Caches are cleared before the new role is stored, so stale data from
                            // the previous role cannot outlive the switch.
                            clearCaches();
                            CurrentRoleCache.getInstance().setRole((RoleEntity) result.getData());
                            cacheRole2((RoleEntity) result.getData());

                            getMyUserInfoTracker().refresh();

                            // The event carries the roleEntity argument, while the calls below use
                            // the role returned by the server.
                            EventBusHelper.post(new RoleBindingEvent(0, roleEntity));
                            onRoleBound((RoleEntity) result.getData());
                            notifyRoleUpdated((RoleEntity) result.getData());
                            // Runs last, after CurrentRoleCache has already been given the new
                            // role above.
                            PageLifeManager.INSTANCE.onRoleChanged((RoleEntity) result.getData(), CurrentRoleCache.getInstance().getUid());
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleResult((ApiResult) o);
                    }
                }).subscribeOn(executors.main());
    }

    @Override
    public List getUserInfoBatch2(Set userIds) {

        // Ids are queried in batches of up to 512; for example 1100 ids give queries of 512, 512
        // and then the 76 left over after the loop.
        final List list = new ArrayList() ;

        if(userIds != null ) {
            try {
                Set<String> batch = new HashSet<>() ;
                for (String uid: (Set<String>) userIds ) {
                    batch.add(uid);
                    if (batch.size() >= 512) {
                        try {
                            // An IllegalStateException skips only this batch; other exceptions end
                            // the loop, but rows already collected are still returned.
                            list.addAll(database.userInfoAQDao().queryFullSource(batch));
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        batch.clear();
                    }
                }
                // Queries the last partial batch; a null id set skips everything and returns an
                // empty list.
                if (batch.size() > 0) {
                    try {
                        list.addAll(database.userInfoAQDao().queryFullSource(batch));
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    batch.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public io.reactivex.Observable getAchievementStatus() {
        // Maps the achievement status response through mapAchievement.
        return protoExecutor.requestRx(new MyAchievementStatusProto())
                .map(proto -> mapAchievement((MyAchievementStatusProto) proto));
    }

    @Override
    public MutableLiveData fetchUserDetail(String uid) {
        MutableLiveData ret = new MutableLiveData();
        // Subscription and observation both run on the io scheduler, so postDetail and
        // postDetailError are handed ret off the main thread.
        protoExecutor.requestRx(new UserDetailProto(uid))
                .map(proto -> mapDetail((UserDetailProto) proto))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(proto -> postDetail(ret, (UserDetailProto) proto), throwable -> postDetailError(ret, (Throwable) throwable));
        return ret;
    }

    @Override
    public io.reactivex.Observable fetchUserTitle(String uid) {
        return protoExecutor.requestRx(new UserTitleProto(uid))
                .map(response -> mapUserTitle((UserTitleProto) response));
    }

    @Override
    public boolean isCurrentRoleValid() {
        // Valid means the user info tracker reports itself active.
        return getMyUserInfoTracker().isActive();
    }

    @Override
    public void sendSessionMessage(String sessionId, String value, RequestCallback callback) {
        // The request and its observer are set up in a Runnable given to the Android main-thread
        // scheduler, since LiveData.observeForever must be called on the main thread.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().b(new Runnable() {
            @Override
            public void run() {
                LiveData live = protoExecutor.requestLive(new SendSessionMessageProto(sessionId, value));
                live.observeForever(new Observer<SendSessionMessageProto>() {
                    @Override
                    public void onChanged(SendSessionMessageProto response) {
                        // 获取数据后销毁
                        live.removeObserver(this);
                        // With no callback, the response is still consumed and the observer
                        // removed. On failure, the callback gets the server code, or -1 when
                        // no response arrived.
                        if (callback == null) {
                            return;
                        }
                        if (response == null || !response.getResult().isSuccess()) {
                            callback.onFailed(response != null ? response.getResult().getCode() : -1);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                });
            }
        });

    }

    @Override
    public void clearRoleDataAsync() {
        // Runs on the single executor: the user cache is refreshed first, then a RoleBindingEvent
        // with a null role is posted, so listeners react after the refresh.
        executors.single().post(new Runnable() {
            @Override
            public void run() {
                refreshUserCache();
                EventBusHelper.post(new RoleBindingEvent(0, null));
            }
        });
    }

    @Override
    public io.reactivex.Observable getActiveInfoBatch(List uids) {
        // Up to 100 uids need one request; larger lists are split into slices of 100.
        if (uids.size() <= 100) {
            return fetchRolesRx(uids);
        }
        int batch = 100;
        int size = uids.size();
        Logger.debug("UserBasicRepo", "getActiveInfo size " + size);
        // Example: 250 uids give count 2 and remainder 50, so count becomes 3 with slices [0,100),
        // [100,200) and [200,250); for 200 uids the remainder is 0 and both slices hold 100.
        int count = size / batch;
        int remainder = size % batch;
        if (remainder > 0) {
            count++;
        }
        Logger.debug("UserBasicRepo", "getActiveInfo count " + count);
        Logger.debug("UserBasicRepo", "getActiveInfo remainder " + remainder);
        List<io.reactivex.Observable> observableList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int start = i * batch;
            int end = 0;
            if (i == count - 1 && remainder > 0) {
                end = start + remainder;
            } else {
                end = start + batch;
            }
            Logger.debug("UserBasicRepo", "getActiveInfo start " + start + " end " + end);
            observableList.add(fetchRolesRx(uids.subList(start, end)));
        }
        return io.reactivex.Observable.J1(observableList, new io.reactivex.functions.Function() {
            // Receives one result per slice: entities from successful slices are joined in order,
            // and feedId comes from the last successful slice.
            public ApiResult mapResponse(Object[] response) {
                List entities = new ArrayList<>();

                String feedId = "";
                boolean success = false;
                for (Object o : response) {
                    try {
                        ApiResult apiResult = (ApiResult) o;
                        if (apiResult.isSuccess()) {
                            Logger.debug("UserBasicRepo", "getActiveInfo isSuccess");
                            success = true;
                            feedId = (String) ((Pair) apiResult.getData()).first;
                            entities.addAll((Collection) ((Pair) apiResult.getData()).second);
                        }
                    } catch (Exception e) {
                        Logger.debug("UserBasicRepo", e.getMessage());
                        e.printStackTrace();
                    }
                }
                // One successful slice is enough for SUCCESS; when none succeeds the result is
                // UNKNOWN with null data.
                return success ? new ApiResult<>(NetResult.SUCCESS, new Pair(feedId, entities)) : new ApiResult<>(NetResult.UNKNOWN, null);
            }

            @Override
            public Object apply(Object o) {
                return mapResponse((Object[]) o);
            }
        });
    }

    @Override
    public LiveData checkUserState(String uid, String details) {
        MutableLiveData liveData = new MutableLiveData();
        LiveData protoLiveData = protoExecutor.requestLive(new CheckUserStateProto(uid, details));

        protoLiveData.observeForever(new Observer<CheckUserStateProto>() {
            @Override
            public void onChanged(CheckUserStateProto proto) {
                protoLiveData.removeObserver(this);
                // A null response becomes NetResult(-1, ""), so observers get a value even when no
                // response arrives.
                liveData.postValue(proto != null ? proto.getResult() : new NetResult(-1, ""));
            }
        });

        return liveData;
    }

    @Override
    public GetRoleListByAccountsProto getRoleListByAccounts(String ntid, List accountIds) {
        // Sends the request synchronously on the caller's thread and returns the response object
        // itself, which may be null.
        GetRoleListByAccountsProto req = new GetRoleListByAccountsProto(ntid, accountIds);
        GetRoleListByAccountsProto response = (GetRoleListByAccountsProto) protoExecutor.requestSync(req);
        return response;
    }


    @Override
    public LiveData getRoleLiveData(RoleEntity roleEntity) {
        // Delegates directly to unbindRole with the given role.
        return unbindRole(roleEntity);
    }

    @Override
    public LiveData queryBlacklistAsync(String uid) {
        MutableLiveData<BlacklistEntity> liveData = new MutableLiveData<>();
        executors.io().execute(new Runnable() {
            @Override
            public void run() {
                // The query runs on the io executor; a failure is printed and posts null instead
                // of leaving the LiveData without a value.
                try {
                    BlacklistEntity data = database.blacklistDao().query(uid);
                    liveData.postValue(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    liveData.postValue(null);
                }
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable getHighLightOfRoles(List batch) {
        // Subscribes on the main executor and wraps the result and the returned roles in an
        // ApiResult.
        return protoExecutor.requestRx(new GetHighLightOfRoleProto(batch))
                .map(new io.reactivex.functions.Function() {
                    public ApiResult mapResponse(GetHighLightOfRoleProto proto) {
                        return new ApiResult<>(proto.getResult(), proto.getRoles());
                    }

                    @Override
                    public Object apply(Object o) {
                        return mapResponse((GetHighLightOfRoleProto) o);
                    }
                }).subscribeOn(executors.main());
    }

    @Override
    public io.reactivex.Observable getRoleSummary(String uid, String type, List tagLabels) {
        // Maps the summary response through mapRoleSummary.
        return protoExecutor.requestRx(new RoleSummaryProto(uid, type, tagLabels))
                .map(proto -> mapRoleSummary((RoleSummaryProto) proto)).x(RxSchedulers.mainThread());
    }

    @Override
    public LiveData fetchRoleDetail(String itemId, String useful, String type, String msgId) {
        MutableLiveData ret = new MutableLiveData();
        LiveData live = protoExecutor.requestLive(new RoleDetailProto(itemId, useful, type, msgId));
        live.observeForever(new Observer<RoleDetailProto>() {
            @Override
            public void onChanged(RoleDetailProto response) {
                // 获取数据后销毁
                live.removeObserver(this);
                // Posts one ApiResult holding the result and data; without a response the result
                // is NetResult.UNKNOWN and the data null.
                ret.postValue(new ApiResult<>(response != null ? response.getResult() : NetResult.UNKNOWN, response != null ? response.getData() : null));
            }
        });
        return ret;
    }

}
