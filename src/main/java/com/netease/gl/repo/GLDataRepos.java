/*
 * Builds and owns the app-wide repositories, and swaps the per-user ones whenever the login state
 * changes. init opens the home and auth databases and registers a login callback; initAuth then
 * starts the auth repo. That callback posts to the main thread, tears down the previous user with
 * unInitUser, and rebuilds the repositories through initUser or initAnonymUser. Per-user databases
 * are created once per uid and kept in a synchronized map, and each signed-in user's network
 * executors report invalid-token responses to the account SDK. On real logins a share-auth record
 * is written for IPC, and anonymous users get it cleared.
 */
package com.netease.gl.repo;

import org.reactivestreams.Publisher;
import io.reactivex.BackpressureStrategy;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.statemachine.FollowAndGameRoleFriendHelper;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedTaskLogger;
import com.netease.gl.compfeed.remote.GLRemoteUpdateManager;
import com.netease.gl.compfeed.search.helper.SseManager;
import com.netease.gl.coreim.socket.GodLikeChatHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.base.GLUserDBCache;
import com.netease.gl.service.base.db.ChatDatabase;
import com.netease.gl.service.base.db.HomeDatabase;
import com.netease.gl.service.base.db.UserDatabase;
import com.netease.gl.service.base.event.SyncStickerEvent;
import com.netease.gl.service.base.event.mkey.MkeyGuideToGlDialogEvent;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.proto.currency.QueryBalanceProto;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.serviceaccount.bean.ShareAuthBean;
import com.netease.gl.serviceaccount.db.IAuthDataBase;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.event.AuthEvent;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceim.helper.RevokeMessageHelper;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.gl.servicenet.executor.GLExecutorsService;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;
import com.netease.gl.serviceuser.proto.urs.GetShareTokenProto;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.serviceutils.MD5Util;
import com.netease.gl.ui.event.sync.SyncPushSettingEvent;
import com.netease.gl.ui.event.sync.SyncSilenceBindRoleEvent;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

public class GLDataRepos implements GlobalRepos {
    /**
     * Hot-patch redirect slot; methods that begin with PatchProxy.proxy return the patched result
     * and skip their own body whenever the proxy reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final GLExecutors executors;
    /**
     * Bound to the main looper, so login callbacks that arrive on any thread replace the user
     * repositories on the main thread, one after another.
     */
    private final Handler handler;
    /**
     * Both executor services come from DefaultExecutors.getInstance(); they are kept in separate
     * fields so user and chat databases and protocol executors are wired to their own named
     * service.
     */
    private final GLExecutorsService executors4User;
    private final GLExecutorsService executors4Chat;
    private final GLClient client;
    private HomeRepo home;
    /**
     * Replaced on every login change and set to null during unInitUser, so callers of
     * getGLUserRepos and getUid must handle null.
     */
    private GLUserRepos userRepos;
    /**
     * Keyed by uid and only ever added to, so switching back to an account reuses the databases
     * opened the first time; guarded by the lock taken in getUserDBCache.
     */
    private Map<String, GLUserDBCache> dbCacheHashMap = new HashMap<>();

    private ChatExtRepo chatExtRepo;
    private AuthRepo auth;
    /**
     * Shared by exportForIPC and clearForIPC: each disposes the pending chain before starting its
     * own, so only the latest export or clear can still run.
     */
    private Disposable exportForIpcDisposable;

    /**
     * Only stores dependencies; no repository exists until init runs, and no user until the auth
     * callback fires after initAuth.
     */
    public GLDataRepos(Context context, GLExecutors executors, GLClient client) {
        this.context = context;
        this.executors = executors;
        this.client = client;
        this.executors4User = DefaultExecutors.getInstance();
        this.executors4Chat = DefaultExecutors.getInstance();
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Fills in-memory caches after a real login: chat config, followed data and game center first,
     * then the signed-in user's full row from the user database, and robot data last.
     */
    private void buildDataCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81222, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.getServiceImSdk().cache().gameChatConfig().buildCache();
        Sdks.getServiceUserSdk().followedDataCache().buildCache();
        Sdks.getServiceGameCenterSdk().gameCenterCache().buildCache();
        // getUid also pushes the uid into the user-info cache, so this check refreshes that cache
        // before the row is queried.
        if (!TextUtils.isEmpty(getUid())) {
            try {
                UserInfoPojoDbFull dbUserInfo = userRepos.getDatabase().userInfoAQDao().queryFullSource(getUid());
                Sdks.getServiceUserSdk().userInfoCache().addUserCache(dbUserInfo);
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
        Sdks.getServiceImSdk().cache().robot().buildCache();
    }

    /**
     * Runs for anonymous users: drops any pending export, then clears the stored log token for the
     * other process. In test builds the success consumer reads the token back and logs it, so the
     * log shows what is left after clearing.
     */
    private void clearForIPC() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81216, new Class[0], void.class).isSupported) {
            return;
        }
        if (exportForIpcDisposable != null && !exportForIpcDisposable.isDisposed()) {
            exportForIpcDisposable.dispose();
        }
        exportForIpcDisposable = Rx2Creator.createFlowable(() -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81239, new Class[0], Boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            LogUtil.d(Util.d(""), Util.d(""));
            Sdks.getServiceIpcSdk().glProviderHelper().clearLogToken(AppProfile.getContext(), Util.d(""));
            return true;
        }).subscribe(flag -> {
            if (PatchProxy.proxy(new Object[]{flag}, null, changeQuickRedirect, true, 81238, new Class[]{Boolean.class}, void.class).isSupported) {
                return;
            }
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                String shareobj = Sdks.getServiceIpcSdk().glProviderHelper().readLogToken(AppProfile.getContext(), Util.d(""));
                LogUtil.d(Util.d(""), Util.d("") + shareobj);
            }
        }, e -> {
            if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 81237, new Class[]{Throwable.class}, void.class).isSupported) {
                return;
            }
            // A failed clear is only logged and is not retried.
            LogUtil.d(Util.d(""), "" + e.getMessage());
        });
    }

    /**
     * Executor without auth data, used for the home repo, the auth repo and the anonymous user.
     */
    private GLProtoExecutor createProtoExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81226, new Class[0], GLProtoExecutor.class);
        if (result.isSupported) {
            return (GLProtoExecutor) result.result;
        }
        return new GLProtoExecutor(client, executors, null);
    }


    /**
     * Signed-in executor: after each request it checks whether the server rejected the token and,
     * if so, hands the message to the login-invalid helper.
     */
    private GLProtoExecutor createUserProtoExecutor(GLExecutors executors, final GLAuth.Authed authed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{executors, authed}, this, changeQuickRedirect, false, 81227,
                new Class[]{GLExecutors.class, GLAuth.Authed.class}, GLProtoExecutor.class);
        if (result.isSupported) {
            return (GLProtoExecutor) result.result;
        }
        return new GLProtoExecutor(this.client, executors, authed) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onExecuted(GLBaseProto request) {
                if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 81246, new Class[]{GLBaseProto.class}, void.class).isSupported) {
                    return;
                }
                GLProtoResult result = request.getResult();
                // All four conditions must hold: handling is enabled, no SDK exempts this request,
                // the code equals INVALID_TOKEN, and isAfterLogin accepts the request's execute
                // time. A request that fails any one of them is ignored here.
                if (Sdks.getServiceAccount().loginInvalidHelper().isNeedHandle().get()
                        && !GLDataRepos.this.isIgnoreLoginInvalid(request)
                        && result.getCode() == AppCode.INVALID_TOKEN.getCode()
                        && Sdks.getServiceAccount().loginInvalidHelper().isAfterLogin(request.getExecuteTimeMillis())) {
                    Sdks.getServiceAccount().loginInvalidHelper().handle(result.getMessage());
                }
            }
        };
    }


    /**
     * Publishes a share-auth record for another process after a real login. It first checks any
     * stored record, then fetches a fresh share token, writes the JSON and logs in test builds;
     * the chain runs on the io scheduler.
     */
    private void exportForIPC() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81217, new Class[0], void.class).isSupported) {
            return;
        }
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        // Returns before touching the pending chain, so an earlier export or clear keeps running
        // when either dependency is missing.
        if (auth == null || uInfoRepo == null) {
            LogUtil.d(Util.d(""),
                    Util.d(""));
            return;
        }
        if (exportForIpcDisposable != null && !exportForIpcDisposable.isDisposed()) {
            exportForIpcDisposable.dispose();
        }
        AuthEntity loggedInEntity = auth.getLoggedInEntity();
        // The pending chain has already been disposed at this point, so a missing or token-less
        // login ends with no export in flight.
        if (loggedInEntity == null || TextUtils.isEmpty(loggedInEntity.getToken())) {
            return;
        }
        exportForIpcDisposable = Rx2Creator.createFlowable(() -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{loggedInEntity}, null, changeQuickRedirect, true, 81236,
                    new Class[]{AuthEntity.class}, Boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            String allowLogShareAuth = Sdks.getServiceIpcSdk().glProviderHelper().readLogToken(AppProfile.getContext(), Util.d(""));
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                String logToken = Sdks.getServiceIpcSdk().glProviderHelper().readLogToken(AppProfile.getContext(), Util.d(""));
                LogUtil.d(Util.d(""), Util.d("") + logToken);
            }
            // A stored record is only kept when the account MD5 and token MD5 both match and
            // enough lifetime remains. Every other case falls through, logs why, and clears the
            // record before a new one is requested.
            if (!TextUtils.isEmpty(allowLogShareAuth)) {
                ShareAuthBean bean = JsonUtil.fromJson(allowLogShareAuth, ShareAuthBean.class);
                if (bean != null && TextUtils.equals(MD5Util.getMD5Str(loggedInEntity.getAccount()), bean.ursMd5)) {
                    if (TextUtils.equals(MD5Util.getMD5Str(loggedInEntity.getUrsAuthedToken()), bean.usrTokenMd5)) {
                        // the shared token stays valid for at least three more days
                        if ((bean.expireTime * 1000L - System.currentTimeMillis()) >= 259200000L) {
                            // Throwing here ends the chain before flatMap runs, so no share-token
                            // request is made and the error consumer only logs the message.
                            throw new RuntimeException(Util.d(""));
                        }
                        LogUtil.d(Util.d(""), Util.d(""));
                    } else {
                        LogUtil.d(Util.d(""),
                                Util.d(""));
                    }
                } else {
                    LogUtil.d(Util.d(""),
                            Util.d(""));
                }
                LogUtil.d(Util.d(""), Util.d(""));
                Sdks.getServiceIpcSdk().glProviderHelper().clearLogToken(AppProfile.getContext(), Util.d(""));
                if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                    String logToken = Sdks.getServiceIpcSdk().glProviderHelper().readLogToken(AppProfile.getContext(), Util.d(""));
                    LogUtil.d(Util.d(""), Util.d("") + logToken);
                }
            }
            // Some share-auth sources stop the export here by the same throw-to-error route, so no
            // token is requested for them.
            if (TextUtils.equals(loggedInEntity.getShareAuthSource(), Util.d(""))) {
                throw new RuntimeException(Util.d(""));
            }
            LogUtil.d(Util.d(""), Util.d(""));
            return true;
        })
                .flatMap(flag -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{uInfoRepo, loggedInEntity, flag}, null, changeQuickRedirect, true,
                            81235, new Class[]{UInfoRepo.class, AuthEntity.class, Boolean.class}, Publisher.class);
                    if (result.isSupported) {
                        return (Publisher<GetShareTokenProto>) result.result;
                    }
                    // Turns the single share-token request into the Flowable stream; LATEST keeps
                    // only the newest item if downstream lags.
                    return uInfoRepo.getShareTokenProto(loggedInEntity.getUrsAuthedToken()).toFlowable(BackpressureStrategy.LATEST);
                })
                .map(proto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{loggedInEntity, proto}, this, changeQuickRedirect, false, 81234,
                            new Class[]{AuthEntity.class, GetShareTokenProto.class}, String.class);
                    if (patchResult.isSupported) {
                        return (String) patchResult.result;
                    }
                    // An unsuccessful or missing result aborts before anything is written, so the
                    // record already stored stays cleared.
                    if (proto.getResult() == null || !proto.getResult().isSuccess()) {
                        throw new RuntimeException(Util.d(""));
                    }
                    GetShareTokenProto.ShareTokenResult shareTokenResult = proto.getShareTokenResult();
                    // Nick and avatar come from whichever entity is logged in at this moment,
                    // while both MD5 fields come from the entity captured when the export started.
                    AuthEntity latestEntity = auth.getLoggedInEntity();
                    ShareAuthBean result = new ShareAuthBean();
                    result.ursDesensitizedAccount = shareTokenResult.username;
                    result.ursSourceProduct = Util.d("");
                    result.ursMd5 = MD5Util.getMD5Str(loggedInEntity.getAccount());
                    result.usrTokenMd5 = MD5Util.getMD5Str(loggedInEntity.getUrsAuthedToken());
                    result.sourceAppType = "";
                    result.nickName = latestEntity.getNick();
                    result.avatarUri = latestEntity.getIcon();
                    result.ursTicket = shareTokenResult.shareToken;
                    result.expireTime = shareTokenResult.expireTime;
                    String shareAuthStr = JsonUtil.toJsonString(result);
                    if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                        LogUtil.d(Util.d(""), Util.d("") + shareAuthStr);
                    }
                    // The JSON string is both written for the other process and emitted, so the
                    // success consumer can read it back in test builds.
                    Sdks.getServiceIpcSdk().glProviderHelper().writeLogToken(AppProfile.getContext(), Util.d(""), shareAuthStr);
                    return shareAuthStr;
                })
                .subscribeOn(Schedulers.io())
                .subscribe(flag -> {
                    if (PatchProxy.proxy(new Object[]{flag}, null, changeQuickRedirect, true, 81233, new Class[]{String.class}, void.class).isSupported) {
                        return;
                    }
                    if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                        String shareobj = Sdks.getServiceIpcSdk().glProviderHelper().readLogToken(AppProfile.getContext(), Util.d(""));
                        LogUtil.d(Util.d(""), Util.d("") + shareobj);
                    }
                }, e -> {
                    if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 81232, new Class[]{Throwable.class}, void.class).isSupported) {
                        return;
                    }
                    LogUtil.d(Util.d(""), "" + e.getMessage());
                });
    }

    /**
     * Switches to the anonymous user: it takes databases from the cache under a fixed key and
     * builds user repos with no uid or auth. It then drops topic cache, revoke-message state, the
     * chat socket and the login role, clears the IPC record, and resets the admin preferences.
     */
    private void initAnonymUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81223, new Class[0], void.class).isSupported) {
            return;
        }
        GLUserDBCache dbCache = getUserDBCache(Util.d(""));
        userRepos = new GLUserRepos(context, executors4User, createProtoExecutor(), "", null, dbCache.getUserDatabase());
        userRepos.initAnonymUser();
        userRepos.getUInfoRepo().cleanLoginUserTopicCache();
        RevokeMessageHelper.release();
        GodLikeChatHelper.getInstance().close();
        Sdks.getServiceUserSdk().currentRoleDataCache().clearLoginRole();
        clearForIPC();
        Sdks.getServiceLogSdk().commonHelper().updateUserPropertiesOnAnonym();
        updateAdminData();
    }

    /**
     * Builds the repositories for any auth state. The SDK caches, sync events, chat socket and IPC
     * export follow only for a real login, so a restored or non-real state gets repositories
     * alone.
     */
    private void initUser(GLAuthState<UserInfo> authState) {//初始化登录用户
        if (PatchProxy.proxy(new Object[]{authState}, this, changeQuickRedirect, false, 81219, new Class[]{GLAuthState.class}, void.class).isSupported) {
            return;
        }
        // 1. 数据库
        // 2. repo层
        initUserRepo(authState);
        if (authState.isRealLogin()) {
            // 1. im 配置预缓存
            // 2. 本地数据预缓存
            buildDataCache();
            EventbusUtil.post(new SyncPushSettingEvent());
            notifyRefreshBookGame();
            RevokeMessageHelper.release();
            RevokeMessageHelper.init();
            GodLikeChatHelper.getInstance().init(AppProfile.getContext());
            OrderEventHelper.getInstance().toDo(new MkeyGuideToGlDialogEvent(), Util.d(""));
            EventbusUtil.post(new SyncSilenceBindRoleEvent());
            // Runs after the caches and sync events are started, so it reads the auth entity in
            // effect for this login.
            exportForIPC();
            Sdks.getServiceLogSdk().commonHelper().updateUserPropertiesOnAuth();
            FollowAndGameRoleFriendHelper.INSTANCE.init();
            EventbusUtil.post(new SyncStickerEvent());
            GlobalSettingHelper.initMsgFloatNotifySetting();
        }
    }

    /**
     * Creates user and chat repositories for the uid that share one cached database pair. Each
     * repository gets its own protocol executor built with the same authed credentials, on its
     * matching executor service.
     */
    private void initUserRepo(GLAuthState<UserInfo> authState) {
        if (PatchProxy.proxy(new Object[]{authState}, this, changeQuickRedirect, false, 81220, new Class[]{GLAuthState.class}, void.class).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + authState.isRealLogin());
        // exitNgPush acts on whatever user repos are current at this point, before the new ones
        // are assigned below.
        if (MinorHelper.isMinorMode()) {
            exitNgPush();
        }
        GLAuth authModel = authState.getAuth();
        final GLAuth.Authed authed = (GLAuth.Authed) authModel.getAuthed();
        String uid = authModel.getUid();
        GLUserDBCache dbCache = getUserDBCache(uid);
        UserDatabase database = dbCache.getUserDatabase();
        GLProtoExecutor glProtoExecutor = createUserProtoExecutor(executors4User, authed);
        userRepos = new GLUserRepos(context, executors4User, glProtoExecutor, uid, authed, database);
        userRepos.init(authState.isRealLogin(), authState.getUserInfo());
        ChatDatabase chatDatabase = dbCache.getChatDatabase();
        // A second executor is created, not shared, so chat requests run on the chat executor
        // service while still triggering the same invalid-token check.
        glProtoExecutor = createUserProtoExecutor(executors4Chat, authed);
        chatExtRepo = new ChatExtRepo(context, executors4Chat, chatDatabase, glProtoExecutor, uid);
        chatExtRepo.init(authState.isRealLogin());
    }

    private void notifyRefreshBookGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81221, new Class[0], void.class).isSupported) {
            return;
        }
        Intent intentRefreshGames = new Intent(Util.d(""));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentRefreshGames);
    }

    /**
     * Tears down the current user. Push exit runs first because it needs userRepos, and each field
     * is set to null before unInit so getters already return null during teardown.
     */
    private void unInitUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81225, new Class[0], void.class).isSupported) {
            return;
        }
        exitNgPush();
        GLUserRepos glUserRepos = userRepos;
        userRepos = null;
        if (glUserRepos != null) {
            glUserRepos.unInit();
        }
        ChatExtRepo chatExtRepo2 = chatExtRepo;
        chatExtRepo = null;
        if (chatExtRepo2 != null) {
            chatExtRepo2.unInit();
        }
    }

    /**
     * Writes blank values to two preference keys so nothing stays stored under them after
     * switching to anonymous.
     */
    private void updateAdminData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81224, new Class[0], void.class).isSupported) {
            return;
        }
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), "");
        GlSharePreferencesUtil.putString(AppProfile.getContext(), Util.d(""), "");
    }

    /**
     * Does nothing when no user repos or no UInfoRepo exist.
     */
    public void exitNgPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81218, new Class[0], void.class).isSupported) {
            return;
        }
        GLUserRepos glUserRepos = getGLUserRepos();
        if (glUserRepos != null && glUserRepos.getUInfoRepo() != null) {
            glUserRepos.getUInfoRepo().exitNgpushProto();
        }
    }

    @Override
    public final AuthRepo getAuthRepo() {
        return auth;
    }

    @Override
    public ChatExtRepo getChatExtRepo() {
        return chatExtRepo;
    }

    @Override
    public final HomeRepo getHomeRepo() {
        return home;
    }

    @Override
    public final String getUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81230, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String uid = null;
        if (userRepos != null) {
            uid = userRepos.getUid();
        }
        Sdks.getServiceUserSdk().userInfoCache().setMyUid(uid);
        return uid;
    }


    /**
     * Returns null for an empty uid. Otherwise it returns the cached pair for that uid, or opens a
     * new user and chat database pair on first use and keeps it. The whole lookup holds the
     * instance lock, so two callers cannot create two pairs for one uid.
     */
    public GLUserDBCache getUserDBCache(String uid) {
        synchronized (this) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 81228,
                    new Class[]{String.class}, GLUserDBCache.class);
            if (result.isSupported) {
                return (GLUserDBCache) result.result;
            }
            if (TextUtils.isEmpty(uid)) {
                Log.e(Util.d(""), Util.d(""));
                return null;
            }
            GLUserDBCache dbCache = dbCacheHashMap.get(uid);
            if (dbCache == null) {
                UserDatabase database = new UserDatabase(AppProfile.getContext(), executors4User);
                ChatDatabase chatDatabase = new ChatDatabase(AppProfile.getContext(), executors4Chat);
                dbCache = new GLUserDBCache(database, chatDatabase);
                dbCacheHashMap.put(uid, dbCache);
            }
            return dbCache;
        }
    }

    public final GLUserRepos getGLUserRepos() {
        return this.userRepos;
    }

    @Override
    public UserRepos getUserRepos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81231, new Class[0], UserRepos.class);
        if (result.isSupported) {
            return (UserRepos) result.result;
        }
        // The cast works because GLUserRepos is returned through the UserRepos interface; the
        // result is null when no user is set up.
        return (UserRepos) getGLUserRepos();
    }

    /**
     * Must run before initAuth. It opens the home database and builds HomeRepo, then opens the
     * auth database if the account SDK provides one, and creates the auth repo with the login
     * callback.
     */
    public final void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81214, new Class[0], void.class).isSupported) {
            return;
        }
        HomeDatabase database = new HomeDatabase(context, executors);
        database.open();
        home = new HomeRepo(context, database, createProtoExecutor(), executors);

        IAuthDataBase authDatabase = Sdks.getServiceAccount().openAuthDataBase(context, executors);
        if (authDatabase != null) {
            authDatabase.open();
        }
        auth = Sdks.getServiceAccount().newAuthRepo(context, authDatabase, createProtoExecutor(), executors, new AuthRepo.LoginCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLogin(GLAuthState authValue) {
                if (PatchProxy.proxy(new Object[]{authValue}, this, changeQuickRedirect, false, 81243, new Class[]{GLAuthState.class}, void.class).isSupported) {
                    return;
                }
                // Posting keeps every login change on the main thread, in the order the callbacks
                // arrived.
                handler.post(() -> {
                    if (PatchProxy.proxy(new Object[]{authValue}, this, changeQuickRedirect, false, 81245, new Class[]{GLAuthState.class}, void.class).isSupported) {
                        return;
                    }
                    // The previous user is always torn down first. For a state other than Auth or
                    // Anonym nothing new is built, so the repo getters return null afterwards.
                    unInitUser();
                    switch (authValue.getState()) {
                        case Auth:
                            initUser(authValue);
                            break;
                        case Anonym:
                            initAnonymUser();
                            break;
                    }
                    // Only real logins publish the sticky AuthEvent, notify the auth repo and page
                    // lifecycle, and save the auth for remote updates. Auth and Anonym differ only
                    // in the flag passed to the helper and the event.
                    if (authValue.isRealLogin()) {
                        switch (authValue.getState()) {
                            case Auth:
                                Sdks.getServiceAccount().loginInvalidHelper().onRealLoginComplete(true);
                                EventbusUtil.postSticky(new AuthEvent(true));
                                PostFeedTaskLogger.post_feed_service_event(Util.d(""));
                                SseManager.INSTANCE.setGlAuth(authValue.getAuth());
                                break;
                            case Anonym:
                                Sdks.getServiceAccount().loginInvalidHelper().onRealLoginComplete(false);
                                EventbusUtil.postSticky(new AuthEvent(false));
                                PostFeedTaskLogger.post_feed_service_event(Util.d(""));
                                break;
                        }
                        auth.notifySetAuthValue(authValue);
                        PageLifeManager.INSTANCE.onLoginChange();
                        GLRemoteUpdateManager.INSTANCE.saveAuthed(authValue.getAuth());
                    }
                });
            }

            @Override
            public void doBeforeLogout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81244, new Class[0], void.class).isSupported) {
                    return;
                }
                // Runs before logout while the entity is still readable, blanking a home setting
                // whose key ends with that user's uid.
                AuthEntity authedEntity = auth.getLoggedInEntity();
                if (authedEntity != null) {
                    RepoHelper.getHomeRepo().updateSetting(Util.d("") + authedEntity.getUid(), "");
                }
            }
        });
    }

    /**
     * Starts the auth repo, which reports the login state through the callback registered in init;
     * before init has run, auth is null and the call does nothing.
     */
    public void initAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81215, new Class[0], void.class).isSupported) {
            return;
        }
        if (auth != null) {
            auth.init();
        }
    }

    /**
     * Returns true when any of the account, user, push or wallet SDKs exempts the request, or when
     * it is a balance query. The checks stop at the first SDK that answers true.
     */
    public boolean isIgnoreLoginInvalid(GLBaseProto proto) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 81229,
                new Class[]{GLBaseProto.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return Sdks.getServiceAccount().isIgnoreLoginInvalid(proto)
                || Sdks.getServiceUserSdk().isIgnoreLoginInvalid(proto)
                || Sdks.getServicePushSdk().isIgnoreLoginInvalid(proto)
                || Sdks.getServiceWalletSdk().isIgnoreLoginInvalid(proto)
                || proto instanceof QueryBalanceProto;
    }
}
