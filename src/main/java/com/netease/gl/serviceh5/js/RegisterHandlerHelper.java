/*
 * Exposes native app features to the pages of one X5 web view through a JavaScript bridge. Each
 * register method builds a GlBridgeHandler whose handle(data, function) parses the page's JSON
 * with X5WebUtils.string2Request and answers by passing a serialized Result to the
 * CallBackFunction. Every handler goes through registerHandler, which binds it to the web view by
 * name and appends it to handlerList; register methods return this, so registerCommonHandlers can
 * chain the standard set, while registerWithContainer adds the handlers that depend on what the
 * hosting container supplies. Some handlers do not answer at once but park their callback in a
 * field, which the host later reads through a getter and clears through a reset method; activity
 * results reach the waiting handler through handleAsyncResult. Asynchronous work is collected in
 * mCompositeDisposable, and unRegisterHandlers stops the shake detector, disposes that work and
 * unregisters every handler, so it is the last call on a helper.
 */
package com.netease.gl.serviceh5.js;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.callback.SupportMenu;
import com.netease.callback.SupportShareMenu;
import com.netease.gl.compfeed.utils.FloatContentParent;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.common.toast.GLToast;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.privacy.GLWifiInfo;
import com.netease.gl.glbase.statusbar.QMUIDisplayHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ClipboardUtil;
import com.netease.gl.glbase.util.ClipboardUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.SensorManagerHelper;
import com.netease.gl.glbase.util.network.NetSignatureUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper;
import com.netease.gl.service.base.componnet.ServiceBaseRouter;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.BattleNetHelper;
import com.netease.gl.service.base.util.ChannelGetterHelper;
import com.netease.gl.service.sdk.base.ScreenshotListener;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntityHelper;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.component.ServiceH5Router;
import com.netease.gl.serviceh5.event.AuthCallbackGameRoleBindingPageEvent;
import com.netease.gl.serviceh5.event.WebShareEvent;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.handler.GlShowCommentBridgeHandlerWrapper;
import com.netease.gl.serviceh5.handler.GlShowObjectCommentBridgeHandlerWrapper;
import com.netease.gl.serviceh5.helper.IJsSelectPictureHelper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.function.WxSubscribeAuthFunctionWrapper;
import com.netease.gl.serviceh5.jssdk.bean.request.OpenUrlItem;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAddKeyChain;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAuthCallbackGameRoleBindingPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCaptureScreenshot;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCertifyAlipay;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCheckAppInstalled;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCheckSystemAppPermission;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCloseAndOpenUrl;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoCopy;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoShare;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDownloadImage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetClipboardData;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetLocalImageData;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGodLikeInfo;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestHideMenuButton;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestMethodSignatures;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOnCaptureScreenshot;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOnShareMenu;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenDownloadUrl;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGameRoleBindingPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSendIMCard;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetMenuButtonIcon;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetNavigationBar;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetStatusBar;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetTopTabBarStyle;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetWebViewFullScreen;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetWebViewOrientation;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePic;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePicture;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowAlert;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowConfirm;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowToast;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestTransparentFullWebViewVisible;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestUploadImage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestUploadImageSecurity;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestWebViewHalfToFullScreen;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestWxSubscribeAuth;
import com.netease.gl.serviceh5.jssdk.bean.result.GodlikeInfoItem;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckAppInstalled;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckIsDevelopment;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckLogined;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckSystemPermission;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckSystemPermissionW;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultDoShare;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetAppTheme;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetBrowserHistory;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetClipboardData;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetDeviceInfo;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGameChannel;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetStatusBarStyle;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetStatusNavigationBarHeight;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetStatusTabBarHeight;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultMethodSignature;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultNetworkType;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnShareMenu;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowConfirm;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultSupportHandlers;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultTokenGetTicket;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceh5.share.ShareImageOption;
import com.netease.gl.serviceh5.ui.NormalWebFragment;
import com.netease.gl.serviceh5.ui.ShareImageActivity;
import com.netease.gl.serviceh5.ui.ShareWebImgDialogFragment;
import com.netease.gl.serviceh5.util.DeviceInfoUtil;
import com.netease.gl.serviceh5.util.JsCaptureWebviewHelper;
import com.netease.gl.serviceh5.util.JsGetLocalImageDataHelper;
import com.netease.gl.serviceh5.util.JsLocalFileHelper;
import com.netease.gl.serviceh5.util.JsPictureDownloadHelper;
import com.netease.gl.serviceh5.util.JsPictureUploadHelper;
import com.netease.gl.serviceh5.util.JsSelectPictureHelper;
import com.netease.gl.serviceh5.util.ScreenshotMarkHelper;
import com.netease.gl.serviceh5.util.WebDownloadInterceptHelper;
import com.netease.gl.serviceh5.util.WebLaunchUtil;
import com.netease.gl.serviceh5.util.WebLauncher;
import com.netease.gl.serviceh5.webview.GLWebViewClient;
import com.netease.gl.serviceh5.webview.GLWebViewTransparent;
import com.netease.gl.serviceh5.webview.IBridgeHandler;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.serviceh5.webview.InvokeType;
import com.netease.gl.serviceh5.webview.JsInvokeRoleInterface;
import com.netease.gl.serviceh5.webview.ServerTypeExtProvider;
import com.netease.gl.serviceim.business.cbg.attach.KolSellerAttachment;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.entity.IMInfo;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.helper.GaidUtils;
import com.netease.gl.serviceipc.IGlProviderHelper;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.servicewallet.entity.AlipayCertifyResult;
import com.netease.gl.servicewallet.viewmodel.IWalletViewModel;
import com.netease.jsbridge.BridgeWebViewClient;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import org.json.JSONException;
import org.json.JSONObject;
import tracking.ViewClickTracker;

/**
 * Registers the JavaScript bridge handlers of a web view.
 */
public class RegisterHandlerHelper implements IRegisterHandlerHelper {

    private static final String TAG = "RegisterHandlerHelper";
    private static final String HOST_RUNTIME_PACKAGE = "com.netease.gl.plugin\u002eruntime";
    /**
     * Robust patch hook read by the PatchProxy calls on this class; each anonymous handler below
     * declares its own static hook of the same name, so a patch can target each handler separately
     * from the outer class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by every helper instance: it maps a bridge handler name to a wrapper
     * that can serve any web view. registerCommonHandlers binds every entry to this helper's web
     * view, and the getters below look entries up by name; the plain callback getters return null
     * when nothing is stored under that name, while the comment getters cast and call the entry
     * directly and so need it to be present.
     */
    public static final HashMap<String, GlBridgeHandlerWrapper> handlers = new HashMap<>();
    public static final HashMap<Integer, String> requestCode2FuncName = new HashMap<>();
    /**
     * The web view every handler is bound to; handlers read its URL, original URL, history,
     * background and context at call time, not at registration, so they see the page that is
     * showing when the page calls in.
     */
    private final X5JsWebView targetCompatWebView;
    /**
     * Every registered handler in registration order; handleAsyncResult scans this list, so when
     * two handlers could both claim the same activity result, the one registered first is asked
     * first and wins.
     */
    private final List<GlBridgeHandler> handlerList = new ArrayList<>();
    /**
     * Created once per helper and injected into each shared wrapper just before it handles a call,
     * so picture selection started from this web view uses this helper's picker state.
     */
    private final IJsSelectPictureHelper selectPictureHelper;
    /**
     * Owns the Rx subscriptions started by handlers and wrappers. unRegisterHandlers disposes it;
     * RxJava then disposes anything added to a disposed CompositeDisposable at once, so work
     * started after teardown is cancelled immediately instead of leaking.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * The URL this helper was created for; the role-binding auth handler reopens it in a new web
     * page when authorization fails, so the user lands back where the flow began.
     */
    private final String originUrl;
    /**
     * Set to the current page URL just before role binding jumps to the BattleNetHelper login
     * page, then read and cleared by the auth handler to return the user to that page after a
     * successful bind; null when no such jump is pending.
     */
    private String skipGameRoleBindBeforeUrl;
    /**
     * Chat session a seller card is forwarded to; when null, registerSendIMCard lets the user pick
     * a chat instead of sending straight away.
     */
    private IMInfo imInfo;
    /**
     * Epoch milliseconds of the last storage permission denial seen by the download-image handler,
     * 0 until the first denial; it opens a 15 second window in which the permission is not
     * requested again.
     */
    private long lastDenyTime;
    /**
     * Callback parked by the long-click save-image handler, read by the host through
     * getLongClickCallBackFunction.
     */
    private CallBackFunction mCallBackFunctionForLongClick;
    private CallBackFunction mCallbackFunctionCbgProductPost;
    /**
     * Callback of the latest Alipay certification request; it survives a login detour so
     * responseAlipayCertifyResult can answer it after certification finishes.
     */
    private CallBackFunction mCallbackFunctionCertifyAlipay;
    /**
     * Callback of a half-to-full-screen request from a floating page, kept until the host reads it
     * through getWebViewHalfToFullScreenFunction after the float expands.
     */
    private CallBackFunction mCallbackFunctionHalfToFullScreen;
    /**
     * Raw request JSON of the pending Alipay certification; alipayCertify parses it and sets it
     * back to null, so one stored request starts at most one certification.
     */
    private String mCertifyAlipayData;
    /**
     * Set by the on-click-menu handler; cleared by the off-click-menu handler or
     * resetOnClickShareMenuBtnFunction. A new page registration replaces the previous callback.
     */
    private CallBackFunction mOnClickShareMenuBtnFunction;
    /**
     * Set by the share-menu screenshot click handler; cleared by its off counterpart or
     * resetOnClickSharePostBtnFunction.
     */
    private CallBackFunction mOnClickSharePostBtnFunction;
    /**
     * Set by the live mini-window close handler; cleared by its off counterpart or
     * resetOnLiveMiniWindowCloseFunction.
     */
    private CallBackFunction mOnLiveMiniWindowCloseFunction;
    /**
     * Set by the window-close handler and cleared only by resetOnWindowCloseFunction, since no
     * page-side off handler exists for it; each new registration replaces the previous callback.
     */
    private CallBackFunction mOnWindowCloseFunction;
    /**
     * Shake detector of the on-shake handler; at most one runs per helper because a new shake
     * request stops the running one first, and unRegisterHandlers stops the last one.
     */
    private SensorManagerHelper mSensorManagerHelper;
    /**
     * Holds the page callback and the reporting fields of the latest WeChat subscribe-message
     * request until its response is handled; resetWxSubscribeAuthFunction drops it.
     */
    private WxSubscribeAuthFunctionWrapper mWxSubscribeAuthFunctionWrapper;
    /**
     * Subscription of the latest open-download-URL request; a newer request disposes it first, so
     * only the most recent URL is resolved and answered.
     */
    private Disposable openDownloadUrlDisposable;
    /**
     * Subscription of the latest asynchronous token step in the godlike-info handler; it is also
     * added to mCompositeDisposable so teardown cancels it.
     */
    private Disposable getDunTokenDisposable = null;
    /**
     * Main-looper handler used to delay screenshot capture by 600 ms; posting here also keeps the
     * capture on the UI thread whatever thread the bridge call arrived on.
     */
    private final Handler mainHandle = new Handler(Looper.getMainLooper());

    /**
     * Host activity used by the handlers for dialogs, toasts, intents, permission checks and
     * finishing the page.
     */
    final Activity context;

    /**
     * Binds the helper to one web view, activity and starting URL; nothing is registered on the
     * web view until a register method or registerCommonHandlers runs.
     */
    public RegisterHandlerHelper(@NonNull X5JsWebView originWebView, Activity context, String originUrl) {
        this.targetCompatWebView = originWebView;
        this.context = context;
        this.originUrl = originUrl;
        selectPictureHelper = new JsSelectPictureHelper();
    }

    /**
     * Role count for callers holding a possibly null list: null gives 0 rather than an exception.
     */
    final int getRoleCount(@Nullable List<RoleEntity> roleEntityList) {
        // PatchProxy is Robust's hot-patch entry: when an installed patch supports this method id,
        // the patched result is returned and the body below is skipped. The same guard, with its
        // own id, opens most methods and anonymous handlers in this class, sometimes written as
        // isSupport followed by accessDispatch.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleEntityList}, this, changeQuickRedirect, false, 111526, new Class[]{List.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (roleEntityList != null) {
            return roleEntityList.size();
        } else {
            return 0;
        }
    }

    /**
     * Joins roles into one string. For each non-null role with a non-empty role id it appends the
     * app key, a separator and the role id, then an entry separator unless that role sits at the
     * last index. Example: roles (k1, r1) and (k2, r2) give k1, separator, r1, entry separator,
     * k2, separator, r2. A null list gives an empty buffer.
     */
    final StringBuffer getRoleList(@Nullable List<RoleEntity> roleEntityList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleEntityList}, this, changeQuickRedirect, false, 111527, new Class[]{List.class}, StringBuffer.class);
        if (result.isSupported) {
            return (StringBuffer) result.result;
        }
        StringBuffer sb = new StringBuffer();
        if (roleEntityList != null)
            for (int i = 0; i < roleEntityList.size(); i++) {
                RoleEntity tempEntity = roleEntityList.get(i);
                if (tempEntity != null && !TextUtils.isEmpty(tempEntity.getRoleId())) {
                    sb.append(tempEntity.getAppKey());
                    sb.append(Util.d(""));
                    sb.append(tempEntity.getRoleId());
                    if (i != roleEntityList.size() - 1)
                        sb.append(Util.d(""));
                }
            }
        return sb;
    }

    /**
     * Returns the first role whose flag equals 1, scanning from index 0; later roles with flag 1
     * are never returned. A null list or a list with no flagged role gives null.
     */
    final RoleEntity getActiveRole(@Nullable List<RoleEntity> roleEntityList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleEntityList}, this, changeQuickRedirect, false, 111528, new Class[]{List.class}, RoleEntity.class);
        if (result.isSupported) {
            return (RoleEntity) result.result;
        }
        if (roleEntityList != null) {
            for (int i = 0; i < roleEntityList.size(); i++) {
                RoleEntity tempEntity = roleEntityList.get(i);
                if (tempEntity.getFlag() == 1)
                    return tempEntity;
            }
        }
        return null;
    }

    /**
     * Reads the MAC address through GLWifiInfo; an exception is printed and the empty default is
     * returned instead, so a failure never reaches the caller.
     */
    final String getMacAddress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111529, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String res = "";
        try {
            res = GLWifiInfo.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Fixed theme string handed to registerGetAppTheme at registration; the theme handler reports
     * this same value for the helper's whole life.
     */
    private String getAppThemeStr() {
        return Util.d("");
    }

    private void loadUrlAndClearHistory(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 111481, new Class[]{String.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        if (url == null) return;

        BridgeWebViewClient webViewClient = targetCompatWebView.getBridgeWebViewClient();
        if (webViewClient != null && webViewClient.mProxy instanceof GLWebViewClient) {

            ((GLWebViewClient) webViewClient.mProxy).setNeedClearHistory(true);

            targetCompatWebView.loadUrl(url);
        }
    }

    /**
     * Registers a handler that leaves the page and optionally opens a URL. A NormalWebFragment
     * with a floating parent only runs that parent's back step and answers, so the URL is not
     * opened in that case. Otherwise the activity is finished first and the URL opened afterwards
     * through the same context: target 2 hands it to the system with a fixed intent action, target
     * 1 opens it in the app's web page, and any other target opens nothing. Every path answers
     * success.
     */
    private RegisterHandlerHelper registerCloseWindowAndOpenUrl(Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111523, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (result.isSupported) {
            return (RegisterHandlerHelper) result.result;
        }
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111665, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The request is parsed first; its data may be null, which the URL check below
                // treats as nothing to open.
                Request<RequestCloseAndOpenUrl> requestWrapper = X5WebUtils.string2Request(data, RequestCloseAndOpenUrl.REQUEST_TYPE_TOKEN);
                RequestCloseAndOpenUrl request = requestWrapper.data;
                if (fragment instanceof NormalWebFragment) {
                    FloatContentParent parent = ((NormalWebFragment) fragment).getFloatParent();
                    if (parent != null) {
                        parent.onBackProcess();
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                }
                // scanForActivity resolves the helper's context to an Activity; if none is found
                // nothing is finished, but the URL branch still runs.
                Activity activity = ActivityUtils.scanForActivity(RegisterHandlerHelper.this.context);
                if (activity != null) {
                    activity.finish();
                }
                // getTarget returns a boxed value, so it is null-checked before it is unboxed for
                // the switch.
                if (request != null && !TextUtils.isEmpty(request.getUrl()) && request.getTarget() != null) {
                    int target = request.getTarget();
                    switch (target) {
                        case 2:
                            Uri uri = Uri.parse(request.getUrl());
                            Intent intent = new Intent(Util.d(""), uri);
                            RegisterHandlerHelper.this.context.startActivity(intent);
                            break;
                        case 1:
                            WebLaunchUtil.getInstance().launch(RegisterHandlerHelper.this.context, request.getUrl(), "");
                            break;
                        default:
                            break;
                    }
                }
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
        return this;
    }

    private boolean isPluginContext(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 111532, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return context != null && context.getClass().getName().startsWith(Util.d(""));
    }

    /**
     * Registers a handler that vibrates the phone for 30 ms. From Android O on it uses a one-shot
     * VibrationEffect, where -1 is VibrationEffect.DEFAULT_AMPLITUDE; older versions use the plain
     * duration call. When the vibrator service is unavailable nothing vibrates and no answer is
     * sent.
     */
    private RegisterHandlerHelper registerDoVibratesPhone(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 111522, new Class[]{Activity.class}, RegisterHandlerHelper.class);
        if (result.isSupported) {
            return (RegisterHandlerHelper) result.result;
        }
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111664, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Vibrator vibrator = (Vibrator) activity.getSystemService(Util.d(""));
                if (vibrator != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(30, -1));
                    } else {
                        vibrator.vibrate(30);
                    }
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    /**
     * Every handler passes through here: it is registered on the web view under its own name and
     * appended to handlerList, which is what lets handleAsyncResult route activity results to it.
     * Registering a name twice leaves two entries in handlerList; which one the web view keeps
     * depends on X5JsWebView.registerHandler.
     */
    private void registerHandler(GlBridgeHandler handler) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 111530, new Class[]{GlBridgeHandler.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        targetCompatWebView.registerHandler(handler.getHandlerName(), handler);
        handlerList.add(handler);
    }

    /**
     * Adds the handlers supplied by RegisterVideoHelper for the transparent web view;
     * registerCommonHandlers calls this only when the web view is a GLWebViewTransparent, so
     * ordinary pages never expose these names.
     */
    private RegisterHandlerHelper registerVideoHandler(GLWebViewTransparent webView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 111525, new Class[]{GLWebViewTransparent.class}, RegisterHandlerHelper.class);
        if (result.isSupported) {
            return (RegisterHandlerHelper) result.result;
        }
        registerHandler(RegisterVideoHelper.INSTANCE.touchHitAreaHandler(webView)); //透明页面拦截事件handler
        registerHandler(RegisterVideoHelper.INSTANCE.openActivityRecordHandler(webView));  //游戏活动记录HanDler
        registerHandler(RegisterVideoHelper.INSTANCE.doWaterTaskHandler(webView));  //浇水任务
        registerHandler(RegisterVideoHelper.INSTANCE.doSleepTaskHandler(webView));  //健康人生睡眠任务handler
        registerHandler(RegisterVideoHelper.INSTANCE.doSignTaskHandler(webView));
        registerHandler(RegisterVideoHelper.INSTANCE.getWelfareRewardHandler(webView));
        registerHandler(RegisterVideoHelper.INSTANCE.getSwitchVideoStreamingSquareHandler(webView)); //设置切换视频流monitorHanDler
        registerHandler(RegisterVideoHelper.INSTANCE.getVideoStreamingCurrentSquareHandler(webView));
        registerHandler(RegisterVideoHelper.INSTANCE.getVideoStreamingSupportSquareListHandler(webView));
        registerHandler(RegisterVideoHelper.INSTANCE.getActTaskListHandler(webView));
        registerHandler(RegisterVideoHelper.INSTANCE.getWebviewPageVisibleHandler(webView));
        registerHandler(RegisterVideoHelper.INSTANCE.showComposeCommentHandler(webView));
        return this;
    }



    /**
     * Looks up the shared wrapper under a fixed name and returns the callback it currently holds.
     * Returns null when no wrapper is stored under that name; the held reference can also yield
     * null once the wrapper has no pending callback.
     */
    public CallBackFunction getWelfareRewardBagFunction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111436, new Class[0], CallBackFunction.class)) {
            return (CallBackFunction) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111436, new Class[0], CallBackFunction.class);
        }
        GlBridgeHandlerWrapper glBridgeHandlerWrapper = handlers.get(Util.d(""));
        if (glBridgeHandlerWrapper == null) {
            return null;
        }
        return glBridgeHandlerWrapper.getCallBackFunction().get();
    }

    /**
     * Same lookup as the welfare getter, for the object comment wrapper's pending callback; null
     * when that wrapper is not in the shared map.
     */
    public CallBackFunction getShowObjectCommentFunction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111435, new Class[0], CallBackFunction.class)) {
            return (CallBackFunction) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111435, new Class[0], CallBackFunction.class);
        }
        GlBridgeHandlerWrapper glBridgeHandlerWrapper = handlers.get(Util.d(""));
        if (glBridgeHandlerWrapper == null) {
            return null;
        }
        return glBridgeHandlerWrapper.getCallBackFunction().get();
    }

    /**
     * Same lookup for the compose-comment wrapper's pending callback; null when that wrapper is
     * not in the shared map.
     */
    public CallBackFunction getShowComposeCommentFunction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111434, new Class[0], CallBackFunction.class)) {
            return (CallBackFunction) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111434, new Class[0], CallBackFunction.class);
        }
        GlBridgeHandlerWrapper glBridgeHandlerWrapper = handlers.get(Util.d(""));
        if (glBridgeHandlerWrapper == null) {
            return null;
        }
        return glBridgeHandlerWrapper.getCallBackFunction().get();
    }

    /**
     * Delegates to the shared comment wrapper, which tracks the feed being commented on; the cast
     * and call assume the entry under this name exists and is a GlShowCommentBridgeHandlerWrapper.
     */
    public FeedEntity getCommentFeedEntity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111488, new Class[0], FeedEntity.class)) {
            return (FeedEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111488, new Class[0], FeedEntity.class);
        }
        GlShowCommentBridgeHandlerWrapper glShowCommentBridgeHandlerWrapper = (GlShowCommentBridgeHandlerWrapper) handlers.get(Util.d(""));
        return glShowCommentBridgeHandlerWrapper.getCommentFeedEntity();
    }

    /**
     * Event id kept by the shared comment wrapper; like the feed getter it needs that wrapper to
     * be present and of the comment type.
     */
    public int getPostCommentEventId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111486, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111486, new Class[0], Integer.TYPE)).intValue();
        }
        GlShowCommentBridgeHandlerWrapper glShowCommentBridgeHandlerWrapper = (GlShowCommentBridgeHandlerWrapper) handlers.get(Util.d(""));
        return glShowCommentBridgeHandlerWrapper.getPostCommentEventId();
    }

    /**
     * Event id kept by the object comment wrapper; the entry must exist and be a
     * GlShowObjectCommentBridgeHandlerWrapper.
     */
    public int getPostObjectCommentEventId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111487, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111487, new Class[0], Integer.TYPE)).intValue();
        }
        GlShowObjectCommentBridgeHandlerWrapper glShowObjectCommentBridgeHandlerWrapper = (GlShowObjectCommentBridgeHandlerWrapper) handlers.get(Util.d(""));
        return glShowObjectCommentBridgeHandlerWrapper.getPostCommentEventId();
    }

    public WxSubscribeAuthFunctionWrapper getWxSubscribeAuthFunctionWrapper() {
        return this.mWxSubscribeAuthFunctionWrapper;
    }

    @Override
    public IJsSelectPictureHelper getSelectPictureHelper() {
        return this.selectPictureHelper;
    }

    public CallBackFunction getWebViewHalfToFullScreenFunction() {
        return this.mCallbackFunctionHalfToFullScreen;
    }

    public CallBackFunction getOnWindowCloseFunction() {
        return this.mOnWindowCloseFunction;
    }

    public CallBackFunction getLongClickCallBackFunction() {
        return this.mCallBackFunctionForLongClick;
    }

    public CallBackFunction getOnClickSharePostBtnFunction() {
        return this.mOnClickSharePostBtnFunction;
    }

    public CallBackFunction getOnClickShareMenuBtnFunction() {
        return this.mOnClickShareMenuBtnFunction;
    }

    /**
     * Returns one of two fixed links depending on whether this is a test build; registerSharePic
     * compares a page's link against it to choose the business name used for sharing.
     */
    public String getHarryPotterFamilyTestUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111493, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111493, new Class[0], String.class);
        }
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return Util.d("");
        }
        return Util.d("");
    }

    public CallBackFunction getOnLiveMiniWindowCloseFunction() {
        return this.mOnLiveMiniWindowCloseFunction;
    }

    /**
     * Returns, as text, the custom data stored on the shared wrapper under a fixed name; the
     * wrapper and its data must both be present.
     */
    public String getVerifyTokenAccount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111444, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111444, new Class[0], String.class);
        }
        return handlers.get(Util.d("")).getCustomData().toString();
    }

    /**
     * Dialog currently owned by the object comment wrapper; the wrapper must be registered under
     * that name.
     */
    public Dialog getObjectCommentDialogV2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111442, new Class[0], Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111442, new Class[0], Dialog.class);
        }
        GlShowObjectCommentBridgeHandlerWrapper glShowObjectCommentBridgeHandlerWrapper = (GlShowObjectCommentBridgeHandlerWrapper) handlers.get(Util.d(""));
        return glShowObjectCommentBridgeHandlerWrapper.getFeedCommentDialogV2();
    }

    /**
     * Dialog currently owned by the feed comment wrapper; the wrapper must be registered under
     * that name.
     */
    public Dialog getFeedCommentDialogV2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111440, new Class[0], Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111440, new Class[0], Dialog.class);
        }
        GlShowCommentBridgeHandlerWrapper glShowCommentBridgeHandlerWrapper = (GlShowCommentBridgeHandlerWrapper) handlers.get(Util.d(""));
        return glShowCommentBridgeHandlerWrapper.getFeedCommentDialogV2();
    }

    /**
     * Answers a page's ticket request. With a logged-in account it asks the auth repository for a
     * web ticket bound to the web view's current URL and the account's token, then observes the
     * returned LiveData. A non-empty ticket answers success with the account product; an empty one
     * answers 40004. Without an auth repository or a logged-in account it answers 40002 at once,
     * without any request.
     */
    public void getTicket(CallBackFunction callBackFunction) {
        if (PatchProxy.isSupport(new Object[]{callBackFunction}, this, changeQuickRedirect, false, 111503, new Class[]{CallBackFunction.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callBackFunction}, this, changeQuickRedirect, false, 111503, new Class[]{CallBackFunction.class}, Void.TYPE);
        } else if (RepoHelper.getAuthRepo() != null && RepoHelper.getAuthRepo().getLoggedInEntity() != null) {
            AuthEntity loggedInEntity = RepoHelper.getAuthRepo().getLoggedInEntity();
            LiveData liveData = RepoHelper.getAuthRepo().aquireWebTicket(this.targetCompatWebView.getUrl(), Util.d(""), Util.d(""), loggedInEntity.getUrsAuthedToken());
            liveData.observeForever(new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 111623, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 111623, new Class[]{Object.class}, Void.TYPE);
                        return;
                    }
                    // The untyped onChanged required by Observer only casts and forwards to the
                    // String overload below.
                    onChanged((String) obj);
                }

                public void onChanged(String ticket) {
                    if (PatchProxy.isSupport(new Object[]{ticket}, this, changeQuickRedirect, false, 111622, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{ticket}, this, changeQuickRedirect, false, 111622, new Class[]{String.class}, Void.TYPE);
                        return;
                    }
                    // The observer was added with observeForever, so it is removed on the first
                    // value; this releases it and keeps a later LiveData value from answering the
                    // same page twice.
                    liveData.removeObserver(this);
                    if (!TextUtils.isEmpty(ticket)) {
                        ResultTokenGetTicket ticketResult = new ResultTokenGetTicket(Sdks.serviceAccountSdk.URS().getProduct(), ticket);
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(ticketResult), ResultTokenGetTicket.RESULT_TYPE_TOKEN));
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d(""), ""), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        } else {
            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
            }));
        }
    }

    /**
     * Forwards an image picker result to the shared comment wrapper, which owns the picker state;
     * the wrapper must be registered under that name.
     */
    public void hookPickerImage(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 111441, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 111441, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            ((GlShowCommentBridgeHandlerWrapper) handlers.get(Util.d(""))).hookPickerImage(requestCode, resultCode, intent);
        }
    }

    /**
     * Same forwarding for the object comment wrapper's picker; that wrapper must be registered
     * under its name.
     */
    public void hookObjectCommentPickerImage(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 111443, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 111443, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            ((GlShowObjectCommentBridgeHandlerWrapper) handlers.get(Util.d(""))).hookPickerImage(requestCode, resultCode, intent);
        }
    }

    public CallBackFunction getCallbackFunctionCertifyAlipay() {
        return this.mCallbackFunctionCertifyAlipay;
    }

    /**
     * Runs the Alipay certification saved by the certify handler. The stored request is parsed and
     * the field cleared at once, so a second call finds nothing to do. Two forever observers are
     * attached before certify starts, so no result can be missed: the first receives the
     * certification outcome and, on status 9000 with a certify id, starts queryCertifyResult,
     * whose outcome reaches the second; every other outcome goes straight to
     * responseAlipayCertifyResult.
     */
    public void alipayCertify(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 111511, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 111511, new Class[]{Activity.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(this.mCertifyAlipayData)) {
            Request request = X5WebUtils.string2Request(this.mCertifyAlipayData, RequestCertifyAlipay.REQUEST_TYPE_TOKEN);
            this.mCertifyAlipayData = null;
            if (request != null && request.data != null) {
                IWalletViewModel walletViewModel = Sdks.serviceWalletSdk.newWalletViewModel(activity);
                final MutableLiveData alipayApiResult = walletViewModel.observeAlipayCertifyResult();
                alipayApiResult.observeForever(new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(Object obj) {
                        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 111638, new Class[]{Object.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 111638, new Class[]{Object.class}, Void.TYPE);
                            return;
                        }
                        onChanged((GLResult) obj);
                    }

                    public void onChanged(GLResult<AlipayCertifyResult> result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 111637, new Class[]{GLResult.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 111637, new Class[]{GLResult.class}, Void.TYPE);
                            return;
                        }
                        alipayApiResult.removeObserver(this);
                        // A missing result or result code is reported as GLProtoResult.UNKNOWN, so
                        // the page still gets an answer.
                        if (result == null || result.getResult() == null) {
                            RegisterHandlerHelper.this.responseAlipayCertifyResult(new GLResult(GLProtoResult.UNKNOWN, null));
                            return;
                        }
                        // Without specific certification data there is no certify id to query, so
                        // the result is answered as it stands.
                        if (result.getSpecific() == null) {
                            RegisterHandlerHelper.this.responseAlipayCertifyResult(result);
                            return;
                        }
                        AlipayCertifyResult specific = result.getSpecific();
                        // 9000 means the Alipay certification finished; the certify id is then queried
                        if (specific.getResultStatusCode() == 9000 && !TextUtils.isEmpty(specific.getCertifyId())) {
                            walletViewModel.queryCertifyResult(specific.getCertifyId());
                        } else {
                            RegisterHandlerHelper.this.responseAlipayCertifyResult(result);
                        }
                    }
                });
                final MutableLiveData certifyQueryResult = walletViewModel.observeQueryCertifyResult();
                certifyQueryResult.observeForever(new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(Object obj) {
                        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 111640, new Class[]{Object.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 111640, new Class[]{Object.class}, Void.TYPE);
                            return;
                        }
                        onChanged((GLResult) obj);
                    }

                    public void onChanged(GLResult<String> result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 111639, new Class[]{GLResult.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 111639, new Class[]{GLResult.class}, Void.TYPE);
                            return;
                        }
                        // Removed after its first value like the first observer; a missing result
                        // or result code is again reported as UNKNOWN.
                        certifyQueryResult.removeObserver(this);
                        if (result == null || result.getResult() == null) {
                            RegisterHandlerHelper.this.responseAlipayCertifyResult(new GLResult(GLProtoResult.UNKNOWN, null));
                        } else {
                            RegisterHandlerHelper.this.responseAlipayCertifyResult(result);
                        }
                    }
                });
                // Certification starts only after both observers are in place; certName and certNo
                // come straight from the page request.
                walletViewModel.certify(((RequestCertifyAlipay) request.data).certName, ((RequestCertifyAlipay) request.data).certNo);
            }
        }
    }

    /**
     * The app's CommonDialog is made for its own (AppCompat) screens; a page shown in any other
     * host gets the platform's AlertDialog.
     */
    private boolean isEraDDialogStyle(Context context) {
        return !(context instanceof androidx.appcompat.app.AppCompatActivity);
    }

    /** Opens url in a web page of its own, from the helper's activity; an empty url opens nothing. */
    private static void openUrl(RegisterHandlerHelper helper, String url) {
        if (helper != null && !TextUtils.isEmpty(url)) {
            WebLauncher.getInstance().launch(helper.context, url);
        }
    }

    /**
     * Routes an activity result to the handler waiting for it. Each handler's onAsyncResult is
     * called as the ListUtils.find predicate, with that handler's own pending callback, so a
     * handler may already act on the result while it is being tested. The handler found has its
     * callback reset, so the same page call is not answered twice. Returns true when some handler
     * claimed the result, telling the host the result is handled.
     */
    @Override
    public boolean handleAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 111531, new Class[]{Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 111531, new Class[]{Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class}, Boolean.TYPE)).booleanValue();
        }
        GlBridgeHandler handler = ListUtils.find(this.handlerList,
                candidate -> candidate.onAsyncResult(context, fragment, requestCode, resultCode, intent, candidate.getAsyncCallback()));
        if (handler != null) {
            handler.resetCallBackFunction();
        }
        return handler != null;
    }

    /**
     * Registers a handler that stores a token value sent by the page. It works only inside a
     * NormalWebFragment, for one fixed key and a non-null value; the value is turned into JSON
     * and, on an IO thread, the token under a fixed key is cleared through the IPC provider helper
     * before the new one is written. Success, or 40002 with the exception message, is answered on
     * the main thread; a wrong key or missing value answers 40002 with a fixed message, and a bad
     * request or other host a plain error.
     */
    public RegisterHandlerHelper registerAddKeyChain(final Fragment fragment) {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, final CallBackFunction function) {
                final Request<RequestAddKeyChain> jsParams =
                        X5WebUtils.string2Request(data, RequestAddKeyChain.REQUEST_TYPE_TOKEN);
                if (jsParams != null
                        && jsParams.data != null
                        && fragment instanceof NormalWebFragment) {
                    final RequestAddKeyChain requestData = jsParams.data;
                    if (TextUtils.equals(requestData.key, Util.d(""))
                            && requestData.value != null) {
                        // The provider calls run off the main thread;
                        // Rx2Schedulers.observableIoToMain brings the answer back to the main
                        // thread.
                        Rx2Creator.createObservable(new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                String tokenValue = JsonUtil.toJsonString(requestData.value);

                                IGlProviderHelper clearHelper = Sdks.serviceIpcSdk.glProviderHelper();
                                Context clearContext = GLAppProfile.getContext();
                                Sdks.serviceIpcSdk.glProviderHelper();
                                String tokenKey = Util.d("");
                                // Clearing before writing leaves only the new value under the key.
                                clearHelper.clearLogToken(clearContext, tokenKey);
                                IGlProviderHelper writeHelper = Sdks.serviceIpcSdk.glProviderHelper();
                                Context writeContext = GLAppProfile.getContext();
                                Sdks.serviceIpcSdk.glProviderHelper();
                                writeHelper.writeLogToken(writeContext, tokenKey, tokenValue);
                                return true;

                            }
                        })
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribeWith(new io.reactivex.observers.DisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(@NonNull Boolean aBoolean) {
                                        function.onCallBack(
                                                X5WebUtils.result2String(Result.SUCCESS(),
                                                        new TypeToken<Result<String>>() {
                                                        }));
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        e.printStackTrace();
                                        function.onCallBack(
                                                X5WebUtils.result2String(Result.ERROR(40002,
                                                        e.getMessage()),
                                                        new TypeToken<Result<Result<String>>>() {
                                                        }));

                                    }

                                    // onNext has already answered, so completion needs no work.
                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40002,
                                Util.d("")),
                                new TypeToken<Result<String>>() {
                                }));
                    }

                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(),
                            new TypeToken<Result<String>>() {
                            }));
                }
            }
        });
        return this;
    }

    /**
     * Registers the handler the page calls when authorization on the role-binding page returns.
     * The role listener is told to reload first. Success needs ext code 200 with a non-empty app
     * key and access token; the BattleNetHelper account mode then decides: update mode opens the
     * add-role screen and finishes the activity, select or switch mode posts an
     * AuthCallbackGameRoleBindingPageEvent and finishes, any other mode opens the add-role screen
     * and returns to the page saved in skipGameRoleBindBeforeUrl. Failure shows the page's message
     * or a fixed one, answers an error and reopens originUrl.
     */
    @Override
    public IRegisterHandlerHelper registerAuthCallbackGameRoleBindingPage(
            final JsInvokeRoleInterface jsInvokeRoleInterface) {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestAuthCallbackGameRoleBindingPage> jsParams = X5WebUtils
                        .string2Request(data, RequestAuthCallbackGameRoleBindingPage.REQUEST_TYPE_TOKEN);
                // A request without data answers an error before the role listener is touched.
                if (jsParams == null || jsParams.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(),
                            new TypeToken<Result<String>>() {
                            }));
                    return;
                }
                if (jsInvokeRoleInterface != null) {
                    jsInvokeRoleInterface.invokeRoleMethod(InvokeType.RELOAD, null);
                }
                if (jsParams.data.ext != null
                        && jsParams.data.ext.code == 200
                        && !TextUtils.isEmpty(jsParams.data.ext.appKey)
                        && !TextUtils.isEmpty(jsParams.data.ext.bnAccessToken)) {
                    if (BattleNetHelper.isTypeForUpdateAccount()) {
                        Sdks.serviceAccountSdk.ui()
                                .startSelectGameActivityBattleNetAddRole(context,
                                        jsParams.data.ext.appKey,
                                        jsParams.data.ext.bnAccessToken);
                        // The success answer echoes the page's own request data back as its
                        // payload.
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(jsParams.data),
                                RequestAuthCallbackGameRoleBindingPage.REQUEST_TYPE_TOKEN));

                        Activity activity = ActivityUtils.scanForActivity(context);
                        if (activity != null) {
                            activity.finish();
                        }
                    } else if (BattleNetHelper.isTypeForSelectAccount()
                            || BattleNetHelper.isTypeForSwitchAccount()) {
                        // 2: switch account, 1: select account
                        int type = BattleNetHelper.isTypeForSwitchAccount() ? 2 : 1;
                        // The event carries the mode and credentials to whatever subscribes to it;
                        // the page is answered and the activity finished right after posting.
                        EventbusUtil.post(new AuthCallbackGameRoleBindingPageEvent(type,
                                jsParams.data.ext.appKey, jsParams.data.ext.bnAccessToken));
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(jsParams.data),
                                RequestAuthCallbackGameRoleBindingPage.REQUEST_TYPE_TOKEN));

                        Activity activity = ActivityUtils.scanForActivity(context);
                        if (activity != null) {
                            activity.finish();
                        }

                    } else {
                        Sdks.serviceAccountSdk.ui()
                                .startSelectGameActivityBattleNetAddRole(context,
                                        jsParams.data.ext.appKey,
                                        jsParams.data.ext.bnAccessToken);
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(jsParams.data),
                                RequestAuthCallbackGameRoleBindingPage.REQUEST_TYPE_TOKEN));
                        // openUrl ignores a null or empty URL, so when no jump was recorded
                        // nothing opens; clearing afterwards keeps a later callback from reopening
                        // the same page.
                        openUrl(RegisterHandlerHelper.this, skipGameRoleBindBeforeUrl);
                        skipGameRoleBindBeforeUrl = null;
                    }
                } else {
                    // Both a missing ext and a non-200 code or missing credential land here; the
                    // page's own message is preferred over the fixed text.
                    ToastUtil.showToast(context,
                            jsParams.data.ext != null && !TextUtils.isEmpty(jsParams.data.ext.msg)
                                    ? jsParams.data.ext.msg
                                    : Util.d(""));
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(),
                            new TypeToken<Result<String>>() {
                            }));
                    // Sends the user back to the URL this helper was created for.
                    openUrl(RegisterHandlerHelper.this, originUrl);
                }
            }
        });
        return this;
    }

    /**
     * Registers a handler that captures the web view as an image through JsCaptureWebviewHelper. A
     * missing request answers an error at once. Otherwise an optional loading dialog is shown and
     * the capture runs 600 ms later on the main looper, after which the dialog is dismissed;
     * dialog failures are swallowed so they never stop the capture.
     */
    @Override
    public RegisterHandlerHelper registerCaptureScreenshot() {
        this.registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, final CallBackFunction function) {
                Request<RequestCaptureScreenshot> jsParams = X5WebUtils
                        .string2Request(data, RequestCaptureScreenshot.REQUEST_TYPE_TOKEN);
                if (jsParams == null || jsParams.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(),
                            new TypeToken<Result<String>>() {
                            }));
                    return;
                }
                if (jsParams.data.isShowProgressTips()) {
                    try {
                        DialogMaker.showLoadingDialog(context);
                    } catch (Throwable ignore) {
                    }
                }

                // This handler does not answer after posting; JsCaptureWebviewHelper.capture
                // receives the callback and answers the page itself.
                mainHandle.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        JsCaptureWebviewHelper.capture(targetCompatWebView, jsParams.data, function,
                                context);
                        try {
                            DialogMaker.dismissProgressDialog();
                        } catch (Throwable ignore) {
                        }
                    }
                }, 600);

            }
        });
        return this;
    }

    /**
     * Same flow as registerCaptureScreenshot, with the optional dialog and the 600 ms delay, but
     * the image goes through captureToSandbox instead of capture.
     */
    @Override
    public RegisterHandlerHelper registerCaptureScreenshotToSandbox() {
        this
                .registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                    @Override
                    public void handle(String data, final CallBackFunction function) {
                        Request<RequestCaptureScreenshot> jsParams =
                                X5WebUtils.string2Request(data,
                                        RequestCaptureScreenshot.REQUEST_TYPE_TOKEN);
                        if (jsParams == null || jsParams.data == null) {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(),
                                    new TypeToken<Result<String>>() {
                                    }));
                            return;
                        }
                        if (jsParams.data.isShowProgressTips()) {
                            try {
                                DialogMaker.showLoadingDialog(context);
                            } catch (Throwable ignore) {
                            }
                        }

                        mainHandle.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                JsCaptureWebviewHelper
                                        .captureToSandbox(targetCompatWebView, jsParams.data,
                                                function,
                                                context);
                                try {
                                    DialogMaker.dismissProgressDialog();
                                } catch (Throwable ignore) {
                                }
                            }
                        }, 600);

                    }
                });
        return this;
    }

    /**
     * Registers the Alipay certification handler. The callback and raw request are stored first,
     * so certification can resume after login through alipayCertify, which reads them. A
     * logged-out user inside a NormalWebFragment is sent to login for result with request code 86,
     * after the fragment is told to skip its reload. A logged-out user in any other host gets
     * neither a login screen nor an answer. A logged-in user is certified at once.
     */
    public RegisterHandlerHelper registerCertifyAlipay(@NonNull final Activity activity,
            final Fragment fragment) {
        this.registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                mCallbackFunctionCertifyAlipay = function;
                mCertifyAlipayData = data;
                if (!RepoHelper.getAuthRepo().isLogined()) {
                    if (fragment instanceof NormalWebFragment) {
                        ((NormalWebFragment) fragment).requestSkipReload();
                        Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder
                                .with(fragment).setOriginPageClass(activity.getClass()), 86);
                    }
                } else {
                    alipayCertify(activity);
                }
            }
        });
        return this;
    }


    /**
     * Registers a handler that tells the page whether an app is installed. The package name is
     * checked first; failing that, the app counts as installed when some activity resolves the
     * page's scheme URL with a fixed intent action. An empty scheme, a null context or no
     * resolving activity answers false; a bad request answers an error.
     */
    public RegisterHandlerHelper registerCheckAppInstalled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111452, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111668, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request request = X5WebUtils.string2Request(data, RequestCheckAppInstalled.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {
                    RequestCheckAppInstalled requestData = (RequestCheckAppInstalled) request.data;
                    final String targetPackage = requestData.androidPackageName;
                    boolean isAppInstalled = InstallUtil.isAppInstalled(RegisterHandlerHelper.this.context, targetPackage);
                    if (isAppInstalled) {
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckAppInstalled(true)), ResultCheckAppInstalled.RESULT_TYPE_TOKEN));
                    } else {
                        // Falls back to checking whether any activity can handle the app's scheme
                        if (TextUtils.isEmpty(requestData.androidSchemeProtocol) || RegisterHandlerHelper.this.context == null ||
                                CollectionUtil.isEmpty(RegisterHandlerHelper.this.context.getPackageManager().queryIntentActivities(new Intent(Util.d(""), Uri.parse(requestData.androidSchemeProtocol)), 0))) {
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckAppInstalled(false)), ResultCheckAppInstalled.RESULT_TYPE_TOKEN));
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckAppInstalled(true)), ResultCheckAppInstalled.RESULT_TYPE_TOKEN));
                        }
                    }
                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    /**
     * Registers a handler answering whether this is a test build; the request is parsed only to
     * check that the page sent a valid envelope.
     */
    public RegisterHandlerHelper registerCheckIsDevelopment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111447, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111601, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request request = X5WebUtils.string2Request(data);

                if (request == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    boolean isTestLogin = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckIsDevelopment(isTestLogin)), new TypeToken<Result<ResultCheckIsDevelopment>>() {
                    }));
                }
            }
        });
        return this;
    }

    /**
     * Registers a handler answering whether an account is logged in according to the auth
     * repository; an unparsable request answers an error.
     */
    public RegisterHandlerHelper registerCheckLogined() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111450, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111649, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request request = X5WebUtils.string2Request(data);

                if (request == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    boolean isLoginLegal = RepoHelper.getAuthRepo().isLogined();
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckLogined(isLoginLegal)), ResultCheckLogined.RESULT_TYPE_TOKEN));
                }
            }
        });
        return this;
    }

    /**
     * Registers a handler that reports a system permission by type. An empty type, or one matching
     * none of the five fixed type strings, answers 40004 with the same message. Two types report
     * read and write separately and set open when either is granted, so read granted with write
     * denied gives open true; the notification type asks the push SDK; the other two check one
     * permission each.
     */
    public RegisterHandlerHelper registerCheckSystemAppPermission() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111514, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111647, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request request = X5WebUtils.string2Request(data, RequestCheckSystemAppPermission.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    String permission = ((RequestCheckSystemAppPermission) request.data).type;
                    String errorMsg = Util.d("");
                    if (TextUtils.isEmpty(permission)) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, errorMsg), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    ResultCheckSystemPermission resultCheckSystemPermission = new ResultCheckSystemPermission();
                    ResultCheckSystemPermissionW resultCheckSystemPermissionW = new ResultCheckSystemPermissionW();
                    // The type is compared against each fixed string in order; the first match
                    // decides which permission is checked and which result shape is answered.
                    if (permission.equals(Util.d(""))) {
                        resultCheckSystemPermission.open = GLPermissionUtils.check(RegisterHandlerHelper.this.context, Util.d(""));
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultCheckSystemPermission), ResultCheckSystemPermission.RESULT_TYPE_TOKEN));
                    } else if (permission.equals(Util.d(""))) {
                        // Read and write access are reported separately; open if either is granted
                        resultCheckSystemPermissionW.read = GLPermissionUtils.check(RegisterHandlerHelper.this.context, Util.d(""));
                        resultCheckSystemPermissionW.write = GLPermissionUtils.check(RegisterHandlerHelper.this.context, Util.d(""));
                        resultCheckSystemPermissionW.open = resultCheckSystemPermissionW.read || resultCheckSystemPermissionW.write;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultCheckSystemPermissionW), ResultCheckSystemPermissionW.RESULT_TYPE_TOKEN));
                    } else if (permission.equals(Util.d(""))) {
                        resultCheckSystemPermissionW.read = GLPermissionUtils.check(RegisterHandlerHelper.this.context, Util.d(""));
                        resultCheckSystemPermissionW.write = GLPermissionUtils.check(RegisterHandlerHelper.this.context, Util.d(""));
                        resultCheckSystemPermissionW.open = resultCheckSystemPermissionW.read || resultCheckSystemPermissionW.write;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultCheckSystemPermissionW), ResultCheckSystemPermissionW.RESULT_TYPE_TOKEN));
                    } else if (permission.equals(Util.d(""))) {
                        resultCheckSystemPermission.open = Sdks.servicePushSdk.pushPermissionHelper().isNotificationEnabled(RegisterHandlerHelper.this.context);
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultCheckSystemPermission), ResultCheckSystemPermission.RESULT_TYPE_TOKEN));
                    } else if (permission.equals(Util.d(""))) {
                        resultCheckSystemPermission.open = GLPermissionUtils.check(RegisterHandlerHelper.this.context, Util.d(""));
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultCheckSystemPermission), ResultCheckSystemPermission.RESULT_TYPE_TOKEN));
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, errorMsg), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            }
        });
        return this;
    }

    /**
     * Registers the close-window handler. Inside a NormalWebFragment with a floating parent only
     * that parent goes back; otherwise the activity found from the helper's context is finished.
     * Both paths answer success, and an unparsable request answers an error without closing
     * anything.
     */
    public RegisterHandlerHelper registerCloseWindow(final Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111461, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111555, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request request = X5WebUtils.string2Request(data);
                if (request == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    if (fragment instanceof NormalWebFragment) {
                        FloatContentParent floatContentParent = ((NormalWebFragment) fragment).getFloatParent();
                        if (floatContentParent != null) {
                            // The floating parent handles the close instead of the whole page finishing
                            floatContentParent.onBackProcess();
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                    }
                    Activity activity = ActivityUtils.scanForActivity(RegisterHandlerHelper.this.context);
                    if (activity != null) {
                        activity.finish();
                    }
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    /**
     * Binds the standard handler set. First every shared wrapper in handlers becomes a bridge
     * handler under the wrapper's own name; then the fixed chain below registers the built-in
     * handlers, each call returning this. Video handlers come last and only for a
     * GLWebViewTransparent. Order matters where names repeat and for handleAsyncResult, which asks
     * handlers in registration order.
     */
    public RegisterHandlerHelper registerCommonHandlers(Activity activity, @Nullable Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, fragment}, this, changeQuickRedirect, false, 111445, new Class[]{Activity.class, Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        // Binds every globally registered handler wrapper to this web view
        for (Map.Entry<String, GlBridgeHandlerWrapper> wrapper : handlers.entrySet()) {
            // The map entry is captured by the anonymous handler, so each handler keeps its own
            // entry and reads the wrapper from it at call time.
            registerHandler(new GlBridgeHandler(targetCompatWebView, wrapper.getValue().getName()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111559, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Wrappers are static and can serve several web views, so this helper's
                    // disposables and picture helper are injected on every call, just before
                    // handleInternal, rather than once at registration.
                    wrapper.getValue().setCompositeDisposable(RegisterHandlerHelper.this.mCompositeDisposable);
                    wrapper.getValue().setSelectPictureHelper(RegisterHandlerHelper.this.selectPictureHelper);
                    wrapper.getValue().handleInternal(RegisterHandlerHelper.this.targetCompatWebView, RegisterHandlerHelper.this.context, fragment, data, function);
                }

                // stashCallback and onAsyncResult are forwarded, so the wrapper decides whether to
                // keep its callback and whether an activity result belongs to it.
                @Override
                public boolean stashCallback() {
                    PatchProxyResult stashResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111560, new Class[]{}, Boolean.TYPE);
                    if (stashResult.isSupported) {
                        return (Boolean) stashResult.result;
                    } else {
                        return wrapper.getValue().stashCallback();
                    }
                }

                @Override
                public boolean onAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data, CallBackFunction callback) {
                    PatchProxyResult asyncResult = PatchProxy.proxy(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), data, callback}, this, changeQuickRedirect, false, 111561, new Class[]{Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class, CallBackFunction.class}, Boolean.TYPE);
                    if (asyncResult.isSupported) {
                        return (Boolean) asyncResult.result;
                    } else {
                        return wrapper.getValue().onAsyncResult(context, fragment, requestCode, resultCode, data, callback);
                    }
                }
            });
        }

        // The chain's order is the order handleAsyncResult asks these handlers;
        // registerGetAppTheme receives the theme string now, not when the page calls.
        RegisterHandlerHelper helper = registerGetSupportHandlers()
                .registerCheckIsDevelopment()
                .registerGetAppTheme(getAppThemeStr())
                .registerGetGodlikeInfo()
                .registerCheckLogined()
                .registerGetNetworkType()
                .registerCheckAppInstalled()
                .registerLaunchApp()
                .registerDoCopy()
                .registerDoShare()
                .registerOpenUrl()
                .registerCloseWindow(fragment)
                .registerOpenSystemAppSettings()
                .registerShowToast()
                .registerShowAlert()
                .registerShowConfirm()
                .registerShowLoading()
                .registerHideLoading()
                .registerUploadImage()
                .registerUploadImageSecurity()
                .registerDownloadImage()
                .registerGetLocalImageData()
                .registerOnLongClickSaveImage()
                .registerGetLogField()
                .registerGetGetMethodSignatures()
                .registerGetPostMethodSignatures()
                .registerGetClipboardData()
                .registerOnShake()
                .registerCaptureScreenshot()
                .registerOnWindowClose()
                .registerSetNavigationBar(fragment)
                .registerSharePic()
                .registerOnClickMenuButton()
                .registerOffClickMenuButton()
                .registerOnLiveMiniWindowClose()
                .registerOffLiveMiniWindowClose()
                .registerSetMenuButtonIcon(fragment)
                .registerSetWebViewFullScreen(fragment)
                .registerGetBrowserHistory(activity)
                .registerGetStatusNavigationBarHeight(activity)
                .registerSetStatusBar(fragment)
                .registerGetStatusBarStyle(activity)
                .registerSetWebViewOrientation(fragment)
                .registerAddKeyChain(fragment)
                .registerCertifyAlipay(activity, fragment)
                .registerSendIMCard()
                .registerCheckSystemAppPermission()
                .registerOnCaptureScreenshot()
                .registerOffCaptureScreenshot()
                .registerNotifySdkReady()
                .registerOpenDownloadUrl(fragment)
                .registerWebViewHalfToFullScreen(fragment)
                .registerWxSubscribeAuth()
                .registerCloseWindowAndOpenUrl(fragment)
                .registerDoVibratesPhone(activity)
                .registerGetDeviceInfo()
                .registerOnShareMenuScreenshotClick()
                .registerOffShareMenuScreenshotClick()
                .registerCaptureScreenshotToSandbox();

        // Only a transparent web view gets the video and task handlers.
        if (targetCompatWebView instanceof GLWebViewTransparent) {
            helper.registerVideoHandler((GLWebViewTransparent) targetCompatWebView);
        }

        return helper;
    }

    /**
     * Registers a handler that clears the share command and its success tip from the container's
     * share parameters and answers success; the request body is not read.
     */
    public IRegisterHandlerHelper registerDeletePassphrase(OnShareParams shareParams) {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                shareParams.setCommand(null);
                shareParams.setCmdSuccessTip(null);
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
        return this;
    }

    /**
     * Registers the copy handler. Text longer than 10000 characters answers 40011 without touching
     * the clipboard, so 10001 characters fail while exactly 10000 are copied. Otherwise the text
     * is written, read back and compared: equal text answers success with the request data echoed,
     * anything else answers 40010.
     */
    public RegisterHandlerHelper registerDoCopy() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestDoCopy> request;
                if ((request = X5WebUtils.string2Request(data, RequestDoCopy.REQUEST_TYPE_TOKEN)) != null &&
                        request.data != null) {
                    String copyText = request.data.copyContent;
                    if (copyText == null) {//没有复制内容时不回调
                        return;
                    }
                    if (copyText.length() > 10000) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40011, Util.d(""), ""), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    // The read-back comparison below, not the write call, decides whether the copy
                    // counts as successful.
                    ClipboardUtils.safeSetPrimaryClip(context, "", copyText);
                    if (TextUtils.equals(ClipboardUtil.getClipboardText(context), copyText)) {//设置成功
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(request.data), new TypeToken<Result<RequestDoCopy>>() {
                        }));
                    } else {//设置失败
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40010, Util.d(""), ""), new TypeToken<Result<String>>() {
                        }));
                    }
                } else
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
            }
        });
        return this;
    }

    /**
     * Registers the share handler with three routes. A post share and a share to app users both
     * need login; a logged-out user is sent to login and this call sends no answer. A post share
     * builds a feed draft from the description, link, image and title and opens the post screen; a
     * share to users opens chat selection with request code 33. Both post a WebShareEvent carrying
     * the callback, so the answer comes from whoever handles that event. Any other platform goes
     * through the share SDK, which reports back through postShare.
     */
    public RegisterHandlerHelper registerDoShare() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestDoShare> request = X5WebUtils.string2Request(data, RequestDoShare.REQUEST_TYPE_TOKEN);
                final ResultDoShare result = new ResultDoShare();

                if (request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                if (request.data.shareToGodlikePost()) {
                    if (!RepoHelper.getAuthRepo().isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                        return;
                    }
                    // The event carries the callback and target network; recordFeedPostLocation
                    // notes where the post started before the post screen opens.
                    EventbusUtil.post(new WebShareEvent(function, request.data.socialNetwork));
                    ServiceH5Router.INSTANCE.getRouter().recordFeedPostLocation(Util.d(""));
                    FeedDraftEntity draftEntity = FeedDraftEntity.buildDraftEntity(
                            1, null, request.data.desc, null, null,
                            request.data.link, request.data.imgUrl, "", request.data.title,
                            null, null, null);
                    PostParams postParams = new PostParams(context).setFeedDraftEntity(draftEntity);
                    ServiceH5Router.INSTANCE.getRouter().startPostFeedActivity(postParams);
                } else if (request.data.shareToGodLikeUsers()) {
                    if (!RepoHelper.getAuthRepo().isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                        return;
                    }
                    final LinkAttachment linkAttachment = new LinkAttachment();
                    linkAttachment.setUrl(request.data.link);
                    linkAttachment.setTitle(request.data.title);
                    linkAttachment.setIcon(request.data.imgUrl);
                    linkAttachment.setDesc(request.data.desc);
                    linkAttachment.setExt(JsonUtil.toJsonString(request.data.iMCardData));
                    // tryRunUseGLActivity runs the launch with an app FragmentActivity and also
                    // receives the callback and web view.
                    GLActivityBridgeHelper.tryRunUseGLActivity(context, function, targetCompatWebView,
                            activity -> ServiceH5Router.INSTANCE.getRouter().startChatSelectActivity(activity, linkAttachment, 33));
                    EventbusUtil.post(new WebShareEvent(function, request.data.socialNetwork));
                    return;
                } else {
                    ShareOption option = new ShareOption.Builder()
                            .setTitle(request.data.title)
                            .setText(request.data.desc)
                            .setImageUrl(request.data.imgUrl)
                            .setUrl(request.data.link)
                            .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
                            .build();
                    Sdks.serviceShareSdk.share().doShare(context, request.data.getPlatForm(), option, new ShareListener() {

                        @Override
                        public void toast(Context context, String msg) {
                            ToastUtil.showToast(context, msg);
                        }

                        @Override
                        public void postShareMore() {
                        }

                        @Override
                        public void preShare(@Nullable String originPlatformType, @Nullable String targetPlatformType, @Nullable String contentType) {
                        }

                        // Only result code 1 counts as a completed share; the answer is always
                        // success, with state carrying the outcome.
                        @Override
                        public void postShare(Context context, int resultCode, @Nullable String originPlatformType, @Nullable String targetPlatformType, @Nullable String contentType) {
                            result.state = resultCode == 1;
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result), ResultDoShare.RESULT_TYPE_TOKEN));
                        }

                        @Override
                        public void postShareToContact(ShareItem shareShapeItem, ShareOption shareOption) {
                        }

                        @Override
                        public void postShareToChatroom() {
                        }
                    });
                }
            }
        });
        return this;
    }

    /**
     * Registers the image download handler, which needs a storage permission. After a denial it
     * stops asking for 15 seconds: a call inside that window with the permission still missing
     * answers 40005 at once. Example: a denial at time T, then a call at T plus 10 s gives 40005
     * with no prompt, while a call at T plus 16 s shows the prompt again. A granted request starts
     * JsPictureDownloadHelper, which answers the page itself.
     */
    public RegisterHandlerHelper registerDownloadImage() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                if (System.currentTimeMillis() < lastDenyTime) {//系统时间被调回时重置
                    lastDenyTime = 0;
                }
                if (System.currentTimeMillis() - lastDenyTime < 1000 * 15 && !GLPermissionUtils.check(context, Util.d(""))) {//用户被拒绝时候，15秒内，再次进来，不再弹出动态申请
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40005, Util.d(""), ""), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                //进入这里不一定权限已经通过了
                GLActivityBridgeHelper.tryRunUseGLActivity(context, function, targetCompatWebView, activity -> GLPermissionManager.get().inject(activity)
                        .request(new SimpleResultCall() {
                            @Override
                            public void granted() {
                                // The request is parsed only after the grant, so a denied call
                                // never reads its data.
                                Request<RequestDownloadImage> request = X5WebUtils.string2Request(data, RequestDownloadImage.REQUEST_TYPE_TOKEN);
                                if (request != null && request.data != null) {
                                    new JsPictureDownloadHelper(request.data, function, context).startDownload();
                                } else
                                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                    }));
                            }

                            @Override
                            public void denied(boolean commission) {
                                // Recording the denial time opens the 15 second quiet window
                                // checked above.
                                lastDenyTime = System.currentTimeMillis();
                                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40005, Util.d(""), ""), new TypeToken<Result<String>>() {
                                }));
                            }
                        }, new PermissionConfig.Builder()
                        .addPermission(Util.d(""))
                        .setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5))
                        .build()));
            }
        });
        return this;
    }

    /**
     * Registers a handler that returns the theme captured at registration; an unparsable request
     * answers an error.
     */
    public RegisterHandlerHelper registerGetAppTheme(String theme) {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                Request<Void> request = X5WebUtils.string2Request(data);
                if (request != null)
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetAppTheme(theme)), new TypeToken<Result<ResultGetAppTheme>>() {
                    }));
                else function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }
        });
        return this;
    }

    /**
     * Registers a handler reporting whether the web view has history to go back to, read from
     * canGoBack at call time; the request body is ignored.
     */
    public RegisterHandlerHelper registerGetBrowserHistory(Activity context) {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            @Override
            public void handle(String data, CallBackFunction function) {
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetBrowserHistory(targetCompatWebView.canGoBack())), ResultGetBrowserHistory.RESULT_TYPE_TOKEN));
            }
        });
        return this;
    }


    /**
     * Registers the clipboard read handler. The request must parse and pass isValid before the
     * clipboard is read; an invalid request answers 40008, an unparsable one a plain error.
     */
    public RegisterHandlerHelper registerGetClipboardData() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestGetClipboardData> request = X5WebUtils.string2Request(data, RequestGetClipboardData.REQUEST_TYPE_TOKEN);
                if ((request != null && request.data != null)) {
                    if (request.data.isValid()) {
                        // success
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetClipboardData(ClipboardUtil.getClipboardText(context))), ResultGetClipboardData.RESULT_TYPE_TOKEN));
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40008, Util.d(""), ""), new TypeToken<Result<String>>() {
                        }));
                    }
                } else {
                    // error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });

        return this;
    }

    /**
     * Registers a handler reporting device model, Android release and RAM and storage figures from
     * DeviceInfoUtil; it always answers success and ignores the request.
     */
    public RegisterHandlerHelper registerGetDeviceInfo() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {

            @Override
            public void handle(String data, CallBackFunction function) {
                ResultGetDeviceInfo info = new ResultGetDeviceInfo();
                info.setDeviceModel(Build.MODEL);
                info.setSystemVersion(Build.VERSION.RELEASE);
                DeviceInfoUtil util = DeviceInfoUtil.INSTANCE;
                info.setRam(util.getTotalRAM(context));
                info.setStorage(util.getTotalStorage());
                info.setFreeStorage(util.getFreeStorage());
                // success
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(info), ResultGetDeviceInfo.RESULT_TYPE_TOKEN));
            }
        });

        return this;
    }

    /**
     * Registers a handler that signs a GET URL through NetSignatureUtils; an empty signed URL
     * answers an error, a non-empty one is returned in ResultMethodSignature.
     */
    public RegisterHandlerHelper registerGetGetMethodSignatures() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestMethodSignatures> request = X5WebUtils.string2Request(data, RequestMethodSignatures.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {

                    ResultMethodSignature result = new ResultMethodSignature();
                    result.url = NetSignatureUtils.getGetMethodSignatures(request.data.urlStr);

                    if (TextUtils.isEmpty(result.url)) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        // success
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result), new TypeToken<Result<ResultShowConfirm>>() {
                        }));
                    }
                } else {
                    // error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });


        return this;
    }

    /**
     * Registers a handler that reports the logged-in user's identity and device details. Auth
     * fields stay unset when the feed repository has no authed record or throws. When the page
     * asks for a token, the answer waits for an asynchronous step, and both its success and its
     * failure answer success, with the token set only on success; otherwise the answer is
     * immediate. An unparsable request answers an error.
     */
    public RegisterHandlerHelper registerGetGodlikeInfo() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestGodLikeInfo> request = X5WebUtils.string2Request(data, RequestGodLikeInfo.REQUEST_TYPE_TOKEN);

                if (request != null) {
                    final GodlikeInfoItem godlikeInfoItem = new GodlikeInfoItem();
                    GLAuth.Authed authed = null;
                    try {
                        // A failure here is only logged, so the page still gets the device fields.
                        authed = RepoHelper.getFeedRepo().getProtoExecutor().getAuthed();
                    } catch (Exception e) {
                        Log.e(Util.d(""), Util.d(""), e);
                    }
                    if (authed != null) {
                        godlikeInfoItem.uid = authed.getUid();
                        godlikeInfoItem.source = authed.getSource();
                        godlikeInfoItem.token = authed.getToken();
                    }

                    godlikeInfoItem.activeSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
                    godlikeInfoItem.clientType = Util.d("");
                    godlikeInfoItem.deviceId = YXFDeviceInfo.getDeviceId();
                    godlikeInfoItem.version = YXFBuildInfo.getBuildName();
                    // The nonce is a random long from a Random seeded with the current time.
                    godlikeInfoItem.nonce = Long.toString(new Random(System.currentTimeMillis()).nextLong());
                    godlikeInfoItem.checkSum = "";
                    godlikeInfoItem.unisdkDeviceId = GaidUtils.getUniDevId();
                    godlikeInfoItem.udid = YXFDeviceInfo.getAndroidID(context);
                    godlikeInfoItem.channel = ChannelGetterHelper.Companion.getSInstance().getChannel(context);
                    if (request.data != null) {
                        if (request.data.needDunToken) {
                            getDunTokenDisposable = Rx2Creator.createObservable(new Callable<String>() {

                                @Override
                                public String call() throws Exception {
                                    return "";
                                }
                            }).compose(Rx2Schedulers.<String>observableIoToMain()).subscribe(new Consumer<String>() {

                                @Override
                                public void accept(String token) throws Exception {
                                    godlikeInfoItem.dunToken = token;
                                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(godlikeInfoItem), GodlikeInfoItem.RESULT_TYPE_TOKEN));

                                }
                            }, new Consumer<Throwable>() {

                                @Override
                                public void accept(Throwable jsonObject) throws Exception {

                                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(godlikeInfoItem), GodlikeInfoItem.RESULT_TYPE_TOKEN));
                                }
                            });
                            // Kept in the composite so unRegisterHandlers cancels a pending token
                            // step.
                            mCompositeDisposable.add(getDunTokenDisposable);
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(godlikeInfoItem), GodlikeInfoItem.RESULT_TYPE_TOKEN));
                        }
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(godlikeInfoItem), GodlikeInfoItem.RESULT_TYPE_TOKEN));
                    }

                } else {
                    // error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });


        return this;
    }


    /**
     * Registers a handler that returns a local image's data through JsGetLocalImageDataHelper,
     * which answers the page itself.
     */
    public RegisterHandlerHelper registerGetLocalImageData() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d(""))
        {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestGetLocalImageData> request = X5WebUtils.string2Request(data, RequestGetLocalImageData.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {
                    JsGetLocalImageDataHelper.getImageBase64AndCallback(request.data, function);
                } else {
                    // error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        }
        );

        return this;
    }


    /**
     * Registers LogFieldHandler, which receives this helper itself as well as the web view.
     */
    public RegisterHandlerHelper registerGetLogField() {
        registerHandler(new LogFieldHandler(this, targetCompatWebView, Util.d("")));

        return this;
    }

    /**
     * Registers the network type handler. With no network available the answer is 0; otherwise
     * NetworkUtil's class is mapped: 1 to 2, 2 to 3, 3 to 4, 4 to 5, 10 to 1, and any other class
     * to -1. Example: class 3 answers 4.
     */
    public RegisterHandlerHelper registerGetNetworkType() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d(""))
        {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request request  = X5WebUtils.string2Request(data);

                if (request != null) {
                    // 0 when no network is available
                    int networkType = 0;
                    if (NetworkUtil.isNetAvailable(context)) {
                        int netWorkClass = NetworkUtil.getNetworkClass(context);

                        switch (netWorkClass)
                        {
                            case 1:
                                networkType = 2;
                                break;
                            case 2:
                                networkType = 3;
                                break;
                            case 3:
                                networkType = 4;
                                break;
                            case 4:
                                networkType = 5;
                                break;
                            case 10:
                                networkType = 1;
                                break;
                            default:
                                networkType = -1;
                                break;
                        }
                    }
                    // success
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultNetworkType(networkType)), ResultNetworkType.RESULT_TYPE_TOKEN));
                } else {
                    // error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });

        return this;
    }


    /**
     * Registers a handler that signs a POST request from the URL, body and extra fields. An empty
     * signed URL answers an error, and so does any exception, which is printed first.
     */
    public RegisterHandlerHelper registerGetPostMethodSignatures() {
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d(""))
            {

            @Override
            public void handle(String data, CallBackFunction function) {
                Request<RequestMethodSignatures> request = X5WebUtils.string2Request(data, RequestMethodSignatures.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {
                    // success
                    try {
                        // extra is converted through its text into a JSONObject, so an extra that
                        // is not JSON lands in the catch below.
                        String url = NetSignatureUtils.getSignedUrl(request.data.urlStr, request.data.contentStr, new JSONObject(request.data.extra.toString()));
                        if (TextUtils.isEmpty(url)) {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        ResultMethodSignature result = new ResultMethodSignature();
                        result.url = url;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result), new TypeToken<Result<ResultShowConfirm>>() {
                        }));
                    } catch (Exception e) {
                        e.printStackTrace();
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                } else {
                    // error
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });

        return this;
    }

    /**
     * 注册获取状态栏样式的方法
     *
     * @param activity 用于读取状态栏样式的页面
     * @return self
     */
    public RegisterHandlerHelper registerGetStatusBarStyle(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity},this,changeQuickRedirect,false,111508,new Class[]{Activity.class},RegisterHandlerHelper.class);
        if(proxyResult.isSupported){
            return(RegisterHandlerHelper)proxyResult.result;
        }else{
            registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if(!PatchProxy.proxy(new Object[]{data,function},this,changeQuickRedirect,false,111634,new Class[]{String.class,CallBackFunction.class},void.class).isSupported){
                        // Starts false; if reading the decor view fails it stays false and the
                        // page receives the non-light style string.
                        boolean lightStatusBar = false;
                        try{
                            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            if((activity.getWindow().getDecorView().getSystemUiVisibility()&8192)!=0){
                                lightStatusBar = true;
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        String style = lightStatusBar ? Util.d("") : Util.d("");
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetStatusBarStyle(style)),ResultGetStatusBarStyle.RESULT_TYPE_TOKEN));
                    }
                }
            });
            return this;
        }
    }

    /**
     * 注册获取状态栏高度与标题栏高度的方法
     *
     * @param activity
     * @return self
     */
    public RegisterHandlerHelper registerGetStatusNavigationBarHeight(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity},this,changeQuickRedirect,false,111506,new Class[]{Activity.class},RegisterHandlerHelper.class);
        if(proxyResult.isSupported){
            return(RegisterHandlerHelper)proxyResult.result;
        }else{
            registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if(!PatchProxy.proxy(new Object[]{data,function},this,changeQuickRedirect,false,111626,new Class[]{String.class,CallBackFunction.class},void.class).isSupported){
                        // Both heights come from QMUIDisplayHelper for the helper's activity at
                        // call time; the request is not read.
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetStatusNavigationBarHeight(QMUIDisplayHelper.getStatusBarHeight(RegisterHandlerHelper.this.context), QMUIDisplayHelper.getActionBarHeight(RegisterHandlerHelper.this.context))), ResultGetStatusNavigationBarHeight.RESULT_TYPE_TOKEN));
                    }
                }
            });
            return this;
        }
    }

    /**
     * 注册获取状态栏高度和底部TabBar的高度的方法
     *
     * @param bridgeHandler
     * @return self
     */
    public IRegisterHandlerHelper registerGetStatusTabBarHeight(IBridgeHandler bridgeHandler) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bridgeHandler},this,changeQuickRedirect,false,111478,new Class[]{IBridgeHandler.class},IRegisterHandlerHelper.class);
        if(proxyResult.isSupported){
            return(IRegisterHandlerHelper)proxyResult.result;
        }else{
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if(!PatchProxy.proxy(new Object[]{data,function},this,changeQuickRedirect,false,111595,new Class[]{String.class,CallBackFunction.class},void.class).isSupported){
                        Request request = X5WebUtils.string2Request(data);
                        // A missing bridge handler answers 40004 even when the request is also
                        // unparsable; only a present handler with a bad request gets the plain
                        // error.
                        if (request == null || bridgeHandler == null) {
                            // 没有传递该参数则通知前端参数错误
                            if (bridgeHandler == null) {
                                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {}));
                            } else {
                                function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                            }
                        } else {
                            int tabBarHeight = bridgeHandler.getTabBarHeight();
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetStatusTabBarHeight(QMUIDisplayHelper.getStatusBarHeight(RegisterHandlerHelper.this.context), tabBarHeight)), ResultGetStatusTabBarHeight.RESULT_TYPE_TOKEN));
                        }
                    }
                }
            });
            return this;
        }
    }

    /**
     * 注册获取H5版本支持的jsHandler
     *
     * @return self
     */
    public RegisterHandlerHelper registerGetSupportHandlers() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,111446,new Class[0],RegisterHandlerHelper.class);
        if(proxyResult.isSupported){
            return(RegisterHandlerHelper)proxyResult.result;
        }else{
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if(!PatchProxy.proxy(new Object[]{data,function},this,changeQuickRedirect,false,111583,new Class[]{String.class,CallBackFunction.class},void.class).isSupported){
                        Request request = X5WebUtils.string2Request(data);
                        if (request == null) {
                            // 没有传递该参数则通知前端参数错误
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                        } else {
                            // The answer lists every name registered on this web view, plus the
                            // handler config JsHandlerConfigHelper holds for the page's host and
                            // those names.
                            Set<String> registedHandler = RegisterHandlerHelper.this.targetCompatWebView.getRegistedHandler();
                            String host = X5WebUtils.getHost(RegisterHandlerHelper.this.targetCompatWebView);
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultSupportHandlers(registedHandler, JsHandlerConfigHelper.getInstance().getHandlerConfig(host, registedHandler))), ResultSupportHandlers.RESULT_TYPE_TOKEN));
                        }
                    }
                }
            });
            return this;
        }
    }

    /**
     * Registers one wrapper that is not in the shared map, with the same per-call injection as
     * registerCommonHandlers: this helper's disposables and picture helper are set before
     * handleInternal, and async results and callback stashing are decided by the wrapper.
     */
    @Override
    public IRegisterHandlerHelper registerHandlerHelper(GlBridgeHandlerWrapper wrapper, Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{wrapper,fragment},this,changeQuickRedirect,false,111439,new Class[]{GlBridgeHandlerWrapper.class,Fragment.class},IRegisterHandlerHelper.class);
        if(proxyResult.isSupported){
            return(IRegisterHandlerHelper)proxyResult.result;
        }else{
            registerHandler(new GlBridgeHandler(targetCompatWebView, wrapper.getName()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if(!PatchProxy.proxy(new Object[]{data,function},this,changeQuickRedirect,false,111541,new Class[]{String.class,CallBackFunction.class},void.class).isSupported){
                        wrapper.setCompositeDisposable(RegisterHandlerHelper.this.mCompositeDisposable);
                        wrapper.setSelectPictureHelper(RegisterHandlerHelper.this.selectPictureHelper);
                        wrapper.handleInternal(RegisterHandlerHelper.this.targetCompatWebView, RegisterHandlerHelper.this.context, fragment, data, function);
                    }
                }

                @Override
                public boolean onAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data, CallBackFunction function) {
                    PatchProxyResult asyncProxyResult = PatchProxy.proxy(new Object[]{context,fragment,new Integer(requestCode),new Integer(resultCode),data,function},this,changeQuickRedirect,false,111543,new Class[]{Context.class,Fragment.class,int.class,int.class,Intent.class,CallBackFunction.class},boolean.class);
                    if(asyncProxyResult.isSupported){
                        return((Boolean)asyncProxyResult.result).booleanValue();
                    }else{
                        return wrapper.onAsyncResult(context, fragment, requestCode, resultCode, data, function);
                    }
                }

                @Override
                public boolean stashCallback() {
                    PatchProxyResult stashProxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,111542,new Class[0],boolean.class);
                    if(stashProxyResult.isSupported){
                        return((Boolean)stashProxyResult.result).booleanValue();
                    }else{
                        return wrapper.stashCallback();
                    }
                }
            });
            return this;
        }
    }

    /**
     * 注册隐藏loading弹窗的方法
     *
     * @return self
     */
    public RegisterHandlerHelper registerHideLoading() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,111475,new Class[0],RegisterHandlerHelper.class);
        if(proxyResult.isSupported){
            return(RegisterHandlerHelper)proxyResult.result;
        }else{
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if(!PatchProxy.proxy(new Object[]{data,function},this,changeQuickRedirect,false,111586,new Class[]{String.class,CallBackFunction.class},void.class).isSupported){
                        Request request = X5WebUtils.string2Request(data);
                        if (request == null) {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(),new TypeToken<Result<String>>(){}));
                        } else {
                            DialogMaker.dismissProgressDialog();
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(),new TypeToken<Result<String>>(){}));
                        }
                    }
                }
            });
            return this;
        }
    }

    /**
     * 注册是否需要显示菜单按钮的方法
     *
     * @param supportMenu 菜单回调，可为空
     * @return self
     */
    public IRegisterHandlerHelper registerHideMenuButton(SupportMenu supportMenu) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{supportMenu},this,changeQuickRedirect,false,111464,new Class[]{SupportMenu.class},IRegisterHandlerHelper.class);
        if(proxyResult.isSupported){
            return(IRegisterHandlerHelper)proxyResult.result;
        }else{
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if(!PatchProxy.proxy(new Object[]{data,function},this,changeQuickRedirect,false,111563,new Class[]{String.class,CallBackFunction.class},void.class).isSupported){
                        // A request without data still answers success; hiding gets true only when
                        // isAlways equals 1, and any other value or missing data passes false.
                        Request<RequestHideMenuButton> request = X5WebUtils.string2Request(data, RequestHideMenuButton.REQUEST_TYPE_TOKEN);
                        if (request == null) {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                        } else {
                            if (supportMenu != null) {
                                RequestHideMenuButton bean = request.data;
                                supportMenu.onHideMenuBtn(bean != null && bean.isAlways ==  1);
                            }
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {}));
                        }
                    }
                }
            });
            return this;
        }
    }

    /**
     * 注册 通过包名或者scheme协议启动第三方应用的方法
     *
     * @return self
     */
    public RegisterHandlerHelper registerLaunchApp() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,111453,new Class[0],RegisterHandlerHelper.class);
        if(proxyResult.isSupported){
            return(RegisterHandlerHelper)proxyResult.result;
        }else{
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    // isLaunch stays false unless one of the two launch paths starts an activity,
                    // and that value is the answer.
                    boolean isLaunch = false;
                    String intentAction = Util.d("");
                    if(!PatchProxy.proxy(new Object[]{data,function},this,changeQuickRedirect,false,111544,new Class[]{String.class,CallBackFunction.class},void.class).isSupported){
                        Request<RequestCheckAppInstalled> request = X5WebUtils.string2Request(data, RequestCheckAppInstalled.REQUEST_TYPE_TOKEN);
                        try {
                            if (request == null || request.data == null) {
                                function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                            } else {
                                // The package's launch intent is tried first; the scheme URL is
                                // only a fallback, and it is started only when some activity
                                // resolves it, with FLAG_ACTIVITY_NEW_TASK set.
                                Intent launchIntent = RegisterHandlerHelper.this.context.getPackageManager().getLaunchIntentForPackage(request.data.androidPackageName);
                                if (launchIntent != null) {
                                    RegisterHandlerHelper.this.context.startActivity(launchIntent);
                                    isLaunch = true;
                                } else {
                                    // 检查scheme
                                    if (!TextUtils.isEmpty(request.data.androidSchemeProtocol)) {
                                        List<ResolveInfo> resolveInfos = RegisterHandlerHelper.this.context.getPackageManager().queryIntentActivities(new Intent(intentAction, Uri.parse(request.data.androidSchemeProtocol)), 0);
                                        if (resolveInfos != null && !resolveInfos.isEmpty()) {
                                            Intent intent = new Intent(intentAction, Uri.parse(request.data.androidSchemeProtocol));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            RegisterHandlerHelper.this.context.startActivity(intent);
                                            isLaunch = true;
                                        }
                                    }
                                }
                                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckAppInstalled(isLaunch)), ResultCheckAppInstalled.RESULT_TYPE_TOKEN));
                            }
                        } catch (Exception e) {
                            // Any exception in the block, including from startActivity, is logged
                            // here.
                            Log.e(Util.d(""), Util.d(""), e);
                        }
                    }
                }
            });
            return this;
        }
    }

    /**
     * 注册jssdk通知客户端已就绪的方法
     *
     * @return self
     */
    public RegisterHandlerHelper registerNotifySdkReady() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,111518,new Class[0],RegisterHandlerHelper.class);
        if(proxyResult.isSupported){
            return(RegisterHandlerHelper)proxyResult.result;
        }else{
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if(!PatchProxy.proxy(new Object[]{data,function},this,changeQuickRedirect,false,111653,new Class[]{String.class,CallBackFunction.class},void.class).isSupported){
                        // The ready flag is set before notifyJsBridgeLoadSuccess, so whatever that
                        // notification triggers already sees the SDK as ready.
                        RegisterHandlerHelper.this.targetCompatWebView.setJsSdkReady(true);
                        RegisterHandlerHelper.this.targetCompatWebView.notifyJsBridgeLoadSuccess();
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {}));
                    }
                }
            });
            return this;
        }
    }

    /**
     * 注册关闭截屏监听的方法
     *
     * @return self
     */
    public RegisterHandlerHelper registerOffCaptureScreenshot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,111517,new Class[0],RegisterHandlerHelper.class);
        if(proxyResult.isSupported){
            return(RegisterHandlerHelper)proxyResult.result;
        }else{
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if(!PatchProxy.proxy(new Object[]{data,function},this,changeQuickRedirect,false,111652,new Class[]{String.class,CallBackFunction.class},void.class).isSupported){
                        try {
                            // Unregisters the listener that the capture-listening handler
                            // registered under a fixed tag; a failure is printed.
                            ServiceBaseRouter.router.getScreenshotHelper().unRegisterScreenListener(RegisterHandlerHelper.this.context, Util.d(""));
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(),new TypeToken<Result<String>>(){}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return this;
        }
    }

    /**
     * Registers the shake handler. A parsed request stops any running detector and starts a new
     * SensorManagerHelper bound to the helper's activity; every later shake answers success
     * through the same callback while the activity is not finishing, so one request can produce
     * many answers. unRegisterHandlers stops the detector.
     */
    public RegisterHandlerHelper registerOnShake() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111483, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111483, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111599, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111599, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                        return;
                    }
                    Request request = X5WebUtils.string2Request(data);
                    if (request != null) {
                        if (mSensorManagerHelper != null) {
                            mSensorManagerHelper.stop();
                        }
                        // A new detector per request, so the latest page callback is the one
                        // answered.
                        mSensorManagerHelper = new SensorManagerHelper(context);
                        mSensorManagerHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onShake() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111600, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 111600, new Class[0], Void.TYPE);
                                    return;
                                }
                                // 获取到摇一摇事件
                                if (context != null && !context.isFinishing()) {
                                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                    }));
                                }
                            }
                        });
                        mSensorManagerHelper.start();
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
            return this;
        }
    }

    /**
     * Registers a handler that parks its callback in mOnClickShareMenuBtnFunction for the host to
     * read through getOnClickShareMenuBtnFunction; no answer is sent now. Here the Robust check is
     * inverted, so the normal body runs when no patch supports the method.
     */
    public RegisterHandlerHelper registerOnClickMenuButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111494, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111494, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111612, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        mOnClickShareMenuBtnFunction = function;
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111612, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                }
            });
            return this;
        }
    }

    /**
     * Registers the counterpart that drops the parked menu callback and answers success.
     */
    public RegisterHandlerHelper registerOffClickMenuButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111496, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111496, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111614, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        mOnClickShareMenuBtnFunction = null;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111614, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                }
            });
            return this;
        }
    }

    /**
     * Parks the callback in mOnClickSharePostBtnFunction for the host to read through
     * getOnClickSharePostBtnFunction; no answer is sent now.
     */
    public RegisterHandlerHelper registerOnShareMenuScreenshotClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111495, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111495, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111613, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        mOnClickSharePostBtnFunction = function;
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111613, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                }
            });
            return this;
        }
    }

    /**
     * Drops the parked screenshot-click callback and answers success.
     */
    public RegisterHandlerHelper registerOffShareMenuScreenshotClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111497, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111497, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111615, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111615, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                        return;
                    }
                    mOnClickSharePostBtnFunction = null;
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            });
            return this;
        }
    }

    /**
     * Registers a handler that parks the callback for the long-click save flow; only an unparsable
     * request is answered now.
     */
    public RegisterHandlerHelper registerOnLongClickSaveImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111457, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111457, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111548, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111548, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                        return;
                    }
                    Request request = X5WebUtils.string2Request(data);
                    if (request != null) {
                        mCallBackFunctionForLongClick = function;
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
            return this;
        }
    }

    /**
     * Registers a handler that copies the page's share settings into the container's OnShareParams
     * and parks the callback and a fresh ResultOnShareMenu there for the share menu to answer
     * later. squareId is replaced only when the page sends a non-empty one, the local image path
     * is reset to empty, and a missing request or missing share params answers an error.
     */
    public IRegisterHandlerHelper registerOnShareMenu(OnShareParams onShareParams) {
        if (PatchProxy.isSupport(new Object[]{onShareParams}, this, changeQuickRedirect, false, 111459, new Class[]{OnShareParams.class}, IRegisterHandlerHelper.class)) {
            return (IRegisterHandlerHelper) PatchProxy.accessDispatch(new Object[]{onShareParams}, this, changeQuickRedirect, false, 111459, new Class[]{OnShareParams.class}, IRegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111553, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111553, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                        return;
                    }
                    Request<RequestOnShareMenu> request = X5WebUtils.string2Request(data, RequestOnShareMenu.REQUEST_TYPE_TOKEN);
                    if (request != null && request.data != null && onShareParams != null) {
                        ResultOnShareMenu share = new ResultOnShareMenu();
                        onShareParams.setTitle(request.data.title);
                        onShareParams.setDesc(request.data.desc);
                        onShareParams.setLink(request.data.link);
                        onShareParams.setImgUrl(request.data.imgUrl);
                        onShareParams.setActId(request.data.actId);
                        onShareParams.setRefer(request.data.refer);
                        onShareParams.setShowScreenshotButton(request.data.showScreenshotButton);
                        if (!TextUtils.isEmpty(request.data.squareId)) {
                            onShareParams.setSquareId(request.data.squareId);
                        }
                        onShareParams.setImgLocalPath("");

                        onShareParams.setCallBackFunction(function);
                        onShareParams.setShare(share);
                        onShareParams.setPanelConfig(request.data.sharePanelConfigs);
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
            return this;
        }
    }

    /**
     * Registers a handler that listens for system screenshots. Invalid parameters answer 40029,
     * and missing either of the two checked permissions answers 40014. Otherwise a listener is
     * registered under a fixed tag: with noSplice set, the first screenshot unregisters it and
     * answers success; otherwise ScreenshotMarkHelper builds the marked image from the file and
     * answers, and the listener stays until the off handler removes it.
     */
    public RegisterHandlerHelper registerOnCaptureScreenshot() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111516, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111516, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111650, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111650, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                        return;
                    }
                    final Request<RequestOnCaptureScreenshot> jsParams = X5WebUtils.string2Request(data, RequestOnCaptureScreenshot.REQUEST_TYPE_TOKEN);
                    if (jsParams == null || jsParams.data == null || !jsParams.data.isParamValid()) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    try {
                        // Both permissions must be granted; the check never requests them, it only
                        // reports 40014.
                        if (!GLPermissionUtils.check(context, new String[]{Util.d(""), Util.d("")})) {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40014, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }

                        ServiceBaseRouter.router.getScreenshotHelper().registerScreenshotListener(context, Util.d(""), new ScreenshotListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onScreenshotEvent(String filePath) {
                                if (PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, false, 111651, new Class[]{String.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{filePath}, this, changeQuickRedirect, false, 111651, new Class[]{String.class}, Void.TYPE);
                                    return;
                                }
                                // 不拼接水印
                                if (jsParams.data.getNoSplice()) {
                                    ServiceBaseRouter.router.getScreenshotHelper().unRegisterScreenListener(context, Util.d(""));
                                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                    }));
                                } else {
                                    ScreenshotMarkHelper.INSTANCE.getBitmap(context, filePath, jsParams.data, function);
                                }

                            }


                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return this;
        }
    }

    /**
     * Parks the callback for the live mini-window close event; the off handler or
     * resetOnLiveMiniWindowCloseFunction drops it.
     */
    public RegisterHandlerHelper registerOnLiveMiniWindowClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111498, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111498, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111617, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        mOnLiveMiniWindowCloseFunction = function;
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111617, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                }
            });
            return this;
        }
    }

    /**
     * Drops the parked mini-window callback and answers success.
     */
    public RegisterHandlerHelper registerOffLiveMiniWindowClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111499, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111499, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111618, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111618, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                        return;
                    }
                    mOnLiveMiniWindowCloseFunction = null;
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            });
            return this;
        }
    }

    /**
     * Parks the window-close callback for the host to read through getOnWindowCloseFunction; only
     * resetOnWindowCloseFunction clears it.
     */
    public RegisterHandlerHelper registerOnWindowClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111489, new Class[0], RegisterHandlerHelper.class)) {
            return (RegisterHandlerHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111489, new Class[0], RegisterHandlerHelper.class);
        } else {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.isSupport(new Object[]{data, function}, this, changeQuickRedirect, false, 111606, new Class[]{String.class, CallBackFunction.class}, Void.TYPE)) {
                        mOnWindowCloseFunction = function;
                        return;
                    }
                    PatchProxy.accessDispatchVoid(new Object[]{data, function}, this, changeQuickRedirect, false, 111606, new Class[]{String.class, CallBackFunction.class}, Void.TYPE);
                }
            });
            return this;
        }
    }

    /**
     * Registers the download URL handler. A new request disposes the previous one. The real URL is
     * resolved on an IO thread, then three interceptors run in turn until one returns true: the Rx
     * interceptor, whose errors count as false, the synchronous intercept and apkIntercept. Back
     * on the main thread a URL none of them took opens in a web page, and the answer is success
     * carrying whether it was intercepted.
     */
    public RegisterHandlerHelper registerOpenDownloadUrl(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111519, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (!proxyResult.isSupported) {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.decode("")) {
                @Override
                public void handle(String data, CallBackFunction callBackFunction) {
                    if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111654, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    final Request<RequestOpenDownloadUrl> request = X5WebUtils.string2Request(data, RequestOpenDownloadUrl.REQUEST_TYPE_TOKEN);
                    if (request != null && request.data != null && !TextUtils.isEmpty(request.data.getUrl())) {
                        final String url = request.data.getUrl();
                        final String tempCurrentUrl;
                        final String tempOriginalUrl;
                        // Both URLs are read now, before the async work, so a later navigation
                        // cannot change what the interceptors see.
                        tempCurrentUrl = targetCompatWebView.getUrl();
                        tempOriginalUrl = targetCompatWebView.getOriginalUrl();
                        if (openDownloadUrlDisposable != null)
                            openDownloadUrlDisposable.dispose();
                        // Resolve the real download url, then let the interceptors decide; if none handles it, the url is opened in a web page
                        openDownloadUrlDisposable = Rx2Creator.createObservable(() -> {
                            PatchProxyResult realUrlResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 111661, new Class[]{String.class}, String.class);
                            if (realUrlResult.isSupported)
                                return (String) realUrlResult.result;
                            final String result;
                            result = Sdks.serviceGameCenterSdk.gameAppPackagerStatusHelper().getRealUrl(url);
                            return result;
                        })
                            .flatMap(result -> {
                                return WebDownloadInterceptHelper.interceptRx(context, tempCurrentUrl, tempOriginalUrl, result)
                                    .onErrorReturn(throwable -> {
                                        // Turning an error into false lets the synchronous
                                        // interceptors still try.
                                        PatchProxyResult errorResult = PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 111660, new Class[]{Throwable.class}, Boolean.class);
                                        if (errorResult.isSupported) {
                                            return (Boolean) errorResult.result;
                                        }
                                        return Boolean.FALSE;
                                    })
                                    .map(interceptRetOfIntercept -> {
                                        PatchProxyResult interceptResult = PatchProxy.proxy(new Object[]{tempCurrentUrl, tempOriginalUrl, result, interceptRetOfIntercept}, this, changeQuickRedirect, false, 111659, new Class[]{String.class, String.class, String.class, Boolean.class}, Boolean.class);
                                        if (interceptResult.isSupported) {
                                            return (Boolean) interceptResult.result;
                                        }
                                        boolean interceptRet;
                                        // Example: the Rx interceptor emits false and intercept
                                        // returns true, so apkIntercept below is skipped and the
                                        // page gets true with nothing opened.
                                        if (!interceptRetOfIntercept) {
                                            interceptRet = WebDownloadInterceptHelper.intercept(context, tempCurrentUrl, tempOriginalUrl, result);
                                        } else {
                                            interceptRet = interceptRetOfIntercept.booleanValue();
                                        }
                                        return interceptRet;
                                    })
                                    .map(interceptRetOfIntercept -> {
                                        PatchProxyResult apkResult = PatchProxy.proxy(new Object[]{result, interceptRetOfIntercept}, this, changeQuickRedirect, false, 111658, new Class[]{String.class, Boolean.class}, Boolean.class);
                                        if (apkResult.isSupported) {
                                            return (Boolean) apkResult.result;
                                        }
                                        boolean interceptRet;
                                        if (!interceptRetOfIntercept) {
                                            interceptRet = WebDownloadInterceptHelper.apkIntercept(context, result);
                                        } else {
                                            interceptRet = interceptRetOfIntercept.booleanValue();
                                        }
                                        return interceptRet;
                                    });
                            })
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(intercept -> {
                                if (PatchProxy.proxy(new Object[]{url, callBackFunction, intercept}, this, changeQuickRedirect, false, 111656, new Class[]{String.class, CallBackFunction.class, Boolean.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (!intercept) {
                                    WebLaunchUtil.getInstance().launch(context, url);
                                }
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(intercept), new TypeToken<Result<String>>() {
                                }));
                            }, throwable -> {
                                // If resolving or intercepting fails outright, the URL opens in a
                                // web page and the page is told it was not intercepted.
                                if (!PatchProxy.proxy(new Object[]{url, throwable}, this, changeQuickRedirect, false, 111655, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                                    WebLaunchUtil.getInstance().launch(context, url);
                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(false), new TypeToken<Result<String>>() {
                                    }));
                                }
                            });
                        // Also kept in the composite so teardown cancels a pending resolution.
                        mCompositeDisposable.add(openDownloadUrlDisposable);
                    } else {
                        // A missing request or empty URL answers 40002.
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.decode(""), ""), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
            return this;
        }
        return (RegisterHandlerHelper) proxyResult.result;
    }

    /**
     * Registers the handler that opens game role binding. The role listener first gets CALLBACK
     * with the page's callback when the page disables refresh, RELOAD otherwise. App info for the
     * game key is then loaded: a game that BattleNetHelper login supports saves the current URL
     * and opens that login page with the server type; otherwise a logged-out user goes to login
     * and a logged-in one to a role screen chosen by onlyCurrentAccount, channel binding (mode 2),
     * external account binding (mode 3) or the plain app-key screen.
     */
    public IRegisterHandlerHelper registerOpenGameRoleBindingPage(JsInvokeRoleInterface jsInvokeRoleInterface, IWebViewContainer webViewContainer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsInvokeRoleInterface, webViewContainer}, this, changeQuickRedirect, false, 111462, new Class[]{JsInvokeRoleInterface.class, IWebViewContainer.class}, IRegisterHandlerHelper.class);
        if (!proxyResult.isSupported) {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.decode("")) {
                @SuppressLint("CheckResult")
                @Override
                public void handle(String data, CallBackFunction callBackFunction) {
                    Request<RequestOpenGameRoleBindingPage> request;
                    if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111556, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        request = X5WebUtils.string2Request(data, RequestOpenGameRoleBindingPage.REQUEST_TYPE_TOKEN);
                        if (request == null || request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                    }
                    boolean onlyCurrentAccount = request.data.onlyCurrentAccount;
                    String appKey = request.data.gameCode;
                    String channel = request.data.channel;
                    final String serverType = request.data.serverType;
                    // CALLBACK hands the page's callback to the listener so it can answer later;
                    // RELOAD passes it too.
                    if (jsInvokeRoleInterface != null) {
                        jsInvokeRoleInterface.invokeRoleMethod(request.data.disableRefresh ? InvokeType.CALLBACK : InvokeType.RELOAD, callBackFunction);
                    }
                    Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(appKey)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(appInfo -> {
                            if (PatchProxy.proxy(new Object[]{appKey, serverType, webViewContainer, Byte.valueOf(onlyCurrentAccount ? (byte) 1 : (byte) 0), channel, appInfo}, this, changeQuickRedirect, false, 111558, new Class[]{String.class, String.class, IWebViewContainer.class, Boolean.TYPE, String.class, AppInfoEntity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // 当前应用支持战网登录的话，直接链接跳转到战网界面
                            if (AppInfoEntityHelper.isSupportBattleNet(appInfo)) {
                                // Saved so the auth callback handler can return the user here
                                // after binding.
                                skipGameRoleBindBeforeUrl = targetCompatWebView.getUrl();
                                WebLaunchUtil.getInstance().launch(context, BattleNetHelper.getBattleLoginUrl(appKey), "", new ServerTypeExtProvider(serverType));
                                // A NormalWebFragment container is also told not to show its more
                                // menu.
                                if (webViewContainer instanceof NormalWebFragment) {
                                    ((NormalWebFragment) webViewContainer).notShowMoreMenu();
                                }
                            } else {
                                if (!RepoHelper.isLogined()) {
                                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                                } else if (onlyCurrentAccount) {
                                    Sdks.serviceAccountSdk.ui().startSelectGameActivityForCurrAccount(
                                        context,
                                        appKey, Util.decode(""), targetCompatWebView.getUrl(), serverType);
                                } else if (AppInfoEntityHelper.isSupportChanelBindRole(appInfo, channel)) {
                                    Sdks.serviceAccountSdk.ui().startSelectGameActivityForChannel(
                                        context,
                                        appKey, 2, Util.decode(""), targetCompatWebView.getUrl());
                                } else if (AppInfoEntityHelper.isSupportExtAccountBindRole(appInfo, channel)) {
                                    Sdks.serviceAccountSdk.ui().startSelectGameActivityForChannel(
                                        context,
                                        appKey, 3, Util.decode(""), targetCompatWebView.getUrl());
                                } else {
                                    Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(
                                        context,
                                        appKey, Util.decode(""), targetCompatWebView.getUrl(), serverType);
                                }
                            }
                        }, throwable -> {
                            // Without app info neither login support nor channel binding can be
                            // checked, so only onlyCurrentAccount and the login state decide the
                            // screen.
                            if (PatchProxy.proxy(new Object[]{Byte.valueOf(onlyCurrentAccount ? (byte) 1 : (byte) 0), appKey, serverType, throwable}, this, changeQuickRedirect, false, 111557, new Class[]{Boolean.TYPE, String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            throwable.printStackTrace();
                            if (onlyCurrentAccount) {
                                if (!RepoHelper.isLogined()) {
                                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                                } else {
                                    Sdks.serviceAccountSdk.ui().startSelectGameActivityForCurrAccount(
                                        context,
                                        appKey, Util.decode(""), targetCompatWebView.getUrl(), serverType);
                                }
                            } else {
                                Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(
                                    context,
                                    appKey, Util.decode(""), targetCompatWebView.getUrl(), serverType);
                            }
                        });
                }
            });
            return this;
        }
        return (IRegisterHandlerHelper) proxyResult.result;
    }

    /**
     * Registers a handler that opens this app's system settings page with an intent whose data URI
     * is built from a fixed scheme and the app's package name; starting it is wrapped in a try,
     * and a parsed request answers success either way.
     */
    public RegisterHandlerHelper registerOpenSystemAppSettings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111463, new Class[0], RegisterHandlerHelper.class);
        if (!proxyResult.isSupported) {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.decode("")) {
                @Override
                public void handle(String data, CallBackFunction callBackFunction) {
                    if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111562, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    final Request<Void> request = X5WebUtils.string2Request(data);
                    if (request != null) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Util.decode(""));
                            intent.setData(Uri.fromParts(Util.decode(""), context.getApplicationContext().getPackageName(), null));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
            return this;
        }
        return (RegisterHandlerHelper) proxyResult.result;
    }

    /**
     * Registers the URL opening handler; an empty URL or an unknown target opens nothing but still
     * answers success.
     */
    public RegisterHandlerHelper registerOpenUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111460, new Class[0], RegisterHandlerHelper.class);
        if (!proxyResult.isSupported) {
            registerHandler(new GlBridgeHandler(targetCompatWebView, Util.decode("")) {
                @Override
                public void handle(String data, CallBackFunction callBackFunction) {
                    Request<OpenUrlItem> request;
                    if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111554, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        request = X5WebUtils.string2Request(data, OpenUrlItem.REQUEST_TYPE_TOKEN);
                        if (request == null || request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                    }
                    OpenUrlItem item = request.data;
                    if (!TextUtils.isEmpty(item.url)) {
                        // 0: current web view, 1: new web page, 2: system handler
                        switch (item.target) {
                            case 0:
                                // Target 0 navigates the current web view, so the calling page is
                                // replaced.
                                targetCompatWebView.loadUrl(item.url);
                                break;
                            case 1:
                                WebLaunchUtil.getInstance().launch(context, item.url, "");
                                break;
                            case 2:
                                Uri uri = Uri.parse(item.url);
                                Intent intent = new Intent(Util.decode(""), uri);
                                context.startActivity(intent);
                                break;
                        }
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            });
            return this;
        }
        return (RegisterHandlerHelper) proxyResult.result;
    }

    /**
     * Registers a handler that sends a seller card into chat. The request type must equal a fixed
     * string; the params JSON becomes a KolSellerAttachment stamped with the current page URL.
     * With imInfo set the card is forwarded straight to that session; otherwise chat selection
     * opens with request code 777. Success is answered as soon as either starts.
     */
    public RegisterHandlerHelper registerSendIMCard() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111515, new Class[0], RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111648, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSendIMCard> request = X5WebUtils.string2Request(data, RequestSendIMCard.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null || TextUtils.isEmpty(request.data.type) || !Util.d("").equals(request.data.type)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    KolSellerAttachment sellerInfoPojo = JsonUtil.fromJson(request.data.params, KolSellerAttachment.class);
                    if (sellerInfoPojo != null && targetCompatWebView != null) {
                        sellerInfoPojo.setFromUrl(targetCompatWebView.getUrl());
                    }
                    // The forward path builds a custom IM message from the card and the session
                    // type before forwarding it.
                    if (imInfo != null) {
                        IMMessage customMessage = CustomMessageBuilder.createCustomMessage(imInfo.getSessionId(), SessionTypeEnum.typeOfValue(imInfo.getSessionType()), sellerInfoPojo);
                        Sdks.serviceImSdk.forwardDialogHelper().doForwardAttachment(context, imInfo.getSessionId(), imInfo.getSessionType(), customMessage, sellerInfoPojo, null);
                    } else {
                        ServiceH5Router.INSTANCE.getRouter().startChatSelectActivity(context, sellerInfoPojo, 777);
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    /**
     * Registers a handler that sets the menu button icon, text and color on a NormalWebFragment;
     * missing data or any other host answers an error.
     */
    public RegisterHandlerHelper registerSetMenuButtonIcon(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111500, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111619, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSetMenuButtonIcon> req = X5WebUtils.string2Request(data, RequestSetMenuButtonIcon.REQUEST_TYPE_TOKEN);
                RequestSetMenuButtonIcon requestSetMenuButtonIcon = req.data;
                if (requestSetMenuButtonIcon == null || !(fragment instanceof NormalWebFragment)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    ((NormalWebFragment) fragment).setMenuButtonIcon(requestSetMenuButtonIcon.iconUrl, requestSetMenuButtonIcon.text, requestSetMenuButtonIcon.color);
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    /**
     * Registers a handler that sets the navigation bar title, text color, background image,
     * background color and reset flag on a NormalWebFragment; missing data or any other host
     * answers an error.
     */
    public RegisterHandlerHelper registerSetNavigationBar(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111490, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111607, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSetNavigationBar> req = X5WebUtils.string2Request(data, RequestSetNavigationBar.REQUEST_TYPE_TOKEN);
                RequestSetNavigationBar requestSetNavigationBar = req.data;
                if (requestSetNavigationBar == null || !(fragment instanceof NormalWebFragment)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    ((NormalWebFragment) fragment).setNavigationBar(requestSetNavigationBar.title, requestSetNavigationBar.color, requestSetNavigationBar.backgroundImage, requestSetNavigationBar.backgroundColor, requestSetNavigationBar.reset);
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    /**
     * Registers a handler that reads the share command from the raw request JSON rather than a
     * typed request: under a fixed params key it reads the command and, when it is non-empty,
     * stores it and its success tip in the share parameters. Empty data answers an error; data
     * without the key or with an empty command answers success and changes nothing; malformed JSON
     * is printed.
     */
    public IRegisterHandlerHelper registerSetPassphrase(final OnShareParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 111501, new Class[]{OnShareParams.class}, IRegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (IRegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                String paramsKey = Util.d("");
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111620, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject req = new JSONObject(data);
                        if (req.has(paramsKey)) {
                            JSONObject params1 = req.getJSONObject(paramsKey);

                            String command = params1.optString(Util.d(""));
                            if (!TextUtils.isEmpty(command)) {
                                params.setCommand(command);
                                String cmdSuccessTip = params1.optString(Util.d(""));
                                if (!TextUtils.isEmpty(command)) {
                                    params.setCmdSuccessTip(cmdSuccessTip);
                                }
                            }
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return this;
    }

    /**
     * Registers the status bar handler: black calls checkStatusBarColor(true), white calls
     * checkStatusBarColor(false), and anything else changes nothing. Only a NormalWebFragment is
     * changed, but any parsed request answers success.
     */
    public RegisterHandlerHelper registerSetStatusBar(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111507, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111633, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSetStatusBar> req = X5WebUtils.string2Request(data, RequestSetStatusBar.REQUEST_TYPE_TOKEN);
                if (req == null || req.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    RequestSetStatusBar requestSetStatusBar = req.data;

                    if (fragment instanceof NormalWebFragment) {
                        if (requestSetStatusBar.isBlack()) {
                            ((NormalWebFragment) fragment).checkStatusBarColor(true);
                        } else if (requestSetStatusBar.isWhite()) {
                            ((NormalWebFragment) fragment).checkStatusBarColor(false);
                        }
                    }

                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
        return this;
    }

    /**
     * Registers a handler that passes status, icon, text and highlight colors to the container's
     * bridge handler; a missing bridge handler answers 40004, missing data a plain error.
     */
    public IRegisterHandlerHelper registerSetTopTabBarStyle(final IBridgeHandler bridgeHandler) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bridgeHandler}, this, changeQuickRedirect, false, 111479, new Class[]{IBridgeHandler.class}, IRegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (IRegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111596, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSetTopTabBarStyle> req = X5WebUtils.string2Request(data, RequestSetTopTabBarStyle.REQUEST_TYPE_TOKEN);

                if (req.data != null && bridgeHandler != null) {
                    final String statusColor = req.data.getStatusColor();
                    final String iconColor = req.data.getIconColor();
                    final String textColor = req.data.getTextColor();
                    final String highlightTextColor = req.data.getHighlightTextColor();

                    bridgeHandler.setTopTabBarStyle(statusColor, iconColor, textColor, highlightTextColor);

                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    if (bridgeHandler == null) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            }
        });

        return this;
    }

    /**
     * Registers a handler that tells the container whether its transparent full web view is
     * visible. visible stays false unless the page sends true, so a bad request hides it, and
     * success is always answered; registerWithContainer passes a non-null container.
     */
    public IRegisterHandlerHelper registerSetTransparentFullWebviewVisible(final IWebViewContainer webViewContainer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webViewContainer}, this, changeQuickRedirect, false, 111480, new Class[]{IWebViewContainer.class}, IRegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (IRegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111597, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestTransparentFullWebViewVisible> req = X5WebUtils.string2Request(data, RequestTransparentFullWebViewVisible.REQUEST_TYPE_TOKEN);

                boolean visible = false;
                if (req != null && req.data != null) {
                    if (req.data.getVisible()) {
                        visible = true;
                    }
                }

                webViewContainer.onTransparentFullWebViewVisible(visible);

                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
        return this;
    }

    /**
     * Registers the full-screen handler for a NormalWebFragment: it switches the fragment's
     * full-screen view and, when the web view has a background, makes that background fully
     * transparent (alpha 0) or fully opaque (alpha 255) as the page asks.
     */
    public RegisterHandlerHelper registerSetWebViewFullScreen(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111504, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111624, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a NormalWebFragment can be switched; other hosts get no callback
                if (!(fragment instanceof NormalWebFragment)) {
                    return;
                }
                Request<RequestSetWebViewFullScreen> req = X5WebUtils.string2Request(data, RequestSetWebViewFullScreen.REQUEST_TYPE_TOKEN);
                RequestSetWebViewFullScreen requestSetWebViewFullScreen = null;
                if (req != null) {
                    requestSetWebViewFullScreen = req.data;
                }
                if (requestSetWebViewFullScreen == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    ((NormalWebFragment) fragment).updateFullScreenView(requestSetWebViewFullScreen.isFullScreen);
                    // Without a background there is nothing to fade; the full-screen switch above
                    // has already happened.
                    if (targetCompatWebView.getBackground() != null) {
                        if (requestSetWebViewFullScreen.isTransparent) {
                            targetCompatWebView.getBackground().setAlpha(0);
                        } else {
                            targetCompatWebView.getBackground().setAlpha(255);
                        }
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });

        return this;
    }

    /**
     * Registers the alert handler. The dialog style follows isEraDDialogStyle: a platform
     * AlertDialog outside AppCompat activities, CommonDialog inside them. Both show the page's
     * button text or a default string; tapping the button answers success and closes the dialog,
     * cancelling answers an error.
     */
    public RegisterHandlerHelper registerShowAlert() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111467, new Class[0], RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            GlBridgeHandler handler = new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111566, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Request<RequestShowAlert> request = X5WebUtils.string2Request(data, RequestShowAlert.REQUEST_TYPE_TOKEN);
                    if (request == null || request.data == null) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }

                    // The web view's own context, not the helper's activity, decides the style and
                    // hosts the dialog.
                    Context context = RegisterHandlerHelper.this.targetCompatWebView.getContext();
                    if (RegisterHandlerHelper.this.isEraDDialogStyle(context)) {
                        new AlertDialog.Builder(context)
                                .setMessage(request.data.content)
                                .setPositiveButton(TextUtils.isEmpty(request.data.buttonText) ? ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_determine) : request.data.buttonText, new DialogInterface.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 111568, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                        }));
                                        dialog.dismiss();
                                    }
                                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 111567, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                        }));
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        // CommonDialog is built in alert form with one button; the cancelable flag
                        // is passed as true.
                        CommonDialog commonDialog = new CommonDialog(context);
                        commonDialog.buildAsAlerter(
                                request.data.content,
                                TextUtils.isEmpty(request.data.buttonText) ? ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_determine) : request.data.buttonText,
                                true,
                                new View.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onClick(View v) {
                                        ViewClickTracker.track(v);
                                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 111569, new Class[]{View.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                        }));
                                        commonDialog.dismiss();
                                    }
                                },
                                new DialogInterface.OnCancelListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 111570, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                        }));
                                    }
                                });
                        commonDialog.show();
                    }
                }
            };
            registerHandler(handler);
            return this;
        }
    }

    /**
     * Registers the orientation handler for a NormalWebFragment: auto, landscape and portrait are
     * checked in that order and the first true one applies. A failure is printed and success is
     * still answered; other hosts or bad requests answer an error.
     */
    public RegisterHandlerHelper registerSetWebViewOrientation(Fragment fragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 111509, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }

        GlBridgeHandler handler = new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111635, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSetWebViewOrientation> request = X5WebUtils.string2Request(data, RequestSetWebViewOrientation.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null && fragment instanceof NormalWebFragment) {
                    try {
                        if (request.data.isAuto()) {
                            ((NormalWebFragment) (fragment)).setOrientationAuto();
                        } else if (request.data.isLandscape()) {
                            ((NormalWebFragment) (fragment)).setOrientationLandscape();
                        } else if (request.data.isPortrait()) {
                            ((NormalWebFragment) (fragment)).setOrientationPortrait();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }
        };
        registerHandler(handler);
        return this;
    }

    /**
     * Registers a picture share handler. The page's local id is mapped to a file path; an unknown
     * id or a missing or unreadable file answers 40004. The share dialog then opens from an app
     * FragmentActivity and answers the page itself.
     */
    public RegisterHandlerHelper registerSharePic() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111491, new Class[0], RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            GlBridgeHandler handler = new GlBridgeHandler(targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111608, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Request<RequestSharePic> request = X5WebUtils.string2Request(data, RequestSharePic.Companion.getREQUEST_TYPE_TOKEN());
                    if (request == null || request.data == null) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    String localPath = JsLocalFileHelper.INSTANCE.queryLocalPath(request.data.getLocalId());
                    if (TextUtils.isEmpty(localPath)) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }

                    final File file = new File(localPath);
                    if (!file.exists() || !file.canRead()) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }

                    // The business name is one of two fixed strings, chosen by whether the page's
                    // link equals the link from getHarryPotterFamilyTestUrl.
                    String businessName = !TextUtils.isEmpty(request.data.getLink()) && RegisterHandlerHelper.this.getHarryPotterFamilyTestUrl().equals(request.data.getLink())
                            ? Util.d("") : Util.d("");
                    String webUrl = RegisterHandlerHelper.this.targetCompatWebView != null ? RegisterHandlerHelper.this.targetCompatWebView.getUrl() : "";
                    GLActivityBridgeHelper.tryRunUseGLActivity(RegisterHandlerHelper.this.context, function, RegisterHandlerHelper.this.targetCompatWebView, (activity) -> {
                        if (PatchProxy.proxy(new Object[]{localPath, request, function, businessName, webUrl, activity}, null, changeQuickRedirect, true, 111609, new Class[]{String.class, Request.class, CallBackFunction.class, String.class, String.class, FragmentActivity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ShareWebImgDialogFragment.startForJsReq(activity.getSupportFragmentManager(), localPath, request.data, function, businessName, webUrl);
                    });
                }
            };
            registerHandler(handler);
            return this;
        }
    }

    /**
     * Registers the container picture share handler. After the same local-file checks as
     * registerSharePic, a ranking-fission request with a non-empty square id first gets a
     * watermarked copy made and shares with the ranking options; every other request shares with
     * the normal options. ShareImageActivity is only started from an AppCompatActivity; from any
     * other host the page gets no answer.
     */
    public RegisterHandlerHelper registerSharePicture(SupportShareMenu supportShareMenu) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{supportShareMenu}, this, changeQuickRedirect, false, 111492, new Class[]{SupportShareMenu.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        }
        GlBridgeHandler handler = new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111610, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestSharePicture> request = X5WebUtils.string2Request(data, RequestSharePicture.Companion.getREQUEST_TYPE_TOKEN());
                if (request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                String localPath = JsLocalFileHelper.INSTANCE.queryLocalPath(request.data.getLocalId());
                if (TextUtils.isEmpty(localPath)) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                final File file = new File(localPath);
                if (!file.exists() || !file.canRead()) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                String shareType = null;
                String ticket = null;
                String channelId = null;
                String squareId = null;
                // The four ext values are read only for the ranking-fission type; without a square
                // id such a request falls through to the normal share.
                if (TextUtils.equals(request.data.getBusinessType(), RequestSharePicture.BusinessType.RANKING_FISSION.getValue()) && request.data.getExt() != null) {
                    squareId = request.data.getExt().get(Util.d(""));
                    ticket = request.data.getExt().get(Util.d(""));
                    channelId = request.data.getExt().get(Util.d(""));
                    shareType = request.data.getExt().get(Util.d(""));
                }

                //如果为榜单分享则特殊处理
                if (TextUtils.equals(request.data.getBusinessType(), RequestSharePicture.BusinessType.RANKING_FISSION.getValue()) && !TextUtils.isEmpty(squareId)) {
                    final String finalShareType = shareType;
                    final String finalTicket = ticket;
                    final String finalChannelId = channelId;
                    final String finalSquareId = squareId;
                    // The watermarked image is produced through a callback, and the handler
                    // returns right away; the callback shares with the original path as the main
                    // image and the new path as the QR code image.
                    Sdks.compFeedSdk.scoreRankWatermarkHelper().createWatermarkedImage(RegisterHandlerHelper.this.context, localPath, request.data.getLink(), imagePathNew -> {
                        PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{finalShareType, finalTicket, finalChannelId, finalSquareId, localPath, function, supportShareMenu, imagePathNew}, this, changeQuickRedirect, false, 111611, new Class[]{String.class, String.class, String.class, String.class, String.class, CallBackFunction.class, SupportShareMenu.class, String.class}, Unit.class);
                        if (lambdaResult.isSupported) {
                            return (Unit) lambdaResult.result;
                        }
                        final ShareImageOption shareImageOption = ShareImageOption.CREATOR.forScoreRankFission(finalShareType, finalTicket, null, finalChannelId);
                        shareImageOption.setSquareId(finalSquareId);
                        shareImageOption.setImagePath(localPath);
                        shareImageOption.setMoreShareType(Util.d(""));
                        shareImageOption.setWithQrCodeImagePath(imagePathNew);
                        if (RegisterHandlerHelper.this.context instanceof AppCompatActivity) {
                            ShareImageActivity.start(RegisterHandlerHelper.this.context, function, shareImageOption, supportShareMenu);
                        }
                        return null;
                    });
                    return;
                }
                final ShareImageOption shareImageOption = ShareImageOption.CREATOR.forNormal();
                shareImageOption.setImagePath(localPath);
                shareImageOption.setMoreShareType(Util.d(""));
                if (RegisterHandlerHelper.this.context instanceof AppCompatActivity) {
                    ShareImageActivity.start(RegisterHandlerHelper.this.context, function, shareImageOption, supportShareMenu);
                }
            }
        };
        registerHandler(handler);
        return this;
    }

    /**
     * Registers the confirm handler. Through tryRunSafeForPlugin a CommonDialog opens with the
     * page's or default confirm and cancel texts. Confirm, cancel and dismissing by touching
     * outside each set a different fixed action type on the same ResultShowConfirm and answer
     * success, so the page learns the choice from actionType, not from success or error.
     */
    public RegisterHandlerHelper registerShowConfirm() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111468, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(final String data, final CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111571, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestShowConfirm> request = X5WebUtils.string2Request(data, RequestShowConfirm.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null) {
                            GLActivityBridgeHelper.tryRunSafeForPlugin(RegisterHandlerHelper.this.context, function, RegisterHandlerHelper.this.targetCompatWebView, (activity) -> {
                                if (!PatchProxy.proxy(new Object[]{request, function, activity}, this, changeQuickRedirect, false, 111572, new Class[]{Request.class, CallBackFunction.class, FragmentActivity.class}, Void.TYPE).isSupported) {
                                    final ResultShowConfirm showConfirm = new ResultShowConfirm();
                                    final CommonDialog commonDialog = new CommonDialog(activity);
                                    commonDialog.setContent(request.data.content);
                                    commonDialog.setRightAction(TextUtils.isEmpty(request.data.confirmButtonText) ? ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_determine) : request.data.confirmButtonText, new View.OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onClick(View v) {
                                            ViewClickTracker.trackClick(v);
                                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 111573, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                ResultShowConfirm confirm = showConfirm;
                                                confirm.actionType = Util.d("");
                                                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(showConfirm), new TypeToken<Result<ResultShowConfirm>>() {
                                                }));
                                                commonDialog.dismiss();
                                            }
                                        }
                                    });
                                    commonDialog.setLeftAction(TextUtils.isEmpty(request.data.cancelButtonText) ? ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_cancel) : request.data.cancelButtonText, new View.OnClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onClick(View v) {
                                            ViewClickTracker.trackClick(v);
                                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 111574, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                ResultShowConfirm confirm = showConfirm;
                                                confirm.actionType = Util.d("");
                                                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(showConfirm), new TypeToken<Result<ResultShowConfirm>>() {
                                                }));
                                                commonDialog.dismiss();
                                            }
                                        }
                                    });
                                    // Touching outside cancels the dialog, which runs the cancel
                                    // listener below and answers with its own action type.
                                    commonDialog.setCanceledOnTouchOutside(true);
                                    commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 111575, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                                ResultShowConfirm confirm = showConfirm;
                                                confirm.actionType = Util.d("");
                                                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(showConfirm), new TypeToken<Result<ResultShowConfirm>>() {
                                                }));
                                            }
                                        }
                                    });
                                    commonDialog.show();
                                }
                            });
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
            return this;
        }
    }

    /**
     * Registers a handler that shows DialogMaker's loading dialog for the helper's activity; the
     * hide-loading handler dismisses it.
     */
    public RegisterHandlerHelper registerShowLoading() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111474, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111585, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<Void> request = X5WebUtils.string2Request(data);
                        if (request != null) {
                            DialogMaker.showLoadingDialog(RegisterHandlerHelper.this.context);
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
            return this;
        }
    }

    /**
     * Registers a handler that asks the menu to show its button; without a menu the call still
     * answers success.
     */
    public IRegisterHandlerHelper registerShowMenuButton(final SupportMenu supportMenu) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{supportMenu}, this, changeQuickRedirect, false, 111465, new Class[]{SupportMenu.class}, IRegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (IRegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111564, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<Void> request = X5WebUtils.string2Request(data);
                        if (request != null) {
                            if (supportMenu != null) {
                                supportMenu.onShowMenuBtn();
                            }

                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }

                    }
                }
            });
            return this;
        }
    }

    /**
     * Registers a handler that asks the share menu to show itself; without a share menu the call
     * still answers success.
     */
    public IRegisterHandlerHelper registerShowShareMenu(final SupportShareMenu supportShareMenu) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{supportShareMenu}, this, changeQuickRedirect, false, 111469, new Class[]{SupportShareMenu.class}, IRegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (IRegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111576, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<Void> request = X5WebUtils.string2Request(data);
                        if (request != null) {
                            if (supportShareMenu != null) {
                                supportShareMenu.onShowShareMenu();
                            }

                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }

                    }
                }
            });
            return this;
        }
    }

    /**
     * Registers the toast handler. When position matches a fixed value the toast goes through
     * GLToast, centered, and falls back to ToastUtil if that throws; any other position uses
     * ToastUtil directly. The duration is passed on as the page sent it.
     */
    public RegisterHandlerHelper registerShowToast() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111466, new Class[]{}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111565, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestShowToast> request = X5WebUtils.string2Request(data, RequestShowToast.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null) {
                            String content = request.data.content;
                            int duration = request.data.duration;
                            if (Util.d("").equals(request.data.position)) {
                                try {
                                    GLToast toast = GLToast.makeText(RegisterHandlerHelper.this.context, content, duration);
                                    // Gravity 17 is Gravity.CENTER, with no offset.
                                    toast.setGravity(17, 0, 0);
                                    toast.show();
                                } catch (Exception e) {
                                    ToastUtil.showToast(RegisterHandlerHelper.this.context, content, duration);
                                }
                            } else {
                                ToastUtil.showToast(RegisterHandlerHelper.this.context, content, duration);
                            }

                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
            return this;
        }
    }

    /**
     * Registers the image upload handler; JsPictureUploadHelper does the work and answers the
     * page.
     */
    public RegisterHandlerHelper registerUploadImage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111470, new Class[0], RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111577, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestUploadImage> request = X5WebUtils.string2Request(data, RequestUploadImage.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null) {
                            (new JsPictureUploadHelper(RegisterHandlerHelper.this.context, request.data, function)).startUpload();
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
            return this;
        }
    }

    /**
     * Same flow as registerUploadImage, but the helper receives the RequestUploadImageSecurity
     * data instead.
     */
    public RegisterHandlerHelper registerUploadImageSecurity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111471, new Class[0], RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111578, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestUploadImageSecurity> request = X5WebUtils.string2Request(data, RequestUploadImageSecurity.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null) {
                            (new JsPictureUploadHelper(RegisterHandlerHelper.this.context, request.data, function)).startUpload();
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
            return this;
        }
    }

    /**
     * 浮层样式的页面收到请求时展开为全屏，其他页面直接返回结果
     */
    public RegisterHandlerHelper registerWebViewHalfToFullScreen(Fragment topTabPager) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{topTabPager}, this, changeQuickRedirect, false, 111521, new Class[]{Fragment.class}, RegisterHandlerHelper.class);
        if (proxyResult.isSupported) {
            return (RegisterHandlerHelper) proxyResult.result;
        } else {
            this.registerHandler(new GlBridgeHandler(this.targetCompatWebView, Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(String data, CallBackFunction function) {
                    if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111663, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        return;
                    } else if (topTabPager instanceof NormalWebFragment) {
                        NormalWebFragment normalWebFragment = (NormalWebFragment)topTabPager;
                        // A floating page parks the callback and expands; the answer comes later
                        // through getWebViewHalfToFullScreenFunction. isRefresh defaults to false
                        // when absent or null.
                        if (normalWebFragment.isH5FloatStyle()) {
                            RegisterHandlerHelper.this.mCallbackFunctionHalfToFullScreen = function;
                            Request<RequestWebViewHalfToFullScreen> request = X5WebUtils.string2Request(data, RequestWebViewHalfToFullScreen.REQUEST_TYPE_TOKEN);
                            boolean isRefreshH5 = false;
                            if (request != null && request.data != null) {
                                Boolean isRefresh = request.data.isRefresh();
                                if (isRefresh != null) {
                                    isRefreshH5 = isRefresh;
                                }
                            }

                            normalWebFragment.floatExpand(isRefreshH5);
                            return;
                        }

                        // A NormalWebFragment that is not floating has nothing to expand, so
                        // success is answered at once.
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
            return this;
        }
    }

    // 按容器提供的能力注册对应的 JS 方法
    @Override
    public void registerWithContainer(IWebViewContainer container) {
        if (!PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 111437, new Class[]{IWebViewContainer.class}, Void.TYPE).isSupported
                && container != null) {
            // Each group is registered only when the container supplies what it needs;
            // registerSharePicture and the transparent visibility handler are registered for every
            // container.
            OnShareParams shareParams = container.getShareParams();
            if (shareParams != null) {
                this.registerOnShareMenu(shareParams);
                this.registerSetPassphrase(shareParams);
                this.registerDeletePassphrase(shareParams);
            }

            SupportMenu menu = container.getSupportMenu();
            if (menu != null) {
                this.registerHideMenuButton(menu);
                this.registerShowMenuButton(menu);
            }

            SupportShareMenu shareMenu = container.getSupportShareMenu();
            if (shareMenu != null) {
                this.registerShowShareMenu(shareMenu);
            }

            // Registered even when the container returns no share-picture menu.
            this.registerSharePicture(container.getSupportShareMenuForSharePicture());
            JsInvokeRoleInterface jsInvokeRole = container.getListenerRoleInvokeByJs();
            if (jsInvokeRole != null) {
                this.registerOpenGameRoleBindingPage(jsInvokeRole, container);
                this.registerAuthCallbackGameRoleBindingPage(jsInvokeRole);
            }

            IBridgeHandler bridgeHandler = container.getBridgeHandler();
            if (bridgeHandler != null) {
                this.registerGetStatusTabBarHeight(bridgeHandler);
                this.registerSetTopTabBarStyle(bridgeHandler);
            }

            this.registerSetTransparentFullWebviewVisible(container);
        }
    }

    /**
     * Drops the stored subscribe wrapper so a later response finds none.
     */
    public void resetWxSubscribeAuthFunction() {
        mWxSubscribeAuthFunctionWrapper = null;
    }

    /**
     * Registers the WeChat subscribe-message handler. A missing request, template id or scene
     * answers 40002. When WeChat is not installed a toast is shown and no answer is sent.
     * Otherwise the callback and reporting fields are stored, the app is registered with the SDK,
     * and a SubscribeMessage request with scene, template and optional reserved text is sent.
     */
    public RegisterHandlerHelper registerWxSubscribeAuth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111520, new Class[0], RegisterHandlerHelper.class);
        if (result.isSupported) {
            return (RegisterHandlerHelper) result.result;
        }
        registerHandler(new GlBridgeHandler(targetCompatWebView, Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 111662, new Class[]{String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestWxSubscribeAuth> request = X5WebUtils.string2Request(data, RequestWxSubscribeAuth.REQUEST_TYPE_TOKEN);
                final String errTips = Util.d("");
                if(request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, errTips, ""), new TypeToken<Result<String>>() {}));
                    return;
                }
                String templateId = request.data.getTemplateId();
                Integer scene = request.data.getScene();
                if(TextUtils.isEmpty(templateId) || scene == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, errTips, ""), new TypeToken<Result<String>>() {}));
                    return;
                }
                Activity activity = context;
                String appId = Util.d("");
                IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showToast(context, Util.d(""));
                    return;
                }
                // Stored before sendReq so the wrapper already exists when the response is
                // handled.
                mWxSubscribeAuthFunctionWrapper = new WxSubscribeAuthFunctionWrapper(function, request.data.getNeedGodlikeAppReport(), request.data.getAppKey(), request.data.getServer(), request.data.getRoleId());
                api.registerApp(appId);
                SubscribeMessage.Req req = new SubscribeMessage.Req();
                req.scene = scene;
                req.templateID = templateId;
                String reserved = request.data.getReserved();
                if(!TextUtils.isEmpty(reserved)) {
                    req.reserved = reserved;
                }
                api.sendReq(req);
            }
        });
        return this;
    }

    /**
     * Clears the window-close callback so a later close does not answer a page call that no longer
     * applies.
     */
    public void resetOnWindowCloseFunction() {
        this.mOnWindowCloseFunction = null;
    }

    /**
     * Clears the mini-window close callback, as the off handler does from the page side.
     */
    public void resetOnLiveMiniWindowCloseFunction() {
        this.mOnLiveMiniWindowCloseFunction = null;
    }

    /**
     * Clears the share-menu screenshot click callback, as its off handler does from the page side.
     */
    public void resetOnClickSharePostBtnFunction() {
        this.mOnClickSharePostBtnFunction = null;
    }

    /**
     * Clears the menu button callback, as the off-click-menu handler does from the page side.
     */
    public void resetOnClickShareMenuBtnFunction() {
        this.mOnClickShareMenuBtnFunction = null;
    }

    /**
     * Clears the half-to-full-screen callback once the host no longer needs it.
     */
    public void resetWebViewHalfToFullScreenFunction() {
        this.mCallbackFunctionHalfToFullScreen = null;
    }

    /**
     * Answers the pending Alipay certification callback with the proto result's code and message.
     * A null result, missing result code or missing stored callback makes it return without doing
     * anything. Before answering it posts a UtmSchemeEvent with a fixed path and a code string.
     * The stored callback is not cleared here.
     */
    public void responseAlipayCertifyResult(GLResult<?> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 111512, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null) {
            return;
        }
        GLProtoResult res = result.getResult();
        if (res == null) {
            return;
        }
        CallBackFunction callbackFunctionCertifyAlipay = getCallbackFunctionCertifyAlipay();
        if (callbackFunctionCertifyAlipay == null) {
            return;
        }
        // One of two fixed code strings, chosen only by whether the result code is 200.
        String code = res.getCode() == 200 ? Util.d("") : Util.d("");
        String targetPath = Util.d("");
        EventbusUtil.post(new UtmSchemeEvent(targetPath, code));

        callbackFunctionCertifyAlipay.onCallBack(X5WebUtils.result2String(new Result<String>(res.getCode(), res.getMessage(), ""), new TypeToken<Result<String>>() {}));
    }

    /**
     * Sets the session the seller card handler forwards to; null sends later cards to chat
     * selection instead.
     */
    public void setIMInfo(IMInfo imInfo) {
        this.imInfo = imInfo;
    }

    /**
     * Tears the helper down: stops the shake detector, disposes every subscription in
     * mCompositeDisposable and unregisters all handlers from the web view. Parked callbacks are
     * left as they are; the reset methods clear those.
     */
    @Override
    public void unRegisterHandlers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111438, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (null != mSensorManagerHelper) {
            mSensorManagerHelper.stop();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (targetCompatWebView != null) {
            targetCompatWebView.unregisterHandlers();
        }
    }
}
