/*
 * Hosts the app's home screen. Static start helpers build Intents aimed at this activity and
 * attach tab, redirect, event and router extras; most use SINGLE_TOP|CLEAR_TOP, so an existing
 * instance receives them in onNewIntent. handleIntent reads those extras back, routes the data Uri
 * through GlRouter, opens an allowed redirect screen or the QR-scan flow, queues home-tab switches
 * as OrderEventHelper events, and hands MKey and OAuth requests to their SDKs. onCreate wires up
 * helpers that onDestroy releases and observes the stage LiveData that drives the fragment
 * container, while onAuth and onUnAuth start or reset per-login caches and loops. Most methods
 * first offer the call to Robust's PatchProxy and return early when a patch handles it.
 */
package com.netease.gl.ui.activity.welcome;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.app.log.AppStartLogHelper;
import com.netease.gl.business.teammanage.cache.AdminSyncFeedCache;
import com.netease.gl.business.teammanage.cache.GroupArchiveCache;
import com.netease.gl.compfeed.circle.activity.GameWikiActivity;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.helper.IncentiveContinuesSignInTaskCenter;
import com.netease.gl.compfeed.circle.helper.SquareHomeVideoAutoPlayHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoAutoContinuousPlayHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamTickHelper;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.post.util.PostLinkHelper;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter;
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter;
import com.netease.gl.compfeed.luckybag.LuckBagManager;
import com.netease.gl.compfeed.post.event.SyncFeedMediaProgressEvent;
import com.netease.gl.compfeed.search.helper.SearchSurveyHelper;
import com.netease.gl.compfeed.widget.drawer.GLDrawerLayout;
import com.netease.gl.compfeed.widget.drawer.GLSideBar;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.mkey.QrCodeCommandHelper;
import com.netease.gl.mkey.event.FinishMkeyEvent;
import com.netease.gl.mkey.migrate.IMkeyHelper;
import com.netease.gl.router.GlRouter;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.event.cc.UpdateLiveEvent;
import com.netease.gl.service.base.event.tab.CircleSubTabCheckEvent;
import com.netease.gl.service.base.event.tab.CircleTopTabCheckEvent;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.cc.NIMCCLiveManager;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.service.base.util.TraceInstallUtils;
import com.netease.gl.service.base.viewmodel.BlacklistAndMuteViewModel;
import com.netease.gl.service.runtime.cache.GLMemoryCache;
import com.netease.gl.service.sdk.base.event.tab.HomeTab;
import com.netease.gl.service.sdk.base.event.tab.HomeTabId;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceupdate.IAppUpdateHandler;
import com.netease.gl.serviceuser.db.entity.AdminSyncFeedEntity;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.ui.activity.vm.WelcomeActivityVM;
import com.netease.gl.ui.activity.welcome.handler.BackPressedHandler;
import com.netease.gl.ui.activity.welcome.handler.EventHandler;
import com.netease.gl.ui.activity.welcome.handler.MKeyHookHandler;
import com.netease.gl.ui.activity.welcome.handler.ReceiverHandler;
import com.netease.gl.ui.activity.welcome.handler.ServiceHandler;
import com.netease.gl.ui.activity.welcome.handler.UrlSignatureHandler;
import com.netease.gl.ui.event.LogMkeyQuickStartResultEvent;
import com.netease.gl.ui.helper.DelayHandleIntentHelper;
import com.netease.gl.ui.helper.ScreenshotManager;
import com.netease.gl.ui.helper.YiWanTuanHelper;
import com.netease.gl.ui.util.HwChannelUtils;
import com.netease.gl.ui.viewmodel.WelcomeViewModel;
import com.netease.gl.util.MockSocketMessageHelper;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.ps.widget.Utils;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Uses fragment, glDrawerLayout, mCompositeDisposable, getStage and getDefaultViewModel without
 * declaring them, so they are inherited. GLSideBar is met by handing out the drawer layout.
 */
public class WelcomeActivity extends WelcomeActivityVM implements GLSideBar {
    /**
     * Null until onCreate assigns it from getViewModel.
     */
    public PostFeedViewModel postFeedViewModel;

    /**
     * Robust sets this when a patch for the class is loaded. Every PatchProxy.proxy call here
     * passes it together with a per-method id so the patch can claim that one method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "";
    public static final String EXTRA_CIRCLE_SELECT_TAB = "";
    public static final String EXTRA_CIRCLE_SELECT_TOP_TAB = "";
    public static final String EXTRA_CIRCLE_SELECT_SECOND_TAB = "";

    public static final String EXTRA_REDIRECT_URL = "";
    public static final String EXTRA_SQUARE_ID = "";
    public static final String EXTRA_SQUARE_AUTO_SIGN = "";
    public static final String EXTRA_START_TYPE = "";
    public static final String EXTRA_EVENT_TO_DO_OBJECT = "";
    public static final String EXTRA_EVENT_TO_DO_PRE_LIST = "";
    public static final String HOME_TAB = "";
    public static final String REDIRECT_ACTIVITY = "";
    public static final String EXTRA_NOTIFY_PARAMS = "";

    public static final String EXTRA_WIKI_CONFIG = "";



    /**
     * Main-looper handler shared with the update and event handlers and the delayed-intent
     * helpers. onDestroy removes everything still pending on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final BackPressedHandler backPressedHandler = new BackPressedHandler(this);
    private ServiceHandler serviceHandler = new ServiceHandler();
    private ReceiverHandler receiverHandler = new ReceiverHandler();

    /**
     * Built from the handler field, which must therefore be declared first, because Java runs
     * field initializers in textual order. eventHandler below depends on the same order for
     * serviceHandler and appUpdateHandler.
     */
    private IAppUpdateHandler appUpdateHandler = Sdks.serviceUpdateSdk.newAppUpdateHandler(handler);
    private UrlSignatureHandler urlSignatureHandler = new UrlSignatureHandler();

    private EventHandler eventHandler = new EventHandler(this, handler,
            serviceHandler,
            appUpdateHandler);
    private MKeyHookHandler mKeyHookHandler = new MKeyHookHandler();
    /**
     * The auth observer in goToScanActivityPre writes this and its 10-second timeout reads it, to
     * learn whether login arrived in time.
     */
    private volatile boolean isAuthCompleted = false;
    private boolean hasUpdateLocation = false;

    /**
     * Deferred migration work built in the MKey success callback of onActivityResult. onPostResume
     * subscribes to it once and then clears it.
     */
    private Observable<Boolean> mMkeyMigrateObservable = null;

    /**
     * Data Uri of the most recent handled intent; traceInstall receives it.
     */
    private Uri mUri;

    /**
     * handleIntent fills this and the next two fields, and preHandleRedirect consumes them;
     * redirectAction and redirectActivity are nulled once acted on.
     */
    private String redirectAction;
    private Class redirectActivity;
    private Bundle redirectData;

    /**
     * Disposed in onDestroy. trackHwChannel adds to the inherited mCompositeDisposable, which is a
     * different container.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Home tab id last read by handleIndexToFragment; null when the intent names none.
     */
    @HomeTab
    private String homeTab;

    /**
     * 此集合中的延迟处理helper需要在onResume回调之后再进行handle
     */
    private List<DelayHandleIntentHelper> delayHandleIntentHelpers = new ArrayList<>();

    /**
     * Latches on the first window focus, so traceFirstInstall runs at most once per activity
     * instance.
     */
    private boolean hasTrace = false;

    // 供WelcomeActivity$1回调时分发stage
    static void dispatchStageFromObserver(WelcomeActivity activity, WelcomeViewModel.Stage stage, int containerId) {
        // Static form of the Robust gate: it passes null as the receiver and true as the static
        // flag.
        if (PatchProxy.proxy(new Object[]{activity, stage, new Integer(containerId)}, null, changeQuickRedirect, true, 133182, new Class[]{WelcomeActivity.class, WelcomeViewModel.Stage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activity.dispatchStage(stage, containerId);
    }

    /**
     * Forwards to the private onUpdateAuthReady, which reads the flag only to pass it to
     * PatchProxy and then starts the update handler's auth-ready observation.
     */
    public static void handleUpdateAuthReady(WelcomeActivity activity, Boolean isUpdateAuthReady) {
        activity.onUpdateAuthReady(isUpdateAuthReady);
    }

    /**
     * 启动首页，清除栈顶页面
     */
    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 133121, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        // SINGLE_TOP together with CLEAR_TOP finishes the screens above an existing instance and
        // delivers the Intent to it through onNewIntent instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startAndIndexToGame(Context context, String extractWuId, AppConfigEntity appConfigEntity, boolean magicWindowOpen) {
        if (PatchProxy.proxy(new Object[]{context, extractWuId, appConfigEntity, new Byte(magicWindowOpen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 133122, new Class[]{Context.class, String.class, AppConfigEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The first extra pairs a fixed Util.d key with a fixed Util.d value, unlike the
        // caller-supplied values that follow.
        intent.putExtra(Util.d(""), Util.d(""));
        intent.putExtra(Util.d(""), extractWuId);
        // The config is optional and the extra is left out when it is null. The cast selects the
        // Parcelable overload of putExtra.
        if (appConfigEntity != null) {
            intent.putExtra(Util.d(""), (Parcelable) appConfigEntity);
        }
        intent.putExtra(Util.d(""), magicWindowOpen);
        context.startActivity(intent);
    }

    public static void startToGameIndexAndSelectTab(Context context, String gamerWuId, String tabName) {
        if (PatchProxy.proxy(new Object[]{context, gamerWuId, tabName}, null, changeQuickRedirect, true, 133123, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Same launch pattern: a fixed marker extra, then the gamer id and the tab name exactly as
        // the caller gave them.
        intent.putExtra(Util.d(""), Util.d(""));
        intent.putExtra(Util.d(""), gamerWuId);
        intent.putExtra(Util.d(""), tabName);
        context.startActivity(intent);
    }



    public static void startToGameIndexAndRedirect(Context context, String tabName, String targetUrl, boolean magicWindowOpen) {
        if (PatchProxy.proxy(new Object[]{context, tabName, targetUrl, new Byte(magicWindowOpen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 133124, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The target URL and magic-window flag travel with the tab name. A null URL is still
        // stored under its key.
        intent.putExtra(Util.d(""), Util.d(""));
        intent.putExtra(Util.d(""), tabName);
        intent.putExtra(Util.d(""), targetUrl);
        intent.putExtra(Util.d(""), magicWindowOpen);
        context.startActivity(intent);
    }

    public static void startHomeTabWithSquareId(Context context, @HomeTab String homeTab, String squareId, String autoSignType) {
        if (PatchProxy.proxy(new Object[]{context, homeTab, squareId, autoSignType}, null, changeQuickRedirect, true, 133125, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // squareId and autoSignType may be null, as startWithTab passes them. Bundle stores the
        // key with a null value, so hasExtra on that key is true.
        intent.putExtra(Util.d(""), homeTab);
        intent.putExtra(Util.d(""), squareId);
        intent.putExtra(Util.d(""), autoSignType);
        context.startActivity(intent);
    }

    /** Brings the home screen up on the given home tab (no square, no auto sign). */
    public static void startWithTab(Context context, @HomeTab String homeTab) {
        startHomeTabWithSquareId(context, homeTab, null, null);
    }

    public static void startToGame(Context context, String tabName, AppConfigEntity appConfigEntity, boolean magicWindowOpen, String from, String logJson, String tabId, String localId) {
        if (PatchProxy.proxy(new Object[]{context, tabName, appConfigEntity, new Byte(magicWindowOpen ? (byte) 1 : (byte) 0), from, logJson, tabId, localId}, null, changeQuickRedirect, true, 133126, new Class[]{Context.class, String.class, AppConfigEntity.class, Boolean.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Like startAndIndexToGame but with more caller data. from, logJson, tabId and localId are
        // stored even when null.
        intent.putExtra(Util.d(""), Util.d(""));
        intent.putExtra(Util.d(""), tabName);
        intent.putExtra(Util.d(""), from);
        intent.putExtra(Util.d(""), magicWindowOpen);
        intent.putExtra(Util.d(""), logJson);
        if (appConfigEntity != null) {
            intent.putExtra(Util.d(""), (Parcelable) appConfigEntity);
        }
        intent.putExtra(Util.d(""), tabId);
        intent.putExtra(Util.d(""), localId);
        context.startActivity(intent);
    }

    public static void startAndRedirect(Context context, Uri uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 133129, new Class[]{Context.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The Uri travels as the Intent data, which handleIntent hands to GlRouter.
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static void startAndRedirect(Context context, Class clazz) {
        if (PatchProxy.proxy(new Object[]{context, clazz}, null, changeQuickRedirect, true, 133128, new Class[]{Context.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The Class goes in as a Serializable extra. handleIntent keeps a redirect Class only if
        // it is PostFeedActivity or the account SDK's game-role activity.
        intent.putExtra(Util.d(""), clazz);
        context.startActivity(intent);
    }

    public static void startFromNotify(Context context, GlRouterParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, null, changeQuickRedirect, true, 133130, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A non-Activity context has no task to join, so starting an activity from it needs
        // NEW_TASK. An Activity caller keeps its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // handleNgPushMsg routes a GlRouterParams extra through GlRouter when the intent is
        // handled.
        intent.putExtra(Util.d(""), params);
        context.startActivity(intent);
    }

    public static void startNewTask(Context context, @HomeTab String homeTabPage) {
        if (PatchProxy.proxy(new Object[]{context, homeTabPage}, null, changeQuickRedirect, true, 133131, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with a null map, which the overload skips.
        startNewTask(context, homeTabPage, null);
    }

    public static void startNewTask(Context context, @HomeTab String homeTabPage, Map<String, String> extra) {

        if (PatchProxy.proxy(new Object[]{context, homeTabPage, extra}, null, changeQuickRedirect, true, 133132, new Class[]{Context.class, String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Util.d(""), homeTabPage);
        if (extra != null && !extra.isEmpty()) {
            // Each map entry becomes a String extra under its own key, so an entry whose key
            // equals the home-tab key overwrites the tab put just above.
            for (Map.Entry<String, String> item : extra.entrySet()) {
                intent.putExtra(item.getKey(), item.getValue());
            }
        }
        //非Activity的context调用时，添加NEW_TASK
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        context.startActivity(intent);
    }

    public static void startWithEvent(Context context, Object event, String... eventIds) {
        if (PatchProxy.proxy(new Object[]{context, event, eventIds}, null, changeQuickRedirect, true, 133134, new Class[]{Context.class, Object.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        // There is no CLEAR_TOP here, so an existing instance comes forward with its back stack
        // kept. NEW_TASK lets any context call this.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        // The ids are copied into an ArrayList before one more fixed id is appended, because
        // Arrays.asList is fixed-size. For example, {a, b} becomes {a, b, X}, where X is the
        // Util.d value.
        List<String> list = new ArrayList<>(Arrays.asList(eventIds));
        list.add(Util.d(""));
        // startActivity only schedules the launch, so the activity is not yet resumed when the
        // event is handed to OrderEventHelper.
        OrderEventHelper.getInstance().toDo(event, list.toArray(new String[list.size()]));
    }

    public static void startWithEvent(Context context, Object event) {
        if (PatchProxy.proxy(new Object[]{context, event}, null, changeQuickRedirect, true, 133133, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        // Single-id form: the event is queued under one fixed Util.d id only.
        OrderEventHelper.getInstance().toDo(event, Util.d(""));
    }

    public static void startWithSquareEventStrict(Context context, boolean isUniqueTask, String squareTabId, Object obj, String... eventIds) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isUniqueTask ? (byte) 1 : (byte) 0), squareTabId, obj, eventIds}, null, changeQuickRedirect, true, 133135, new Class[]{Context.class, Boolean.TYPE, String.class, Object.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        // When true, NEW_TASK|CLEAR_TASK finishes every activity in the target task and starts a
        // fresh instance. When false, the existing instance is reused as in startWithEvent.
        if (isUniqueTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        // The square tab pair is added only for a non-empty squareTabId; both null and empty skip
        // it.
        if (!TextUtils.isEmpty(squareTabId)) {
            intent.putExtra(Util.d(""), Util.d(""));
            intent.putExtra(Util.d(""), squareTabId);
        }
        // Unlike startWithEvent, the event travels inside the Intent as a Serializable plus an id
        // array, the kinds of extras handleToDoEvent reads. A null or non-Serializable obj drops
        // the event and its ids.
        if (obj instanceof Serializable) {
            intent.putExtra(Util.d(""), (Serializable) obj);
            List<String> list = new ArrayList<>(Arrays.asList(eventIds));
            list.add(Util.d(""));
            intent.putExtra(Util.d(""), list.toArray(new String[list.size()]));
        }
        context.startActivity(intent);
    }

    public static void startAndIndexToForHomePage(Context context, @HomeTab String homeTab) {
        if (PatchProxy.proxy(new Object[]{context, homeTab}, null, changeQuickRedirect, true, 133127, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Util.d(""), homeTab);
        context.startActivity(intent);
    }

    @Override
    public boolean supportSwipeBack() {
        // The base class's swipe-to-go-back gesture is turned off for this screen.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 133136, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // glDrawerLayout is inherited and must be set here before onBackPressed or
        // getGLDrawerLayout read it.
        glDrawerLayout = findViewById(R.id.drawer_layout);
        // Registered with this activity as owner, so the dispatcher drops the callback when the
        // lifecycle is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedHandler);
        postFeedViewModel = getViewModel(PostFeedViewModel.class);
        logIntent(TAG, getIntent());
        initLogPageView();
        initAppLayoutListener();
        Sdks.getServiceNertcSdk().floatingTransfer().init(this);
        // These three registrations are undone in onDestroy in the same order: event handler,
        // service binding, then receivers.
        eventHandler.register();
        serviceHandler.bindService(this);
        receiverHandler.registerReceivers(this);
        urlSignatureHandler.registerUploadSignatureFail();
        // Only the launch intent goes through the MKey hook; onNewIntent does not call it for
        // later intents.
        mKeyHookHandler.tryHookIntentForMKey(this, getIntent());
        // The observer is tied to this lifecycle, so stage changes reach dispatchStage only while
        // the activity is at least started.
        getStage().observe(this, new WelcomeActivity$1(this));
        handleUpdateAuthReady(this, Boolean.TRUE);
        checkSkipWelcome();
        observeAuthForLog();
        reqPermission();
    }

    private void initLogPageView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk().serviceHelper().initPageManager();
    }

    private void reqPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Screenshot observation starts only when GLPermissionUtils.check returns true for both
        // permissions; otherwise this method does nothing else.
        if (GLPermissionUtils.check(this, new String[]{Util.d(""), Util.d("")})) {
            ScreenshotManager.getInstance(this).observerScreenShot();
        }
    }

    public static void logIntent(String prefix, Intent intent) {
        if (PatchProxy.proxy(new Object[]{prefix, intent}, null, changeQuickRedirect, true, 133139, new Class[]{String.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            LogUtil.i(TraceInstallUtils.TAG, prefix + Util.d(""));
            return;
        }
        // One line for the intent and its data Uri, then one per extra key. Values come from
        // Bundle.get untyped, so any extra type is printed through string concatenation.
        LogUtil.i(TraceInstallUtils.TAG, prefix + Util.d("") + intent + Util.d("") + intent.getData());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                LogUtil.i(TraceInstallUtils.TAG, prefix + Util.d("") + key + Util.d("") + extras.get(key));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Boolean methods use the result form of the gate: when a patch handles the call, its
        // boxed result is unboxed and returned instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 133173, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (!proxyResult.isSupported) {
            // Throttles the reset to once per 500 ms. A touch at 1000 ms sets the mark, touches up
            // to 1500 ms skip it, and one at 1501 ms resets again. Because the mark starts at 0,
            // the first touch always resets.
            if (System.currentTimeMillis() - postTouchEventTime > 500) {
                SquareHomeVideoAutoPlayHelper.INSTANCE.resetValuePlayStartTimeWhenStay();
                postTouchEventTime = System.currentTimeMillis();
            }
            // The continuous-play timer is started on every touch, not only on throttled ones,
            // before normal dispatch continues.
            VideoAutoContinuousPlayHelper.INSTANCE.startTimer();
            return super.dispatchTouchEvent(ev);
        }
        return ((Boolean) proxyResult.result).booleanValue();
    }

    /**
     * Wall-clock milliseconds of the last throttled reset, read and written only from
     * dispatchTouchEvent.
     */
    long postTouchEventTime = 0;

    // 根据参数决定是否输出默认dump信息和内存缓存，并推送模拟socket消息
    @Override
    public void dump(@NonNull String prefix, @Nullable FileDescriptor fd, @NonNull PrintWriter writer, @Nullable String[] args) {
        if (PatchProxy.proxy(new Object[]{prefix, fd, writer, args}, this, changeQuickRedirect, false, 133174, new Class[]{String.class, FileDescriptor.class, PrintWriter.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        String mockMessage = "";
        boolean skipSuperDump = false;
        boolean dumpMemoryCache = false;
        // Only args that start with the Util.d prefix are matched, each compared
        // case-insensitively. The message flag takes the following arg as its payload and is
        // ignored when it is the last arg; that following arg is still scanned as a flag itself.
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                String arg = args[i];
                if (arg.startsWith(Util.d(""))) {
                    if (Util.d("").equalsIgnoreCase(arg)) {
                        skipSuperDump = true;
                    } else if (Util.d("").equalsIgnoreCase(arg)) {
                        dumpMemoryCache = true;
                    } else if (Util.d("").equalsIgnoreCase(arg) && i < args.length - 1) {
                        mockMessage = args[i + 1];
                    }
                }
            }
        }
        if (!skipSuperDump) {
            super.dump(prefix, fd, writer, args);
        }
        if (dumpMemoryCache) {
            GLMemoryCache.get().dump(writer);
        }
        // Called on every dump, with the initial empty string when no message flag was given.
        MockSocketMessageHelper.INSTANCE.pushMessage(mockMessage);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        receiverHandler.onResume();
        appUpdateHandler.checkUpdateOnResume(this);
        reportNotificationPermission(false);
        // The queued intent helpers run last, after super.onResume and the receiver, update and
        // notification steps.
        resumeForDelayHandleIntentHelperist();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133153, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        eventHandler.unregister();
        serviceHandler.unBindService(this);
        receiverHandler.unRegisterReceivers(this);
        appUpdateHandler.release();
        // Drops every pending callback on the shared handler, such as the 500 ms transition start
        // from onActivityReenter, so none runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133172, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // hasTrace is set before tracing, so a later focus gain, such as after a dialog closes,
        // cannot trace again.
        if (hasFocus && !hasTrace) {
            hasTrace = true;
            // Only on API 33 and up. Older versions still set the latch, so the first-install
            // trace is never tried for this instance.
            if (Build.VERSION.SDK_INT >= 33) {
                Uri uri = null;
                if (getIntent() != null) {
                    uri = getIntent().getData();
                }
                traceFirstInstall(uri);
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 133144, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        if (ActivityUtils.isStartForBackGround(intent)) {
            // 如果是从后台回来，总广播关闭对话框
            EventbusUtil.post(new FinishMkeyEvent());
        }
        // When the event handler flagged a web jump, handling of this intent is held back. The
        // flag is cleared first so only this intent waits. The helper is started on its own delay
        // and also queued, so the next onResume can run it at once.
        if (eventHandler.isWebSkip()) {
            eventHandler.setWebSkip(false);
            DelayHandleIntentHelper delayHandleIntentHelper = new DelayHandleIntentHelper(handler, () -> {
                if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 133180, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleIntent(intent);
            });
            delayHandleIntentHelper.startDelay();
            addDelayHandleIntentHelperToList(delayHandleIntentHelper);
        } else {
            handleIntent(intent);
        }
        // Notification clearing and router params run right away, even when handleIntent itself is
        // delayed.
        handleNgPushMsg(this, intent);
        // Signals OrderEventHelper with a fixed id after every new intent.
        OrderEventHelper.getInstance().wakeUp(Util.d(""));
    }

    public void handleGLOpenSdkRequestIntent(Intent intent) {
        // Inverted gate: the OAuth share handler runs only when no patch claims the call.
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 133148, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            Sdks.getServiceOAuthSdk().openSdkShareHandler().handle(this, intent);
        }
    }

    /**
     * 处理通过push/url/快捷方式/二维码等进入时所附带的intent
     */
    @Override
    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 133140, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (intent == null) {
            return;
        }
        // Stays false when the intent has no data Uri; otherwise GlRouter decides. The result
        // later chooses between clipboard clearing and ntesAuth scheduling.
        boolean handleGlRouter = false;
        mUri = intent.getData();
        if (mUri != null) {
            handleGlRouter = GlRouter.getInstance().handle(this, intent.getData());
        }
        LogUtil.i(TraceInstallUtils.TAG, Util.d("") + handleGlRouter);
        redirectActivity = (Class) intent.getSerializableExtra(Util.d(""));
        // Only the screens that the app's own callers redirect to are opened.
        if (redirectActivity != null && redirectActivity != PostFeedActivity.class
                && redirectActivity != Sdks.getServiceAccount().ui().getGameRoleActivityClass()) {
            redirectActivity = null;
        }
        // All extras are kept so they can be forwarded to the redirect screen or the scan flow.
        redirectData = intent.getExtras();
        redirectAction = intent.getAction();

        // Runs right after the redirect fields above are set and consumes them before the
        // remaining steps.
        preHandleRedirect();
        handleGLOpenSdkRequestIntent(intent);
        // A routed Uri clears the clipboard only when its text fits a QR command. Without a routed
        // Uri, the ntesAuth entry check is scheduled instead.
        if (handleGlRouter) {
            if (!TextUtils.isEmpty(QrCodeCommandHelper.fitQrCodeCommand(PostLinkHelper.getClipBoardText(this, true)))) {
                PostLinkHelper.clearClipBoard(this, true);
            }
        } else {
            Sdks.getServiceOAuthSdk().ntesAuthEntryHelper().scheduleHandleNtesAuth(this);
        }
        // Runs on every non-null intent in this order: tab switch, MKey migrate and MKey request,
        // channel tracking, randomTask, install tracing with the Uri, then the to-do events
        // carried by the intent.
        handleIndexToFragment(intent);
        Sdks.compMKeySdk.handleMkeyMigrateRequest(this, intent);
        Sdks.compMKeySdk.handleMkeyRequest(this, intent);
        trackHwChannel();
        randomTask();
        traceInstall(mUri);
        handleToDoEvent(intent);
    }

    @Override
    public void handleNgPushMsg(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 133142, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The service looked up by the Util.d name is cast to NotificationManager and null-checked
        // before use.
        NotificationManager nm = (NotificationManager) context.getSystemService(Util.d(""));
        if (nm != null) {
            // cancelAll removes every notification this app has shown. Any exception is printed
            // and swallowed so the router step below still runs.
            try {
                // 清除通知栏消息
                nm.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (intent != null) {
            // A GlRouterParams extra, the type startFromNotify attaches, is routed through
            // GlRouter using the given context.
            GlRouterParams glRouterParams = intent.getParcelableExtra(Util.d(""));
            if (glRouterParams != null) {
                GlRouter.getInstance().handle(context, glRouterParams);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 133157, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass writes into a new throwaway Bundle, so nothing it saves reaches outState
        // or the system.
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onPostResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPostResume();

        if (mMkeyMigrateObservable != null) {
            // The observable is copied to a local and the field nulled before subscribing, so a
            // later resume cannot run the migration twice. The empty consumer exists only to
            // trigger the callable.
            Observable<Boolean> mkeyMigrateObservable = mMkeyMigrateObservable;
            mMkeyMigrateObservable = null;
            mkeyMigrateObservable.subscribe((b) -> {
            });

        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back goes first to the current fragment. If the fragment does not consume it, an open
        // left drawer is closed, and only then does the default back behavior run.
        if (!(fragment != null && fragment.onBackPressed())) {
            if (glDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                glDrawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 133154, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The MKey SDK gets the first look at the result. Only when it returns false does this
        // method handle request 1011 or fall back to super.
        if (!Sdks.compMKeySdk.handleActivityResult(requestCode, resultCode, data, new IMkeyHelper.ResultCallback() {
            @Override
            public void onResponseSuccess(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 133186, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success the migration is not run here. It is wrapped in an observable that
                // onPostResume subscribes to once the activity resumes.
                mMkeyMigrateObservable = Rx2Creator.createObservable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133188, new Class[0], Boolean.class);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        // data is hex text. Utils.unhexlify turns it into bytes, and the String is
                        // built with the platform default charset; for example "6869" becomes
                        // bytes 0x68 0x69, the string "hi".
                        Sdks.compMKeySdk.migrateHelper().migrate(WelcomeActivity.this, new String(Utils.unhexlify(data)));
                        return true;
                    }
                });
            }

            @Override
            public void onResponseFailed(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 133187, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Codes 4, 5 and 6 end silently; any other failure code shows msg as a toast on
                // the app context.
                if (code == 5
                        || code == 4
                        || code == 6) {
                    return;
                }

                ToastUtil.showToast(ContextProvider.getGlobalContext(), msg);
            }
        })) {
            // Request 1011 with RESULT_OK posts a refresh event flagged to update the head. A 1011
            // with any other result, and every other request, goes to super.
            if (requestCode == 1011 && resultCode == RESULT_OK) {
                GodLikeRefreshEvent event = new GodLikeRefreshEvent();
                event.updateHead = true;
                EventbusUtil.post(event);

            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Mirrors onAuth: both log the app open and init the two helpers. Logout stops the
        // lucky-bag loop with true and clears only IncentiveTaskCenter, while login starts the
        // loop with false and clears three task caches.
        super.onUnAuth();
        AppStartLogHelper.logOpenApp();
        AppStartLogHelper.logHotfixBlockTime();
        AppStartLogHelper.logMkeyQuickstartResult(this);
        YiWanTuanHelper.INSTANCE.init();
        SearchSurveyHelper.INSTANCE.init();
        LuckBagManager.INSTANCE.stopLoop(true);
        IncentiveTaskCenter.INSTANCE.clearCache();
    }

    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAuth();
        AppStartLogHelper.logOpenApp();
        AppStartLogHelper.logHotfixBlockTime();
        initBlacklistAndMute();
        initCcLiveStatus();
        // Queues the MKey quick-start log as an event under a fixed id, while onUnAuth logs it
        // directly.
        OrderEventHelper.getInstance().toDo(new LogMkeyQuickStartResultEvent(), Util.d(""));
        Sdks.getServiceGameCenterSdk().gameAutoDownloadHelper().onAuth(true);
        GameCircleHelper.syncSignInRemind(this);
        checkRemoteFilePick();
        YiWanTuanHelper.INSTANCE.init();
        SearchSurveyHelper.INSTANCE.init();
        appUpdateHandler.checkUpdateOnAuth(this);
        Sdks.compMKeySdk.getChargeHistoryHelper().addLoginHistory();
        Sdks.getServiceOAuthSdk().ntesAuthEntryHelper().scheduleHandleNtesAuthInLogin(this);
        LuckBagManager.INSTANCE.startLoop(false);
        VideoStreamTickHelper.INSTANCE.onAuth();
        TaskDataCenter.INSTANCE.clearCache();
        IncentiveTaskCenter.INSTANCE.clearCache();
        IncentiveContinuesSignInTaskCenter.INSTANCE.clearCache();
    }

    private void initBlacklistAndMute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BlacklistAndMuteViewModel viewModel = getViewModel(BlacklistAndMuteViewModel.class);
        viewModel.getBlacklistFromNet();
        // The LiveData carries a Pair. first holds do-not-disturb entries split by profile type,
        // and second holds admin feed entries; a null pair, or a null half, is skipped.
        viewModel.getMuteListFromNet().observe(this, pair -> {
            if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 133195, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                return;
            }
            if (pair == null) {
                return;
            }

            if (pair.first != null) {
                List<DoNotDisturbEntity> disturbEntities = pair.first;
                List<DoNotDisturbEntity> userMuteList = new ArrayList<>();
                List<DoNotDisturbEntity> blackList = new ArrayList<>();
                // Each entry is compared with two Util.d type values. A match on the first goes to
                // userMuteList and a match on the second to blackList; an entry matching neither
                // is dropped.
                for (int i = 0; i < disturbEntities.size(); i++) {
                    if (Util.d("").equals(disturbEntities.get(i).userProfileType)) {
                        userMuteList.add(disturbEntities.get(i));
                    }
                    if (Util.d("").equals(disturbEntities.get(i).userProfileType)) {
                        blackList.add(disturbEntities.get(i));
                    }
                }
                // Called with both lists, even when empty, whenever pair.first was non-null.
                GroupArchiveCache.init(userMuteList, blackList);
            }

            if (pair.second != null) {
                List<AdminSyncFeedEntity> blackList = pair.second;
                AdminSyncFeedCache.syncFeeds(blackList);
            }
        });

        viewModel.getMuteServiceListFromNet();
    }


    private void initCcLiveStatus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133166, new Class[0], Void.TYPE).isSupported) {
            UInfoRepo repo = getDefaultViewModel().getUInfoRepo();
            // The live list is loaded only when the default view model has a UInfoRepo; otherwise
            // no observer is attached.
            if (repo != null) {
                repo.getCCLiveNotifyListFromDB().observe(this, list -> {
                    if (!PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 133176, new Class[]{List.class}, Void.TYPE).isSupported) {
                        // Each stored live-notify entity is registered under its cgid turned into
                        // a String, with false as the last flag. One UpdateLiveEvent follows per
                        // emission, even when nothing is added.
                        ListUtils.foreach(list, (entity) -> {
                            if (PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 133177, new Class[]{CCLiveStatuesEntity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NIMCCLiveManager.getInstance().addLivingItem(String.valueOf(entity.getCgid()), entity, false);
                        });
                        EventbusUtil.post(new UpdateLiveEvent());
                    }
                });
            }
        }
    }

    @Override
    public GLDrawerLayout getGLDrawerLayout() {
        // The drawer found in onCreate; null before onCreate runs.
        return glDrawerLayout;
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 133159, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityReenter(resultCode, data);
        // Holds the return transition while the feed syncs media progress.
        // startPostponedEnterTransition follows 500 ms later on the shared handler.
        postponeEnterTransition();
        if (data != null) {
            String circleWuId = data.getStringExtra(Util.d(""));
            String postTime = data.getStringExtra(Util.d(""));
            // Progress is synced only when both the circle id and the post time are non-empty;
            // missing progress defaults to 0.
            if (!TextUtils.isEmpty(circleWuId) && !TextUtils.isEmpty(postTime)) {
                long progress = data.getLongExtra(Util.d(""), 0);
                EventbusUtil.post(new SyncFeedMediaProgressEvent(postTime, circleWuId, progress));
            }
        }
        // A fixed delay, not a layout signal, resumes the transition. onDestroy removes it if the
        // activity goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133190, new Class[0], Void.TYPE).isSupported) {
                    startPostponedEnterTransition();
                }
            }
        }, 500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 133156, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The push SDK sees the result before super, which passes it on to fragments.
        Sdks.getServicePushSdk().ngPushHelper().handleRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean isFragmentEqualsByIndex(@HomeTabId String tabId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tabId}, this, changeQuickRedirect, false, 133167, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // False when no fragment is shown or the fragment throws. Exceptions are printed and
        // swallowed so callers get a plain answer.
        boolean res = false;
        try {
            if (fragment != null) {
                res = fragment.isCurrentHomeTab(tabId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public boolean isWelcomeFragment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133171, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Reads the stage LiveData's current value. A null value before any stage is set counts as
        // not welcome.
        return getStage().getValue() == WelcomeViewModel.Stage.Welcome;
    }

    public boolean isInFriendTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133168, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Compares the current fragment with a fixed tab id; false whenever no fragment is shown.
        return isFragmentEqualsByIndex(Util.d(""));
    }

    public boolean isInCircleTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133169, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return isFragmentEqualsByIndex(Util.d(""));
    }

    public boolean isInCircleCircleTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133170, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean res = false;
        // The circle tab is checked first, so the sub-tab query reaches the fragment only while
        // that tab is current.
        if (isInCircleTab()) {
            if (fragment != null) {
                res = fragment.isShowCircleCircleTab();
            }
        }
        return res;
    }

    private void handleIndexToFragment(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 133152, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // 切换到intent指定的首页tab，并处理附带的wiki、跳转链接和圈子tab选择
        homeTab = intent.getStringExtra(Util.d(""));
        // Nothing below runs without a home-tab extra; the wiki, redirect URL and circle tab
        // selection are all nested under it.
        if (homeTab != null) {
            HomePageCheckoutEvent homePageCheckoutEvent = new HomePageCheckoutEvent(homeTab);
            String indexKey = Util.d("");
            // Optional values go into the checkout event's data map only when their key is
            // present, so an absent extra leaves no entry rather than a null or false.
            if (intent.hasExtra(indexKey)) {
                String indexId = intent.getStringExtra(indexKey);
                homePageCheckoutEvent.data.put(Util.d(""), indexId);
            }
            String enterNewActivityKey = Util.d("");
            if (intent.hasExtra(enterNewActivityKey)) {
                boolean goNewActivity = intent.getBooleanExtra(enterNewActivityKey, false);
                homePageCheckoutEvent.data.put(Util.d(""), goNewActivity);
            }
            // The game tab is queued with an extra id besides the shared marker; other tabs get
            // the marker alone.
            boolean isGameTab = TextUtils.equals(homeTab, Util.d(""));
            String marker = Util.d("");
            if (isGameTab) {
                OrderEventHelper.getInstance().toDo(homePageCheckoutEvent, marker, Util.d(""));
            } else {
                OrderEventHelper.getInstance().toDo(homePageCheckoutEvent, marker);
            }
            String wikiConfigKey = Util.d("");
            if (intent.hasExtra(wikiConfigKey)) {
                GameWikiActivity.start(this, (AppConfigEntity) intent.getParcelableExtra(wikiConfigKey));
            }
            String redirectUrlKey = Util.d("");
            if (intent.hasExtra(redirectUrlKey)) {
                String url = intent.getStringExtra(redirectUrlKey);
                // A null or empty URL is skipped even when its key exists.
                if (!TextUtils.isEmpty(url)) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(this, url);
                }
            }
            String topTabKey = Util.d("");
            // Both circle selections also need the index extra. They are posted sticky, so a
            // subscriber that registers after this point still receives the latest one.
            if (intent.hasExtra(topTabKey) && intent.hasExtra(indexKey)) {
                String tab = intent.getStringExtra(topTabKey);
                String subTab = intent.getStringExtra(indexKey);
                String selectSecondTab = intent.getStringExtra(Util.d(""));
                EventbusUtil.postSticky(new CircleTopTabCheckEvent(tab, subTab, selectSecondTab));
            }
            String subTabKey = Util.d("");
            if (intent.hasExtra(subTabKey) && intent.hasExtra(indexKey)) {
                String tab = intent.getStringExtra(subTabKey);
                String subTab = intent.getStringExtra(indexKey);
                EventbusUtil.postSticky(new CircleSubTabCheckEvent(tab, subTab));
            }
        }
    }

    private void handleToDoEvent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 133175, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Either extra may be missing. Any Throwable from reading or queueing is printed and
        // swallowed, so this last step of handleIntent cannot throw.
        try {
            Serializable eventObject = intent.getSerializableExtra(Util.d(""));

            String[] eventList = intent.getStringArrayExtra(Util.d(""));

            OrderEventHelper.getInstance().toDo(eventObject, eventList);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initAppLayoutListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133185, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The listener removes itself on its first call, so the open-end timestamp and
                // trackers below record only the first global layout.
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppStartLogHelper.sAppOpenEndTime = System.currentTimeMillis();
                Sdks.getServicePerformanceSdk().getAppStateTracker().onAppCreateComplete(false);
                Sdks.getServicePerformanceSdk().getBaselineProfileTracker().logCompilation();
                Sdks.getServicePerformanceSdk().getBaselineProfileTracker().recordWelcomeActivityCreateEnd();
            }
        });
    }

    private void trackHwChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Disposable disable = HwChannelUtils.trackHwChannel();
        // Added to the inherited mCompositeDisposable, not to the compositeDisposable field that
        // onDestroy disposes.
        mCompositeDisposable.add(disable);
    }

    private void goToScanActivityUtilLoginCompleted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes the extras captured by handleIntent into the scan flow.
        goToScanActivityPre(redirectData);
    }

    private boolean isIgnoreResumeForDelay() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133147, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            // True only when Build.MODEL equals one fixed Util.d model string. On that device,
            // resumeForDelayHandleIntentHelperist leaves the queued helpers untouched.
            return Util.d("").equals(Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean handleRedirect(Class aClass, Bundle redirectData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{aClass, redirectData}, this, changeQuickRedirect, false, 133161, new Class[]{Class.class, Bundle.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Claims only PostFeedActivity. It returns true for that class even when
        // checkAuthState(false) fails and nothing opens, so preHandleRedirect never falls back to
        // a plain startActivity for it.
        if (aClass != null && aClass == PostFeedActivity.class) {
            if (checkAuthState(false)) {
                Intent intent = new Intent(this, aClass);
                if (redirectData != null) {
                    intent.putExtras(redirectData);
                    // Clears the field, not the parameter; called from preHandleRedirect, both
                    // refer to the same bundle.
                    this.redirectData = null;
                }
                PostFeedActivity.startActivity(this, intent);
            }
            return true;
        }
        return false;
    }

    /**
     * 延迟回：当启动activity时，需要等待该activity执行完onResume再进行intent相关逻辑的处理，可以调用此方法加入集合并执行helper
     */
    private void addDelayHandleIntentHelperToList(DelayHandleIntentHelper helper) {
        if (PatchProxy.proxy(new Object[]{helper}, this, changeQuickRedirect, false, 133145, new Class[]{DelayHandleIntentHelper.class}, Void.TYPE).isSupported) {
            return;
        }
        if (helper == null) {
            return;
        }
        if (delayHandleIntentHelpers == null) {
            delayHandleIntentHelpers = new ArrayList<>();
        }
        delayHandleIntentHelpers.add(helper);
    }

    /**
     * resume生命周期结束之后执行集合中的helper
     */
    private void resumeForDelayHandleIntentHelperist() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (delayHandleIntentHelpers != null && !isIgnoreResumeForDelay()) {
            // Runs each queued helper in insertion order, then clears the list so the next resume
            // does not run them again.
            for (int i = 0; i < delayHandleIntentHelpers.size(); i++) {
                delayHandleIntentHelpers.get(i).handleNow();
            }
            delayHandleIntentHelpers.clear();
        }
    }

    private synchronized void preHandleRedirect() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133160, new Class[0], Void.TYPE).isSupported) {
            // The scan action takes priority over a redirect class. On a match, the action is
            // cleared, a home-tab checkout is queued and the scan flow starts, while
            // redirectActivity stays as it was.
            if (TextUtils.equals(redirectAction, Util.d(""))) {
                redirectAction = null;
                OrderEventHelper.getInstance().toDo(new HomePageCheckoutEvent(Util.d("")),
                        Util.d(""),
                        Util.d(""));
                goToScanActivityUtilLoginCompleted();
            } else if (redirectActivity != null) {
                // The MKey start-up flag is turned off before any redirect screen opens.
                Sdks.compMKeySdk.mkeyStartUpHelper().setsIsInStartUp(false);
                // handleRedirect takes PostFeedActivity; any other allowed class is started
                // directly, with the extras copied over and then dropped.
                if (!handleRedirect(redirectActivity, redirectData)) {
                    Intent intent = new Intent(this, redirectActivity);
                    if (redirectData != null) {
                        intent.putExtras(redirectData);
                        redirectData = null;
                    }
                    startActivity(intent);
                }
                // Cleared on both paths, so the same target is not opened again by a later call.
                redirectActivity = null;
            }
        }
    }

    private void onUpdateAuthReady(Boolean isUpdateAuthReady) {
        if (PatchProxy.proxy(new Object[]{isUpdateAuthReady}, this, changeQuickRedirect, false, 133181, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        appUpdateHandler.observeCheckAuthReady(this);

    }

    public void goToScanActivityPre(final Bundle redirectData) {
        if (!PatchProxy.proxy(new Object[]{redirectData}, this, changeQuickRedirect, false, 133163, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // This loading dialog is dismissed on the no-login branch, on error and on timeout.
            DialogMaker.showLoadingDialog(this);

            // The check result is handled on the main thread, which observeForever and the dialogs
            // below require.
            RepoHelper.getHomeRepo().isMKeyScanNeedAuth().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((b) -> {
                if (PatchProxy.proxy(new Object[]{redirectData, b}, this, changeQuickRedirect, false, 133178, new Class[]{Bundle.class, Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null answer counts as true: the user must be logged in before scanning.
                if (b == null || b) {
                    // Reset on each attempt, so an earlier success cannot satisfy this attempt's
                    // timeout.
                    isAuthCompleted = false;
                    LiveData<GLAuthState> authResult = getDefaultViewModel().getAuthRepo().getAuthState();
                    Observer<GLAuthState> observer = new Observer<GLAuthState>() {
                        @Override
                        public void onChanged(@Nullable GLAuthState glAuthState) {
                            if (PatchProxy.proxy(new Object[]{glAuthState}, this, changeQuickRedirect, false, 133192, new Class[]{GLAuthState.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Waits for an authed state. Once it is seen, the observer removes
                            // itself and opens the scan, so later changes cannot reopen it.
                            if (glAuthState != null && glAuthState.isAuthed()) {
                                isAuthCompleted = true;
                                authResult.removeObserver(this);
                                goToScanActivityInside(redirectData);
                            }
                        }

                    };
                    // observeForever has no lifecycle owner, so only the observer itself or the
                    // timeout below removes it.
                    authResult.observeForever(observer);
                    // 登录态恢复超时处理
                    new Handler().postDelayed(() -> {
                        if (PatchProxy.proxy(new Object[]{authResult, observer}, this, changeQuickRedirect, false, 133179, new Class[]{LiveData.class, Observer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // After 10 * 1000 = 10,000 ms without login, the observer is removed, the
                        // dialog closed and a retry toast shown. If login came first, nothing
                        // happens.
                        if (!isAuthCompleted) {
                            authResult.removeObserver(observer);
                            DialogMaker.dismissProgressDialog();
                            ToastUtil.showToast(this, getString(R.string.auth_loading_retry));
                        }
                    }, 10 * 1000);
                } else {
                    // Login is not required, so the scan opens right away.
                    DialogMaker.dismissProgressDialog();
                    goToScanActivityInside(redirectData);
                }
            }, throwable -> {
                // A failed check closes the dialog and shows the same retry toast as the timeout.
                DialogMaker.dismissProgressDialog();
                ToastUtil.showToast(this, getString(R.string.auth_loading_retry));
            });
        }
    }

    public void goToScanActivityInside(final Bundle redirectData) {
        if (PatchProxy.proxy(new Object[]{redirectData}, this, changeQuickRedirect, false, 133164, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Requests one permission through GLPermissionManager. When it is granted, startScan
        // receives this activity, WelcomeActivity.class and the extras. When it is denied,
        // permanently or not, only a toast is shown.
        GLPermissionManager.get().inject(this).request(new SimpleResultCall() {
            @Override
            public void granted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133193, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Sdks.getServiceQrcodeSdk().qrCodeScanRouter().startScan(WelcomeActivity.this, WelcomeActivity.class, redirectData);
            }

            @Override
            public void denied(boolean permanently) {
                if (PatchProxy.proxy(new Object[]{new Byte(permanently ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133194, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Context context = ContextProvider.getGlobalContext();
                ToastUtil.showToast(WelcomeActivity.this, context.getString(R.string.main_welcome_activity_please_authorize_sweep_permission));
            }

        }, new PermissionConfig.Builder()
                .addPermission(Util.d(""))
                .setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1)).build());
    }
}
