// Another version's members and lines of UInfoRepoImp (lines unchanged): bot lists, login-role lists, user batches, profile and
// user-info updates, 7-argument bindRole, role switch/reset/load (roleproto.*), role-bound hooks, bind resets, mute targets, game servers,
// qrcode extras, over ServiceHub, roleproto.*, CurrentRoleCache, ServiceCenter, ProtoExecutor etc., which no version here has. Out of the build.
package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.bean.ProfileUpdateBean;

import tasks.BackgroundTasks;
import reactive.ProtoObservables;
import vb.c_2;
import rxmain.MainSchedulers;
import observables.RxSingleSource;
import com.netease.gl.serviceuser.cache.LoginRoleCache;
import com.netease.gl.serviceuser.proto.HomeTabFactory;
import services.ServiceHub;
import com.netease.gl.serviceuser.proto.UpdateUserProfileProto;
import com.netease.gl.serviceuser.proto.UpdateUserProfileRequest;
import com.netease.gl.serviceuser.proto.model.UserWithRolesModel;
import com.netease.gl.serviceuser.proto.model.UserBatchEntity;
import service.ServiceCenter;
import event.MutedTargetsEvent;
import roleproto.BindRoleProto;
import roleproto.LoadUserInfoProto;
import com.netease.gl.serviceuser.cache.CurrentRoleCache;
import com.netease.gl.servicenet.proto.ProtoExecutor;

class UInfoRepoImpOtherVersion {

    public List getBotList(List ids) {
        // Empty or null ids return null without a request.
        if (CollectionUtils.isEmpty(ids)) {
            return null;
        }
        BotListProto proto = (BotListProto) protoExecutor.executeSync(new BotListProto(ids));
        // On failure the method returns null. On success it returns the server list, even when
        // that list is empty.
        if (proto.getResult().isSuccess()) {
            List<BotInfo> list = proto.getBotList();
            if (CollectionUtils.isNotEmpty(list)) {
                // Bots are saved both locally and to the bot manager, but only when the list is
                // non-empty.
                saveBotList(list);
                ServiceHub.imService().teamModule().botManager().saveBots(list);
            }
            return list;
        }

        return null;
    }

    public void saveBotList(List list) {
        executors.io().execute(() -> insertBotInfos(list));
    }

    private void insertBotInfos(List botInfoEntities) {
        database.botInfoDao().insertAll(botInfoEntities);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public io.reactivex.Observable getLoginRoleList(AuthEntity authEntity, boolean syncMyRole, String targetUid) {
        // Unlike getUrsAccountInfo, authEntity must be non-null here. Non-URS accounts get a
        // successful empty list.
        if (authEntity.isNotUrsAccount()) {
            return io.reactivex.Observable.just(new ApiResult<>(NetResult.SUCCESS, new ArrayList()));
        }
        return protoExecutor.rxExecute(new GetLoginRoleListProto(authEntity, Boolean.FALSE,
                targetUid)).map(input -> lambdaGetLoginRoleListRxByAppKey((GetLoginRoleListProto) input));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public io.reactivex.Observable getLoginRoleList(final AuthEntity authEntity, final boolean autoActivateUrsToIm, boolean ignoreCache) {
        // Accounts that are not URS accounts get an empty success list with no network call and no
        // cache lookup.
        if (authEntity != null && authEntity.isNotUrsAccount()){
            return io.reactivex.Observable.just(
                    new ApiResult<>(NetResult.SUCCESS, new ArrayList())
            );
        }
        // A null authEntity still reaches the cache and the request, with a null uid as the key.
        String loginUid = authEntity != null ? authEntity.getUid() : null;
        LoginRoleCache roleCache = LoginRoleCache.INSTANCE;
        final List roleDataList = roleCache.getCachedRoles(loginUid, autoActivateUrsToIm, ignoreCache);
        // A null list means nothing is cached for this uid under these flags. Any non-null list,
        // even an empty one, is returned as a success without a request.
        if (roleDataList == null) {
            // a request for this uid is already running: wait for its result
            if (roleCache.isLoading(loginUid)) {
                return roleCache.awaitLoading(loginUid, autoActivateUrsToIm, ignoreCache);
            }
            // The uid is marked as loading before the request is built, so a second caller
            // arriving meanwhile waits on this request instead of sending another.
            roleCache.setLoading(loginUid, true);

            final String cacheUid = loginUid;
            return protoExecutor.rxExecute(new GetLoginRoleListProto(authEntity, Boolean.FALSE))
                .map(proto -> lambdaGetLoginRoleListRx(authEntity, cacheUid, autoActivateUrsToIm, (GetLoginRoleListProto) proto));
        } else {
            return io.reactivex.Observable.just(
                    new ApiResult<>(NetResult.SUCCESS, roleDataList)
            );
        }
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public io.reactivex.Observable getUserInfoBatch(Set uidSet) {
        return RxObservables.fromCallable(() -> queryUserInfos2(uidSet))
                .map(roles -> filterUserInfoList((List) roles));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public io.reactivex.Observable updateUserProfile(String name, String avatar, String headFrame, int gender, String birthday, String intro,
                                     String defaultAvatar, String status, String personality) {
        return protoExecutor.executeRx(new UpdateUserProfileProto(name, avatar, headFrame, gender, birthday, intro, defaultAvatar,
                status, personality))
                .map(result -> toUpdateProfileResult((UpdateUserProfileProto) result));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData updateUserProfile(String rid, String roleName, String avatar, String headFrame, String sex, String birthday, String signature) {
        MutableLiveData result = new MutableLiveData<>();
        UpdateUserProfileRequest request = new UpdateUserProfileRequest(rid, roleName, avatar, headFrame, sex, birthday, signature);
        LiveData<UpdateUserProfileRequest> liveData = protoExecutor.executeLive(request);
        liveData.observeForever(new Observer<UpdateUserProfileRequest>() {
            @Override
            public void onChanged(UpdateUserProfileRequest netProto) {
                liveData.removeObserver(this);
                // Any failure, including a null response, is reported as code -1 with an empty
                // message. The server's own error does not reach the caller.
                if (netProto != null && netProto.getResult().isSuccess()) {
                    result.postValue(new ApiResult<>(netProto.getResult(), Boolean.TRUE));
                } else {
                    result.postValue(new ApiResult<>(new NetResult(-1, ""), Boolean.FALSE));
                }
            }
        });
        return result;
    }

    private void onRoleBound(RoleEntity roleEntity) {
        if (roleEntity == null) {
            return;
        }
        executors.diskIO().execute(new Runnable() {
            private static void showRoleBoundDialog(RoleEntity entity) {
                ServiceHub.get().getDialogService()
                        .showGuideDialog(AppContextHolder.getContext()
                                .getString(R.string.service_u_info_repo_congratulations_on_your_successful_role_binding__in_addition_to_massive_benefits__god_also_supports_interactive_game_chat__now_you_can_chat_with_friends_in_game_quickly_),
                                AppContextHolder.getContext().getString(R.string.service_u_info_repo_go_to_see),
                                entity.getAppKey());
            }

            @Override
            public void run() {
                // The "has_bind_role" setting makes the dialog a one-time event. Once it is saved
                // as "true" the check fails on later bindings.
                if (TextUtils.isEmpty(UInfoRepoImp.this.getSelectedRoleId("has_bind_role"))) {
                    //在需要支持聊天的游戏中绑定角色
                    if (ConfigManagerHelper.isSupportGameChatBlock(roleEntity.getAppKey(), roleEntity.getServer())) {
                        // The check runs on the disk IO thread, but the dialog must be shown on
                        // the main thread.
                        UInfoRepoImp.this.executors.mainThread().execute(() -> showRoleBoundDialog(roleEntity));
                        UInfoRepoImp.this.saveSetting("has_bind_role", "true");
                    }
                }
            }
        });

        // Runs on the calling thread for every non-null bound role, not only the first. It does
        // not wait for the background check above.
        ServiceHub.get().getRoleReportService().report(roleEntity);
    }

    private void sendRoles(List roles) {
        protoExecutor.execute(new HomeTabFactory(roles));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData getGameServerList(String gameId) {
        final MutableLiveData liveData = new MutableLiveData<>();
        LiveData<GetGameServerListProto> pack = protoExecutor.executeLive(new GetGameServerListProto(gameId));
        pack.observeForever(new Observer<GetGameServerListProto>() {
            @Override
            public void onChanged(GetGameServerListProto getMedalDetailProto) {
                pack.removeObserver(this);
                ApiResult result = new ApiResult<>(getMedalDetailProto.getResult(), getMedalDetailProto.getData());
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    // getUserQrcodeLoginInfo's mapping in the other version: the extra fields it copies (errorNum, isInWhiteList,
    // footTitle, footUrl) exist on neither UrsQrcodePreLoginProto nor UrsQrcodePreLoginEntity here.
        .map(proto -> {
          GLResult<UrsQrcodePreLoginEntity> entity = proto.getResult();
          // Extra fields from the proto are copied onto the data only when data exists. Otherwise
          // the result is returned with its data still null.
          if (null != entity.getData()) {
            UrsQrcodePreLoginEntity data = entity.getData();
            data.errorNum = proto.getErrorNum();
            data.isInWhiteList = proto.isInWhiteList();
            data.footTitle = proto.getFootTitle();
            data.footUrl = proto.getFootUrl();
            // Sets the same result object back on the proto, so the next line returns the
            // filled-in data.
            proto.setResult(entity);
          }
          return proto.getResult();
        }).subscribeOn(RxSchedulers.io());

    // (@Override dropped: not in this program's UInfoRepo)
    public io.reactivex.Observable updateUserInfo(UserProfile userProfile) {
        return protoExecutor.requestRx(new UpdateUserInfoProto(userProfile))
                .doOnNext(new io.reactivex.functions.Consumer() {
                    public void handleResult(UpdateUserInfoProto response) {
                        if (response.getResult().isSuccess()) {
                            if (response.getUserInfo() != null) {
                                updateUserProfile(response.getUserInfo(), response.getTimestamp());
                            }
                            getFacadeUserInfoTracker().info();
                            // The account's icon and nick are updated only when the response
                            // carries user info.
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
                        return io.reactivex.Observable.just(response.getResult());
                    }

                    @Override
                    public Object apply(Object o) {
                        return mapResponse((UpdateUserInfoProto) o);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public io.reactivex.Observable bindRole(
            String key,//appKey
            String server,//serverId
            String serverName,
            String name, //roleId
            String role,//roleName
            String icon, //roleIcon
            String extra
    ) {
        // A null extra is sent as an empty string, so the request never carries null for it.
        return protoExecutor.rxExecute(new BindRoleProto(key, server, serverName, name, role, icon, extra == null ? "" : extra))
                .map(bindRoleProto -> toBindRoleResult((BindRoleProto) bindRoleProto)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Empty strings, gender 0 and updateTime 0 mean "unchanged", so this method can never clear a
     * field. The whole row is read, edited and written back.
     */
    private void updateUserProfile(ProfileUpdateBean profile, long updateTime) {
        UserInfoEntity userInfoEntity = database.userInfoDao().queryRaw(uid);
        if (!TextUtils.isEmpty(profile.icon)) {
            userInfoEntity.setIcon(profile.icon);
        }
        if (!TextUtils.isEmpty(profile.nick)) {
            userInfoEntity.setNick(profile.nick);
        }
        if (!TextUtils.isEmpty(profile.intro)) {
            userInfoEntity.setIntro(profile.intro);
        }
        if (!TextUtils.isEmpty(profile.birth)) {
            userInfoEntity.setBirth(profile.birth);
        }
        if (!TextUtils.isEmpty(profile.location)){
            userInfoEntity.setLocation(profile.location);
        }
        if (profile.gender != 0){
            userInfoEntity.setGender(profile.gender);
        }
        if (updateTime != 0) {
            userInfoEntity.setUpdateTime(updateTime);
        }
        try {
            database.userInfoDao().insertRaw(userInfoEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Search members twinned by servicesearch's SearchRepoImpl (the callers' repo); these copies call fetchLiveInfo and a
    // four-argument SearchUserCardProto that no version here has.
    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<SearchCardWrapper> searchCardWrapper(String keyword, String userId) {
        MutableLiveData<SearchCardWrapper> liveData = new MutableLiveData<>();
        LiveData<SearchCardProto> protoLiveData = protoExecutor.execute(new SearchCardProto(keyword, userId));
        protoLiveData.observeForever(new Observer<SearchCardProto>() {
            @Override
            public void onChanged(@Nullable SearchCardProto p) {
                protoLiveData.removeObserver(this);
                if (p!=null&&p.getResult().isSuccess()) {
                    SearchCardWrapper wrapper = new SearchCardWrapper(p.getResult(), p.getSearchCardResult());
                    if(p.getSearchCardResult()!=null){
                        if(p.getSearchCardResult().isCardTypeLive()){
                            // live cards post their result once the live info is loaded
                            fetchLiveInfo(liveData,p.getSearchCardResult().getCcId(), wrapper);
                        } else {
                            if(p.getSearchCardResult().isCardTypeGame()){
                                String gameId = p.getSearchCardResult().getSquareId();
                                GameInfoEntity gameInfoEntity = Sdks.getServiceGameCenterSdk().gameCenterCache().getBySquareId(gameId);
                                p.getSearchCardResult().setGameInfoEntity(gameInfoEntity);
                                AppConfigEntity config = SquareCache.getInstance().getSquareFromCache(gameId);
                                if(config==null) {
                                    wrapper = new SearchCardWrapper(GLProtoResult.UNKNOWN,null);
                                } else {
                                    p.getSearchCardResult().setTitle(config.name);
                                    p.getSearchCardResult().setIcon(config.icon);
                                }
                            }
                            liveData.postValue(wrapper);
                        }
                    } else {
                        liveData.postValue(wrapper);
                    }
                } else {
                    SearchCardWrapper wrapper = new SearchCardWrapper(GLProtoResult.UNKNOWN,null);
                    liveData.postValue(wrapper);
                }
            }
        });
        return liveData;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public MutableLiveData<SearchUserCardProtoWrapper> searchUserCardWithInfo(String keyword, String version, int pageStart, int pageSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, version, new Integer(pageStart), new Integer(pageSize)}, this, changeQuickRedirect, false, 95443, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData();
        LiveData liveData = protoExecutor.execute(new SearchUserCardProto(keyword, version, pageStart, pageSize));
        liveData.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Posts the queried users without null entries.
            private static void postUserCards(MutableLiveData data, SearchUserCardProto proto, List users) throws Exception {
                if (!PatchProxy.proxy(new Object[]{data, proto, users}, null, changeQuickRedirect, true, 95871, new Class[]{MutableLiveData.class, SearchUserCardProto.class, List.class}, Void.TYPE).isSupported) {
                    List outputData = new ArrayList();
                    if (users != null && users.size() > 0) {
                        users.removeAll(Collections.singleton(null));
                        outputData.addAll(users);
                    }
                    data.postValue(new SearchUserCardProtoWrapper(proto, outputData));
                }
            }

            private static void postEmptyUserCards(MutableLiveData data, SearchUserCardProto proto, Throwable throwable) throws Exception {
                if (!PatchProxy.proxy(new Object[]{data, proto, throwable}, null, changeQuickRedirect, true, 95870, new Class[]{MutableLiveData.class, SearchUserCardProto.class, Throwable.class}, Void.TYPE).isSupported) {
                    data.postValue(new SearchUserCardProtoWrapper(proto, new ArrayList<>()));
                }
            }

            @SuppressLint("CheckResult")
            public void onChanged(@Nullable SearchUserCardProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95868, new Class[]{SearchUserCardProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    if (proto == null || proto.getResult() == null || !proto.getResult().isSuccess() || proto.getUids() == null || proto.getUids().size() <= 0) {
                        exposed.postValue(new SearchUserCardProtoWrapper(proto, null));
                    } else {
                        Sdks.getServiceUserSdk().queryUserInfoList(proto.getUids())
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(users -> postUserCards(exposed, proto, users),
                                        throwable -> postEmptyUserCards(exposed, proto, throwable));
                    }
                }
            }

            @Override
            @SuppressLint("CheckResult")
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95869, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((SearchUserCardProto) o);
                }
            }
        });
        return exposed;
    }

    // The bind methods' success callbacks (deviceFingerprintBindProto, bindRoleByLogTokenProto, bindRoleByRolePwdProto, both
    // bindRoleProto, bindRoleByGmTicketProto) called these; resetBindRoleInfo, bindGameReset and setCid have no body in any version.
    void deviceFingerprintBindProto_successCallback() {
                    // Old bind info is cleared before the new role is cached, so nothing stale
                    // survives the switch.
                    resetBindRoleInfo();
                    bindGameReset(proto.getRoleEntity());
                    // 绑定游戏角色成功
                    setCid(proto.getRoleEntity());
    }

    void bindRoleByLogTokenProto_successCallback() {
                    resetBindRoleInfo();
                    bindGameReset(proto.getRoleEntity());
                    // 绑定游戏角色成功
                    setCid(proto.getRoleEntity());
    }

    void bindRoleByRolePwdProto_successCallback() {
                    resetBindRoleInfo();
                    bindGameReset(proto.getRoleEntity());
                    // 绑定游戏角色成功
                    setCid(proto.getRoleEntity());
    }

    void bindRoleProto_successCallback() {
                    resetBindRoleInfo();
                    bindGameReset(proto.getRoleEntity());
                    // 绑定游戏角色成功
                    setCid(proto.getRoleEntity());
                    resetBindRoleInfo();
                    bindGameReset(proto.getRoleEntity());
                    // 绑定游戏角色成功
                    setCid(proto.getRoleEntity());
    }

    void bindRoleByGmTicketProto_successCallback() {
                    resetBindRoleInfo();
                    bindGameReset(proto.getRoleEntity());
                    // 绑定游戏角色成功
                    setCid(proto.getRoleEntity());
    }

    // insertBotList's first line: BotInfoDao has no deleteAll in any version (the tree's insertBotList body only inserts).
    void insertBotList_body() {
    // Delete first, then insert: the table ends up holding exactly botInfoList. In the reverse
    // order the new rows would be wiped.
      database.botUserInfoDao().deleteAll();
    }

    // getUserDetail(String) (uncalled; UInfoRepo declaration removed)
    // (@Override dropped: not in this program's UInfoRepo)
    public io.reactivex.Observable getUserDetail(String uid) {
        return switchCurrentRole(uid, null);
    }

    // recordEvent (uncalled; UInfoRepo declaration removed)
    // (@Override dropped: not in this program's UInfoRepo)
    public void recordEvent(RecordEntity recordEntity) {
        if (recordEntity == null) {
            return;
        }
        // A null entity, or no batch available, drops the record. Otherwise each call adds one
        // record and finishes the batch.
        UserInfoBatch userInfoBatch = getUserInfoBatch();
        if (userInfoBatch == null) {
            return;
        }
        userInfoBatch.addBatch(recordEntity);
        userInfoBatch.finish();
    }

    // getUserInfo(String accid) (uncalled; UInfoRepo declaration removed)
    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData getUserInfo(String accid) {
        return loadUserInfo(accid);
    }

    // UserInfoBatch.addBatch (only recordEvent called it)
    private static final class UserInfoBatch {
        /**
         * Lists are added as they are, with no null filtering, and this never sets hasUid, even if
         * the batch holds this uid's own info.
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
    }

    // loadUserInfo (only getUserInfo(String accid) called it)
    /**
     * Despite the name, a successful load runs the full role-switch sequence: caches cleared,
     * current role replaced, events posted.
     */
    private LiveData loadUserInfo(final String s) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<LoadUserInfoProto> callback = new ProtoExecutor.ProtoCallback<LoadUserInfoProto>() {
            // (@Override dropped: not in this program's UInfoRepo)
            public void onResult(final LoadUserInfoProto t) {
                if (t.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    CurrentRoleCache.getInstance().update(t.getRoleEntity());
                    UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                    UInfoRepoImp.this.getFacadeUserInfoTracker().notifyChanged();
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

    // notifyRoleUpdated (only loadUserInfo called it)
    private void notifyRoleUpdated(RoleEntity entity) {
        List list = new ArrayList<>();
        list.add(entity);
        sendRoles(list);
    }

    // switchCurrentRole (only getUserDetail(String) called it)
    // (@Override dropped: not in this program's UInfoRepo)
    public io.reactivex.Observable switchCurrentRole(String uid, String appKey) {
        return protoExecutor.requestRx(new BindRoleProto(uid, appKey, null))
                .doOnNext(new io.reactivex.functions.Consumer() {
                    public void handleResult(BindRoleProto response) {
                        if (response != null && response.getResult().isSuccess()) {
                            try {
                                // Without an appKey, every stored current-role mark for the uid is
                                // cleared; with one, only the mark under that appKey is cleared. A
                                // failure here is printed and does not stop the roles being cached
                                // and saved.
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
                                    // Roles returned without a uid are attributed to the uid that
                                    // was switched before they are saved.
                                    if (TextUtils.isEmpty(role.getUid())) {
                                        role.setUid(uid);
                                    }
                                    updateRoleSync(role);
                                }
                            }
                        }

                        // This check sits outside the success branch. The role list and own user
                        // info are refreshed whenever the switched uid is the logged-in user's,
                        // whatever the request returned.
                        if (uid != null && getUid() != null && uid.equals(getUid())) {
                            refreshRolesAsync();
                            getFacadeUserInfoTracker().refresh();
                            getFacadeUserInfoTracker().notifyChanged();
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleResult((BindRoleProto) o);
                    }
                })
                .flatMap(new io.reactivex.functions.Function() {
                    public io.reactivex.ObservableSource mapResponse(BindRoleProto response) {
                        return io.reactivex.Observable.just(new ApiResult<>(response.getResult(), response.getRoles()));
                    }

                    @Override
                    public Object apply(Object o) {
                        return mapResponse((BindRoleProto) o);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    // getCurrentUserDetail (getRoleList now reads the program's getMyRolesWithResult)
    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData getCurrentUserDetail() {
        return resetCurrentRole(uid, null);
    }

    // resetCurrentRole (the program's is queryRoleByUid)
    private LiveData resetCurrentRole(String uid, String appKey) {
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        LiveData<GetRoleListProto> live = protoExecutor.executeWithCallback(new GetRoleListProto(uid, appKey, null), new ProtoExecutor.ProtoCallback<GetRoleListProto>() {
            // (@Override dropped: not in this program's UInfoRepo)
            public void onResult(GetRoleListProto proto) {
                if (proto != null && proto.getResult().isSuccess()) {
                    // A failing clear is only logged, so the fetched roles below are still saved.
                    try {
                        // A null appKey clears the current role across all games of uid. Otherwise
                        // only that game's current role is cleared.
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
                        // Sorts a copy so the list held by the proto keeps its order.
                        roles = new ArrayList<>(roles);
                        Sdks.serviceIMSdk.getRoleService().sortRoles(roles);
                        for (RoleEntity role : roles) {
                            // Roles returned without a uid are stamped with the requested uid
                            // before saving.
                            if (TextUtils.isEmpty(role.getUid())) {
                                role.setUid(uid);
                            }
                            UInfoRepoImp.this.updateRoleSync(role);
                        }
                    }
                    // Local refresh and notification run only when the reset targets the signed-in
                    // uid. For other uids only the database is updated.
                    if (uid != null && UInfoRepoImp.this.getUid() != null && uid.equals(UInfoRepoImp.this.getUid())) {
                        UInfoRepoImp.this.refreshRolesAsync();
                        UInfoRepoImp.this.getFacadeUserInfoTracker().refresh();
                        UInfoRepoImp.this.getFacadeUserInfoTracker().notifyChanged();
                    }
                }
            }
        });
        live.observeForever(new Observer<GetRoleListProto>() {
            @Override
            public void onChanged(GetRoleListProto proto) {
                live.removeObserver(this);
                result.postValue(new ApiResult<>(proto.getResult(), proto.getData()));
            }
        });
        return result;
    }

    // handleMuteEntities, its last lines
    void handleMuteEntities_end() {
        if (!functionSwitch.isEmpty()){
            ServiceCenter.getInstance().getProfileService().updateProfiles(functionSwitch);
        }
        EventBusHelper.post(new MutedTargetsEvent(unSubIds));
    }
}
