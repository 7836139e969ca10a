/*
 * Manages one process-wide entry point to a live-room SDK that is loaded as a plugin: it loads the
 * plugin, initializes the SDK once, and then lets callers log in, enter or leave rooms and control
 * the room's video view. Callers pass their work as Runnables to initCCLivePlugin. These run right
 * away when everything is ready, or are queued while the plugin or SDK is still starting and run
 * after it finishes. When the plugin loads, the manager installs an IHostCC callback object so the
 * SDK can reach back into the app for login state, request signing, sharing, web views, float
 * windows and event tracking. Room entry reads the room and channel ids, closes any float player
 * and then calls the SDK. The manager also tracks isInLiveRoom and currentRoomAppKey for later
 * callbacks.
 */
package com.netease.gl.servicecc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.netease.cc.R;
import com.netease.gl.compfeed.utils.FloatLiveContext;
import com.netease.gl.compfeed.utils.FloatLiveSource;
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.host.libs.cc.CCGRoomSDKProxyHolder;
import com.netease.gl.host.libs.cc.CCLoginResultCallbackProxy;
import com.netease.gl.host.libs.cc.DsWebViewConfig;
import com.netease.gl.host.libs.cc.ICCGRoomSDKProxy;
import com.netease.gl.host.libs.cc.IHostCC;
import com.netease.gl.host.libs.cc.PermissionCallback;
import com.netease.gl.host.libs.cc.RedirectAuthProxyProxy;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.ChannelGetterHelper;
import com.netease.gl.service.base.util.FloatWindowPermissionUtil;
import com.netease.gl.service.pluginhost.PluginCallBack;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.event.AuthEvent;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicecc.event.LiveRoomAnimEndEvent;
import com.netease.gl.servicecc.event.OnExitLiveEvent;
import com.netease.gl.servicecc.model.GLInfoForCCDm;
import com.netease.gl.servicecc.repo.CCRepoHelper;
import com.netease.gl.servicecc.web.CCJsRegisterKt;
import com.netease.gl.servicecc.webfloatlive.HostWebFloatLiveManager;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.gl.serviceh5.webview.IWebViewLayoutProvider;
import com.netease.gl.serviceh5.webview.IWebViewPageProvider;
import com.netease.gl.serviceh5.webview.WebViewConfig;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.proto.GLActProto;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Lazily created singleton; it must exist before any AuthEvent is posted, because onEvent only
 * receives events once getInstance has registered it.
 */
public class CCLiveMananger {

    private static final String CLIENT_TYPE = "";

    private static final String PLATFORM = "";

    private static final String TAG = "";

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly constructed
     * instance to another thread.
     */
    private static volatile CCLiveMananger INSTANCE;
    /**
     * Set when the SDK asks the app to show its login screen; onEvent reads it so that a login
     * finished there is passed on to the SDK.
     */
    private boolean isLoginNeedNotifyToCc = false; // 登录成功后通知CC

    private String mCCToken;

    private CCGRoomSDKProxyHolder mProxyHolder;
    /**
     * Target set later through setRedirectAuthProxy; it may stay null, in which case
     * redirectAuthProxy answers false.
     */
    private RedirectAuthProxyProxy redirectAuthProxyWrapper;

    private String currentRoomAppKey;

    /**
     * Filled by initEnterCcAppConfig from the first matching item of config entry 146; stays null
     * if the config or a matching item is absent.
     */
    private AppConfigEntity enterCcAppConfig;

    /**
     * Fixed delegate handed to the SDK once at init time. It reads redirectAuthProxyWrapper on
     * every call, so setRedirectAuthProxy can change the target after the SDK is initialized.
     */
    private final RedirectAuthProxyProxy redirectAuthProxy = new RedirectAuthProxyProxy() {
        @Override
        public boolean openAppWithAuth(String url) {
            return redirectAuthProxyWrapper != null ? redirectAuthProxyWrapper.openAppWithAuth(url) : false;
        }
    };

    /**
     * Plugin-load state: Initing is true while startCCPlugin is pending, Inited is true after
     * onPluginLoaded. Both are volatile because the plugin callback may come on another thread.
     */
    private volatile boolean mCCPluginInited = false;

    private volatile boolean mCCPluginIniting = false;

    /**
     * SDK-init state, kept apart from the plugin flags: the plugin can be loaded while
     * initCCLiveSdk has not yet run or has failed.
     */
    private volatile boolean mCCLiveInited = false;

    private volatile boolean mCCLiveIniting = false;

    /**
     * One queue for callers that arrive while the plugin is loading or the SDK is initializing. It
     * is drained after a successful initCCLive and cleared without running on plugin error or SDK
     * init failure, so queued work is dropped in those cases.
     */
    private List<Runnable> mTasksAfterPluginInit = new CopyOnWriteArrayList<>();

    /**
     * Getting the float-live manager singleton here makes sure it exists as soon as this manager
     * does.
     */
    private CCLiveMananger() {
        HostWebFloatLiveManager.getInstance();
    }

    /**
     * Double-checked locking: the first check avoids locking once the instance exists, and the
     * second stops two threads from each creating one.
     */
    public static CCLiveMananger getInstance() {
        if (INSTANCE == null) {
            synchronized (CCLiveMananger.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CCLiveMananger();
                    // Registered only once, inside the creation branch, so repeated getInstance
                    // calls never register twice with the event bus.
                    EventbusUtil.register(INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Runs taskAfterInit once the SDK is initialized. If init is already done it runs at once; if
     * init is in progress it is queued; otherwise this call runs the init itself. After a
     * successful init the caller's task runs first and then every queued task. For example, if A
     * starts the init and B arrives during it, A's task runs, then B's, and the queue is cleared.
     * If initCCLiveSdk throws, neither flag is left set, so a later call tries again.
     */
    @SuppressLint("CheckResult")
    private void initCCLive(Context context, Runnable taskAfterInit) {
        if (mCCLiveInited) {
            if (taskAfterInit != null) {
                taskAfterInit.run();
            }
            return;
        } else if (mCCLiveIniting) {
            if (taskAfterInit != null) {
                mTasksAfterPluginInit.add(taskAfterInit);
            }
            return;
        } else {
            mCCLiveIniting = true;
            try {
                initCCLiveSdk(context);
                // Marked done even when initCCLiveSdk returned early because no proxy exists or
                // the SDK was already initialized, so this path is not tried again.
                mCCLiveInited = true;
                mCCLiveIniting = false;
                if (taskAfterInit != null) {
                    taskAfterInit.run();
                }
                for (Runnable task : mTasksAfterPluginInit) {
                    if (task != null) {
                        task.run();
                    }
                }
                mTasksAfterPluginInit.clear();
            } catch (Exception ignored) {
                mCCLiveIniting = false;
                mTasksAfterPluginInit.clear();
            }
        }
    }

    /**
     * Initializes the SDK through the plugin proxy, but only if a proxy exists and has not
     * initialized yet; the login callbacks passed in only write log lines.
     */
    private void initCCLiveSdk(Context context) {
        String TAG = Util.d("");
        LogUtil.i(TAG, Util.d(""));
        if (getCCRoomSdkProxy() == null || getCCRoomSdkProxy().hasInitSDK()) {
            LogUtil.w(TAG, Util.d(""));
            return;
        }
        getCCRoomSdkProxy().init(AppProfile.getContext(), Util.d(""),
                ChannelGetterHelper.Companion.getSInstance().getChannel(context), Util.d(""), Util.d(""), false, true,
                Sdks.serviceBaseSdk.buildConfigHelper().isTest(), redirectAuthProxy, new CCLoginResultCallbackProxy() {
                    @Override
                    public void onLoginCallBack(boolean isSuccess, int code, String msg) {
                        LogUtil.d(Util.d(""), Util.d("") + isSuccess + Util.d("") + code + Util.d("") + msg);
                    }

                    @Override
                    public void onBeLogoutNotify() {
                        LogUtil.d(Util.d(""), Util.d(""));
                    }

                    @Override
                    public void onUnLoginNotify() {
                        LogUtil.d(Util.d(""), Util.d(""));
                    }
                });
        // The SDK reports room-state changes through this callback, which clears isInLiveRoom;
        // enterRoom is the only place that sets it.
        getCCRoomSdkProxy().setRoomStateCallbak(() -> isInLiveRoom = false);
        // Runs only after a real SDK init, so the room-entry config is not loaded when init is
        // skipped.
        initEnterCcAppConfig();
        LogUtil.i(TAG, Util.d(""));
    }

    /**
     * Finds the first item in config entry 146 whose name matches and keeps it. It returns without
     * changes if the entry, its item list or a match is missing.
     */
    private void initEnterCcAppConfig() {
        AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(ContextProvider.getGlobalContext(), 146);
        if (configEntity == null) {
            return;
        }
        List<AppConfigEntity> itemList = configEntity.getItemList();
        if (itemList == null || itemList.size() <= 0) {
            return;
        }
        // Null items are skipped; the loop stops at the first matching name, so later duplicates
        // are ignored.
        for (AppConfigEntity entity : itemList) {
            if (entity != null && TextUtils.equals(entity.name, Util.d(""))) {
                enterCcAppConfig = entity;
                return;
            }
        }
    }

    /**
     * Full-string regex match; setLiveRemindAnchorCCID calls it only after its empty check, so
     * value is never null or empty here.
     */
    private boolean isInteger(String value) {
        String regular = Util.d("");
        Pattern pattern = Pattern.compile(regular);
        return pattern.matcher(value).matches();
    }

    /**
     * Set true by enterRoom and false by exitLiveRoom and the SDK's room-state callback. It is not
     * volatile and reflects only what this class has seen.
     */
    private boolean isInLiveRoom = false;

    public boolean isInLiveRoom() {
        return isInLiveRoom;
    }

    /**
     * Logs the app's user into the SDK. It first makes sure the plugin is ready, then needs an app
     * login, user and room repos, and an account of the supported kind. It then fetches a token
     * for the SDK and passes it with the account.
     */
    public void loginCC(Context context) {
        initCCLivePlugin(context, () -> {
            // Each missing step returns quietly, with no toast, so loginCC is a no-op for a
            // logged-out user.
            if (!isDsHasLogined() || RepoHelper.getUserRepos() == null) {
                return;
            }
            if (CCRepoHelper.getCCRepo() == null) {
                return;
            }
            // 非URS账号不支持CC互动直播间登录
            AuthRepo authRepo = RepoHelper.getAuthRepo();
            AuthEntity authEntity = authRepo != null ? authRepo.getLoggedInEntity() : null;
            if (authEntity == null || authEntity.isNotUrsAccount()) {
                return;
            }
            // The token request runs on an IO thread and its result is delivered on the main
            // thread. The token is kept in mCCToken, and the SDK login uses the account of the
            // currently logged-in entity.
            CCRepoHelper.getCCRepo().getTokenForCC().compose(Rx2Schedulers.observableIoToMain()).subscribe(result -> {
                if (result == null || !result.getResult().isSuccess()) {
                    return;
                }
                mCCToken = result.getSpecific();
                // The proxy is checked again here because the token arrives asynchronously.
                if (getCCRoomSdkProxy() != null) {
                    getCCRoomSdkProxy().loginCC(RepoHelper.getAuthRepo().getLoggedInEntity().getAccount(), mCCToken);
                }
            },
            throwable -> {
                throwable.printStackTrace();
                // On a failed token fetch, the toast depends on connectivity: a network-settings
                // message when offline, otherwise a busy-retry message.
                if (!NetworkUtil.isNetAvailable(context)) {
                    ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.servicecclive_c_c_live_mananger_network_connection_failed__please_check_your_network_settings));
                } else {
                    ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.servicecclive_c_c_live_mananger_the_system_is_busy__please_try_again_later_));
                }
            });
        });
    }

    /**
     * Skips the call when the SDK has no logged-in user, so calling it more than once is harmless.
     */
    public void logoutCC() {
        if (getCCRoomSdkProxy() != null && getCCRoomSdkProxy().isLogin()) {
            getCCRoomSdkProxy().logoutCC();
        }
    }

    private boolean isDsHasLogined() {
        return RepoHelper.getAuthRepo() != null && RepoHelper.getAuthRepo().isLogined();
    }


    /**
     * Clears isInLiveRoom even when no proxy exists, so the flag cannot stay set after the plugin
     * is gone.
     */
    public void exitLiveRoom() {
        if (getCCRoomSdkProxy() != null) {
            getCCRoomSdkProxy().exitRoom();
        }
        isInLiveRoom = false;
    }

    /**
     * Null until the plugin has loaded and set mProxyHolder, and also null if the holder returns
     * no SDK; callers check this before every SDK call.
     */
    @Nullable
    public ICCGRoomSDKProxy getCCRoomSdkProxy() {
        return mProxyHolder == null ? null : mProxyHolder.getCCLiveSdk();
    }

    /**
     * Same as the three-argument form with silence false, so a loading dialog and error toasts are
     * shown.
     */
    public void initCCLivePlugin(Context context, Runnable taskAfterInit) {
        initCCLivePlugin(context, taskAfterInit, false);
    }

    /**
     * Entry point for all SDK work. On the first call it shows a loading dialog unless silence is
     * set, starts the plugin and defers taskAfterInit until the plugin loads. Later calls either
     * report a missing SDK, go straight to initCCLive, or queue the task while loading is in
     * progress.
     */
    public void initCCLivePlugin(Context context, Runnable taskAfterInit, boolean silence) {
        // Deliberately empty branch: any sign that loading has started or finished skips the start
        // code and falls to the checks after it.
        if (mProxyHolder != null || mCCPluginInited || mCCPluginIniting) {
        } else {
            // The dialog must be shown on the main thread, so calls from other threads post it to
            // the main looper.
            if (!silence) {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    DialogMaker.showLoadingDialog(BaseActivityManager.getInstance().getCurrentActivity());
                } else {
                    MainThreadPoster.getInstance().post(() -> {
                        DialogMaker.showLoadingDialog(BaseActivityManager.getInstance().getCurrentActivity());
                    });
                }
            }
            // Set before startCCPlugin so that a call arriving during loading queues its task
            // instead of starting a second load.
            mCCPluginIniting = true;
            Sdks.servicePluginHostSdk.startCCPlugin(new PluginCallBack() {
                @Override
                public void onPluginLoaded() {
                    mCCPluginIniting = false;
                    mCCPluginInited = true;
                    if (!silence) {
                        DialogMaker.dismissProgressDialog();
                    }
                    // The holder is read only after load; if it is null, getCCRoomSdkProxy stays
                    // null and later silent calls still reach initCCLive, which initializes
                    // nothing.
                    mProxyHolder = CCGRoomSDKProxyHolder.getInstance();
                    // The host callbacks are installed only when the holder has none yet, so a
                    // host set earlier is kept.
                    if (mProxyHolder != null && mProxyHolder.getIHost() == null) {
                        mProxyHolder.setIHost(new IHostCC() {

                            @Override
                            public String getGLInfo() {
                                return getGLInfoForCCDm();
                            }

                            @Override
                            public Object generateActRequestInfo(String url) {
                                return generateActRequestInfoImpl(url);
                            }

                            @Override
                            public boolean isGLLogin() {
                                return isDsHasLogined();
                            }

                            @Override
                            public void loginCCFromGL() {
                                loginCC(AppProfile.getContext());
                            }

                            // Sets the flag on the singleton before opening login, so the
                            // AuthEvent that follows a successful login makes onEvent call
                            // loginCC.
                            @Override
                            public void startLoginActivity(Context context) {
                                getInstance().isLoginNeedNotifyToCc = true;
                                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(BaseActivityManager.getInstance().getCurrentActivity()));
                            }

                            @Override
                            public boolean isCurrentLoginSupport() {
                                return isCurrentLoginSupport(true);
                            }

                            /**
                             * 非URS账号不支持CC互动直播间登录
                             */
                            @Override
                            public boolean isCurrentLoginSupport(boolean withToast) {
                                // Supported only when a logged-in entity exists and is not a
                                // non-URS account. With withToast, an unsupported result shows a
                                // toast using the context given to initCCLivePlugin.
                                boolean isSupport = false;
                                AuthRepo authRepo = RepoHelper.getAuthRepo();
                                AuthEntity authEntity = authRepo != null ? authRepo.getLoggedInEntity() : null;
                                if (authEntity != null && !authEntity.isNotUrsAccount()) {
                                    isSupport = true;
                                }
                                if (!isSupport && withToast) {
                                    ToastUtil.showToast(context, Util.d(""));
                                }
                                return isSupport;
                            }

                            @Override
                            public void onClickRoomShareButton(String backgroundUrl, String androidTitle, String androidJsonUrl) {
                                Sdks.compFeedSdk.matchSubjectShareHelper().doShare(backgroundUrl, androidTitle, androidJsonUrl);
                            }

                            @Override
                            public void launchWeb(Context context, String url) {
                                Sdks.compFeedSdk.getGameDetailVisitLocationHelper().checkGameDetailLog(url, IGameDetailVisitLogHelper.FROM_CCSDK);
                                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url);
                            }

                            // Called off the main thread. It uses the most recent auth entity, not
                            // the logged-in one, and passes an empty token when there is none.
                            @WorkerThread
                            @Override
                            public String setUrsWebTicketProxy(String unWrappedUrl, String glPath) {
                                AuthRepo authRepo = RepoHelper.getAuthRepo();
                                AuthEntity authEntity = null;
                                if (authRepo != null) {
                                    authEntity = authRepo.getRecentAuthEntity();
                                }
                                return Sdks.serviceAccountSdk.URS().getWebTicketRecommendUrl(unWrappedUrl, glPath, Util.d(""), authEntity != null ? authEntity.getUrsAuthedToken() : "");
                            }

                            @Override
                            public void onRoomAnimFinished() {
                                EventbusUtil.post(new LiveRoomAnimEndEvent());
                            }

                            @Override
                            public boolean isExitRoomFloatEnable() {
                                return Sdks.compFeedSdk.floatVideoManager().isExitRoomFloatEnable();
                            }

                            @Override
                            public boolean isFloatWindowEnable() {
                                return Sdks.compFeedSdk.floatVideoManager().isFloatVideoEnable();
                            }

                            @Override
                            public void updateExitRoomFloatEnable(boolean enable) {
                                Sdks.compFeedSdk.floatVideoManager().updateExitRoomFloatEnable(enable);
                            }

                            @Override
                            public void trackEvent(String eventName, Map<String, Object> attrs) {
                                trackEventImpl(eventName, attrs);
                            }

                            @Override
                            public void closeFloatLiveWindow() {
                                Sdks.compFeedSdk.floatVideoManager().hideFloatLive();
                            }

                            @Override
                            public void openFloatLiveWindow(FrameLayout videoView, int width, int height) {
                                Sdks.compFeedSdk.floatVideoManager().showFloatLive(videoView, width, height);
                            }

                            // Tags the float window as coming from room exit and attaches
                            // currentRoomAppKey, which is the key given to the last enterRoom.
                            @Override
                            public void openFloatLiveWindowWithRoomInfo(FrameLayout videoView, int width, int height,
                                                                        int anchorId, int channelId, int roomId, int authorId, int ccId) {
                                Sdks.compFeedSdk.floatVideoManager().showFloatLive(
                                        videoView, width, height, new FloatLiveContext(FloatLiveSource.EXIT_ROOM,
                                                anchorId, channelId, roomId, authorId, ccId, currentRoomAppKey));
                            }

                            @Override
                            public void openGodlikeHomePage(String uid) {
                                Sdks.compFeedSdk.startHomePageActivity(BaseActivityManager.getInstance().getWelcomeActivity(), uid);
                            }

                            // The permission result is forwarded only when the SDK passed a
                            // callback; the Kotlin lambda must return Unit to match its function
                            // type.
                            @Override
                            public void requestFloatWindowPermission(PermissionCallback callback) {
                                Activity activity = BaseActivityManager.getInstance().getCurrentActivity();
                                FloatWindowPermissionUtil.INSTANCE.requestPermission(activity,
                                        it -> {
                                            if (callback != null) {
                                                callback.onResult(it);
                                            }
                                            return kotlin.Unit.INSTANCE;
                                        });
                            }

                            @Override
                            public boolean hasFloatWindowPermission() {
                                return FloatWindowPermissionUtil.INSTANCE.checkPermission();
                            }

                            @Override
                            public boolean isInterceptUrl(String url) {
                                return Sdks.serviceH5Sdk.glUrlInterceptorHelper().canIntercept(url);
                            }

                            @Override
                            public void openGameCard(String paramsJson, String from) {
                                sendGameCardLog(Util.d(""), paramsJson, from);
                                Sdks.serviceIMSdk.ccOpenGameCard(paramsJson, from);
                            }

                            @Override
                            public void exposeGameCardIcon(String paramsJson, String from) {
                                sendGameCardLog(Util.d(""), paramsJson, from);
                            }

                            @Override
                            public void onExitLive(boolean isExitFromFloat) {
                                EventbusUtil.post(new OnExitLiveEvent(isExitFromFloat));
                            }

                            // Builds a web view on the current activity whose layout and page
                            // names come from the SDK's config at the time they are read.
                            @Override
                            public View createWebView(DsWebViewConfig config) {
                                Activity currentActivity = BaseActivityManager.getInstance().getCurrentActivity();
                                GlWebViewBase web = Sdks.serviceH5Sdk.provideWebView(currentActivity, config.getUrl(), null, new WebViewConfig(new IWebViewLayoutProvider() {
                                    @Nullable
                                    @Override
                                    public String layout() {
                                        return config.getLayout();
                                    }
                                }, new IWebViewPageProvider() {
                                    @Nullable
                                    @Override
                                    public String page() {
                                        return config.getPage();
                                    }
                                }, null));
                                // JS functions are registered before loadUrl so the page can call
                                // them from its first script.
                                CCJsRegisterKt.registerJsFunction(web, config);
                                web.loadUrl(config.getUrl());
                                return web;
                            }
                        });
                    }
                    // Runs after the holder and host are set, so the SDK init inside sees the
                    // installed host.
                    initCCLive(context, taskAfterInit);
                }

                // Load failure clears the Initing flag but leaves Inited false, so the next call
                // starts a fresh load; tasks queued meanwhile are dropped.
                @Override
                public void onError(String error) {
                    LogUtil.d(Util.d(""), error);
                    mCCPluginIniting = false;
                    mTasksAfterPluginInit.clear();
                    if (!silence) {
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showToast(context, Util.d(""));
                    }
                }
            });
            return;
        }
        // Plugin loaded but no SDK proxy: only non-silent calls toast and stop. Silent calls go on
        // to initCCLive, which skips the SDK init and still runs the task.
        if (mCCPluginInited && getCCRoomSdkProxy() == null && !silence) {
            ToastUtil.showToast(context, Util.d(""));
            return;
        }
        // Plugin ready: go straight to the SDK init and the task.
        if (mCCPluginInited) {
            initCCLive(context, taskAfterInit);
            return;
        }
        // Loading is still pending: queue the task for initCCLive to run after load. A null task
        // is not queued.
        if (taskAfterInit != null && mCCPluginIniting) {
            mTasksAfterPluginInit.add(taskAfterInit);
            return;
        }
    }

    public void releaseFloatWindowPlayer() {
        LogUtil.i(Util.d(""), Util.d("") + getCCRoomSdkProxy());
        if (getCCRoomSdkProxy() != null) {
            getCCRoomSdkProxy().releaseFloatWindowPlayer();
        }
    }

    private void setCCLog() {
    }

    /**
     * Builds a tracking event from a game-card JSON string. The game id, name and type are nested
     * as one JSON string, next to the source and abstract fields.
     */
    private void sendGameCardLog(String event, String py_params, String from) {
        String ccGameId = Util.d("");
        String ccGameName = Util.d("");
        String ccGameType = Util.d("");
        try {
            JSONObject jsonObject = new JSONObject(py_params);
            String game_abstract = jsonObject.optString(Util.d(""));
            // getInt throws when the id is missing or not a number; the empty catch then drops the
            // whole event without logging.
            int gameId = jsonObject.getInt(ccGameId);
            String gameName = jsonObject.optString(ccGameName);
            String gameType = jsonObject.optString(ccGameType);
            JSONObject object = new JSONObject();
            object.put(ccGameId, gameId);
            object.put(ccGameName, gameName);
            object.put(ccGameType, gameType);
            // The tracker map gets the caller's source, the abstract and the nested game JSON as a
            // string.
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), from);
            builder.putWithoutEmpty(Util.d(""), game_abstract);
            builder.putWithoutEmpty(Util.d(""), object.toString());
            Sdks.serviceLogSdk.eventTracker().trackEvent(event, builder.build());
        } catch (Exception e) {
        }
    }

    /**
     * Sends an SDK-reported event through the app's tracker after stringifying its attributes. An
     * empty event name only logs a warning, and any exception is logged instead of thrown.
     */
    private void trackEventImpl(String event, Map<String, Object> attrs) {
        final String TAG = Util.d("");
        try {
            if (TextUtils.isEmpty(event)) {
                LogUtil.w(TAG, Util.d(""));
            } else {
                LogUtil.i(TAG, Util.d("") + event + Util.d("") + attrs);
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                if (attrs != null && !attrs.isEmpty()) {
                    Set<Map.Entry<String, Object>> entries = attrs.entrySet();
                    for (Map.Entry<String, Object> entry : entries) {
                        String key = entry.getKey();
                        Object val = entry.getValue();
                        // Null values are dropped and the rest are converted with String.valueOf.
                        // For example, {count: 3, tag: null} is tracked as {count: "3"}.
                        if (val != null) {
                            builder.put(key, String.valueOf(val));
                        }
                    }
                }
                Sdks.serviceLogSdk.eventTracker().trackEvent(event, builder.build());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, Util.d("") + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds request details for the SDK from the app's request builder: a proto whose api() is
     * the given path is signed with the logged-in uid and token when one exists. The result is a
     * map of URL, headers and account, or null if anything throws.
     */
    private Object generateActRequestInfoImpl(String path) {
        String TAG = Util.d("");
        try {
            GLBaseProto act = new GLActProto() {
                @Override
                public String api() {
                    return path;
                }
            };
            AuthRepo authRepo = RepoHelper.getAuthRepo();
            AuthEntity entity = authRepo != null ? authRepo.getLoggedInEntity() : null;
            String account = entity != null && entity.getUid() != null ? entity.getUid() : "";

            // With no logged-in entity, makeReq gets null and the account in the result is empty.
            GLClient.Req request = act.makeReq(entity != null ? new GLAuth.Authed.Builder().setUid(entity.getUid())
                    .setToken(entity.getToken()).build() : null);
            Map<String, String> headers = new HashMap<>();
            headers.put(Util.d(""), Util.d(""));
            String[] events = {
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
            };
            // Copies only the listed headers that the built request actually has, so absent ones
            // do not appear in the map as null.
            for (String ev : events) {
                String val = request.getHeader(ev);
                if (val != null) {
                    headers.put(ev, val);
                }
            }
            // buildUrl runs after makeReq so the URL reflects the request built for path.
            String url = request.buildUrl();
            Map<String, Object> map = new HashMap<>();
            map.put(Util.d(""), url);
            map.put(Util.d(""), headers);
            map.put(Util.d(""), account);
            LogUtil.i(TAG, Util.d("") + url + Util.d("") + account);

            return map;
        } catch (Exception e) {
            LogUtil.e(TAG, Util.d("") + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes identity data for the SDK to JSON: uid, main account, the club id from the square
     * cache (empty if unknown), device id and app version name.
     */
    private String getGLInfoForCCDm() {
        Pair<AppConfigEntity, ?> entityPair = Sdks.serviceFeedSdk.squareCache().getLogSquareInfo();
        String clubId = "";
        // The cache pair or its first entry may be missing, so the club id falls back to an empty
        // string.
        if (entityPair != null && entityPair.first != null) {
            clubId = entityPair.first.id;
        }
        GLInfoForCCDm ccDmInfo = new GLInfoForCCDm(RepoHelper.getUid(),
                RepoHelper.getMainAccount(),
                clubId,
                YXFDeviceInfo.getDeviceId(),
                AppUtils.getAppVersionName(AppProfile.getContext())
        );

        return JsonUtil.toJsonString(ccDmInfo);
    }

    /**
     * Like recoverVideoView and setPlayerViewLayoutParam, this passes straight to the SDK and does
     * nothing before the plugin has loaded.
     */
    public void muteVideoView(boolean mute) {
        if (getCCRoomSdkProxy() != null) {
            getCCRoomSdkProxy().muteVideoView(mute);
        }
    }

    /**
     * Exceptions from the SDK are printed and swallowed so that app foreground and background
     * handling never fails here.
     */
    public void onAppStateChanged(boolean isAppForeground) {
        try {
            if (getCCRoomSdkProxy() != null) {
                getCCRoomSdkProxy().onAppStateChanged(isAppForeground);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread. Only a logged-in event that follows a login the SDK requested
     * starts loginCC; other auth events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthEvent event) {
        if (isLoginNeedNotifyToCc && event.isLoggedIn()) {
            LogUtil.i(Util.d(""),
                    Util.d(""));
            loginCC(AppProfile.getContext());
            // Cleared after loginCC is started, so one requested login is passed on only once. A
            // cancelled login leaves the flag set until the next logged-in event.
            isLoginNeedNotifyToCc = false;
        }
    }

    public void recoverVideoView(boolean enableAudio) {
        if (getCCRoomSdkProxy() != null) {
            getCCRoomSdkProxy().recoverVideoView(enableAudio);
        }
    }

    /**
     * The id is used only when it is non-empty, matches isInteger and an SDK proxy exists;
     * otherwise the call is ignored.
     */
    public void setLiveRemindAnchorCCID(String anchorCCID, boolean isRemindAnchor) {
        if (!TextUtils.isEmpty(anchorCCID) && isInteger(anchorCCID) && getCCRoomSdkProxy() != null) {
            getCCRoomSdkProxy().setLiveRemindAnchorCCID(Integer.parseInt(anchorCCID), isRemindAnchor);
        }
    }

    public void setPlayerViewLayoutParam(int currentViewWidth, int videoPlayerWidth) {
        if (getCCRoomSdkProxy() != null) {
            getCCRoomSdkProxy().setPlayerViewLayoutParam(currentViewWidth, videoPlayerWidth);
        }
    }

    /**
     * Changes the target of redirectAuthProxy; passing null makes it return false.
     */
    public void setRedirectAuthProxy(RedirectAuthProxyProxy proxy) {
        this.redirectAuthProxyWrapper = proxy;
    }

    /**
     * Looks up the live info for a channel and, if the result is successful and non-null, opens
     * the room with default hints: no tip, no task, empty app key and default CCRoomExtParams.
     */
    @SuppressLint("CheckResult")
    public void viewRoomWithRoomType(Context context, String roomId, String channelId, int fromType, String from) {
        CCRepoHelper.getCCRepo().getCCLiveInfoWithChannelId(channelId).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<GLResult<CCLiveEntity>>() {
            @Override
            public void accept(GLResult<CCLiveEntity> glResult) throws Exception {
                // A failed or empty lookup returns quietly without a toast.
                if (!glResult.isSuccess()) {
                    return;
                }
                if (glResult.getSpecific() == null) {
                    return;
                }
                CCLiveEntity entity = glResult.getSpecific();
                viewRoomWithHints(context, entity, "", fromType, from, "", null, new CCRoomExtParams());
            }
        });
    }

    /**
     * Opens a room once the plugin and SDK are ready. taskAfterInit runs first, then the ids are
     * checked, then audio focus is taken and enterRoom is called.
     */
    @SuppressLint("CheckResult")
    public void viewRoomWithHints(Context context, CCLiveEntity liveEntity, String tip, int fromType, String IMFrom, String roomAppKey, Runnable taskAfterInit, CCRoomExtParams extParams) {
        initCCLivePlugin(context, () -> {
            if (taskAfterInit != null) {
                taskAfterInit.run();
            }
            setCCLog();
            String roomId = liveEntity.getRoomId();
            String channelId = liveEntity.getChannelId();
            String ccId = liveEntity.getCcId();
            String gameType = liveEntity.getGameType();
            // Room and channel ids must be non-empty and digits after trimming. Otherwise the
            // caller's tip is shown, or a default not-started message when the tip is empty, and
            // no room is opened.
            if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(channelId)
                    || !StringUtil.isDigital(roomId.trim()) || !StringUtil.isDigital(channelId.trim())) {
                if (TextUtils.isEmpty(tip)) {
                    ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.servicecclive_c_c_live_mananger_the_host_hasn_t_started_yet__please_come_back_later__));
                } else {
                    ToastUtil.showToast(context, tip);
                }
                return;
            }
            // Takes the audio focus before the room opens, so that other players pause; the room
            // itself does not follow later focus changes.
            AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.requestAudioFocus(focusChange -> {
                }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            // Reached only with validated ids, so the trimmed parses in enterRoom get digit
            // strings.
            enterRoom(fromType, IMFrom, roomAppKey, extParams, roomId, channelId, ccId, gameType);
        });
    }

    /**
     * Performs the entry itself: closes any float player, records the app key, works out an entry
     * keyword and calls the SDK. When no IM source is given, it also tracks where the call came
     * from.
     */
    private void enterRoom(int fromType, String IMFrom, String roomAppKey, CCRoomExtParams extParams, String roomId, String channelId, String ccId, String gameType) {
        // Done before entering so the float player and the new room do not play together.
        closeFloatWindowBeforeEnterRoom();

        // Kept for openFloatLiveWindowWithRoomInfo, which attaches it when the room later shrinks
        // to a float window.
        currentRoomAppKey = roomAppKey;

        String enterRoomKeyword;
        // With no IM source, the keyword is a fixed prefix plus the current activity's page key;
        // otherwise the source is used as given.
        if (StringUtil.isEmptyOrNull(IMFrom)) {
            Pair<String, String> pair = ActivityUtils.getPageKeyAndPageParam(BaseActivityManager.getInstance().getCurrentActivity());
            enterRoomKeyword = Util.d("") + pair.first;
        } else {
            enterRoomKeyword = IMFrom;
        }
        // Room and channel ids are parsed after trimming, matching the check in viewRoomWithHints;
        // ccId goes through StringUtil.stringToInt.
        getCCRoomSdkProxy().enterRoom(Integer.parseInt(roomId.trim()), Integer.parseInt(channelId.trim()),
                fromType, StringUtil.stringToInt(ccId),
                enterRoomKeyword,
                roomAppKey,
                extParams.getRoomDefaultTabId(), extParams.getEnterRoomOpenUrl(),
                extParams.getEnterRoomOpenUrlHalfScreen(), extParams.getEnterRoomOpenUrlBrowserRatio(),
                extParams.getCanSwipeExit(), extParams.getEnableEnterRoomAnim(), gameType);
        // Set only after the SDK call returns, so an exception from enterRoom leaves the flag
        // false.
        isInLiveRoom = true;
        // Entries without an IM source also track the full call stack and keyword, which records
        // which code path opened the room.
        if (StringUtil.isEmptyOrNull(IMFrom)) {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            for (StackTraceElement element : stackTraceElements) {
                element.toString();
            }
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), Arrays.toString(stackTraceElements));
            builder.put(Util.d(""), enterRoomKeyword);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Acts only when a float-live context exists: it hides the window first and then releases the
     * SDK's float player.
     */
    private void closeFloatWindowBeforeEnterRoom() {
        if (Sdks.compFeedSdk.floatVideoManager().getFloatLiveContext() == null) {
            return;
        }
        LogUtil.i(Util.d(""), Util.d(""));
        Sdks.compFeedSdk.floatVideoManager().hideFloatLive();
        releaseFloatWindowPlayer();
    }

}
