package com.netease.gl.serviceh5.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.utils.FloatContentParent;
import com.netease.gl.glbase.privacy.GLWifiInfo;
import com.netease.gl.glbase.util.SensorManagerHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.helper.IJsSelectPictureHelper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.function.WxSubscribeAuthFunctionWrapper;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCloseAndOpenUrl;
import com.netease.gl.serviceh5.ui.NormalWebFragment;
import com.netease.gl.serviceh5.util.JsSelectPictureHelper;
import com.netease.gl.serviceh5.util.WebLaunchUtil;
import com.netease.gl.serviceh5.webview.GLWebViewClient;
import com.netease.gl.serviceh5.webview.GLWebViewTransparent;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.entity.IMInfo;
import com.netease.jsbridge.BridgeWebViewClient;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers the JavaScript bridge handlers of a web view.
 */
public class RegisterHandlerHelper implements IRegisterHandlerHelper {

    private static final String TAG = "RegisterHandlerHelper";
    private static final String HOST_RUNTIME_PACKAGE = "com.netease.gl.plugin\u002eruntime";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final HashMap<String, GlBridgeHandlerWrapper> handlers = new HashMap<>();
    public static final HashMap<Integer, String> requestCode2FuncName = new HashMap<>();
    private final X5JsWebView targetCompatWebView;
    private final List<GlBridgeHandler> handlerList = new ArrayList<>();
    private final IJsSelectPictureHelper selectPictureHelper;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final String originUrl;
    private String skipGameRoleBindBeforeUrl;
    private IMInfo imInfo;
    private long lastDenyTime;
    private CallBackFunction mCallBackFunctionForLongClick;
    private CallBackFunction mCallbackFunctionCbgProductPost;
    private CallBackFunction mCallbackFunctionCertifyAlipay;
    private CallBackFunction mCallbackFunctionHalfToFullScreen;
    private String mCertifyAlipayData;
    private CallBackFunction mOnClickShareMenuBtnFunction;
    private CallBackFunction mOnClickSharePostBtnFunction;
    private CallBackFunction mOnLiveMiniWindowCloseFunction;
    private CallBackFunction mOnWindowCloseFunction;
    private SensorManagerHelper mSensorManagerHelper;
    private WxSubscribeAuthFunctionWrapper mWxSubscribeAuthFunctionWrapper;
    private Disposable openDownloadUrlDisposable;
    private Disposable getDunTokenDisposable = null;
    private final Handler mainHandle = new Handler(Looper.getMainLooper());

    final Activity context;

    public RegisterHandlerHelper(@NonNull X5JsWebView originWebView, Activity context, String originUrl) {
        this.targetCompatWebView = originWebView;
        this.context = context;
        this.originUrl = originUrl;
        selectPictureHelper = new JsSelectPictureHelper();
    }

    final int getRoleCount(@Nullable List<RoleEntity> roleEntityList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleEntityList}, this, changeQuickRedirect, false, 111526, new Class[]{List.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (roleEntityList != null) {
            return roleEntityList.size();
        } else {
            return 0;
        }
    }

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
                Result<RequestCloseAndOpenUrl> requestWrapper = X5WebUtils.string2Request(data, RequestCloseAndOpenUrl.REQUEST_TYPE_TOKEN);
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
                Activity activity = ActivityUtils.scanForActivity(RegisterHandlerHelper.this.context);
                if (activity != null) {
                    activity.finish();
                }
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

    private void registerHandler(GlBridgeHandler handler) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 111530, new Class[]{GlBridgeHandler.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        targetCompatWebView.registerHandler(handler.getHandlerName(), handler);
        handlerList.add(handler);
    }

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

}
