package com.netease.gl.serviceh5.js;
import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SensorManagerHelper;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.function.WxSubscribeAuthFunctionWrapper;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestWxSubscribeAuth;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceim.entity.IMInfo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;

public class RegisterHandlerHelper implements IRegisterHandlerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final X5JsWebView targetCompatWebView;
    final Activity context;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private WxSubscribeAuthFunctionWrapper mWxSubscribeAuthFunctionWrapper;

    public void resetWxSubscribeAuthFunction() {
        mWxSubscribeAuthFunctionWrapper = null;
    }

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

    private CallBackFunction mOnWindowCloseFunction;

    public void resetOnWindowCloseFunction() {
        this.mOnWindowCloseFunction = null;
    }

    private CallBackFunction mOnLiveMiniWindowCloseFunction;

    public void resetOnLiveMiniWindowCloseFunction() {
        this.mOnLiveMiniWindowCloseFunction = null;
    }

    private CallBackFunction mOnClickSharePostBtnFunction;

    public void resetOnClickSharePostBtnFunction() {
        this.mOnClickSharePostBtnFunction = null;
    }

    private CallBackFunction mOnClickShareMenuBtnFunction;

    public void resetOnClickShareMenuBtnFunction() {
        this.mOnClickShareMenuBtnFunction = null;
    }

    private CallBackFunction mCallbackFunctionHalfToFullScreen;

    public void resetWebViewHalfToFullScreenFunction() {
        this.mCallbackFunctionHalfToFullScreen = null;
    }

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
        String code = res.getCode() == 200 ? Util.d("") : Util.d("");
        String targetPath = Util.d("");
        EventbusUtil.post(new UtmSchemeEvent(targetPath, code));

        callbackFunctionCertifyAlipay.onCallBack(X5WebUtils.result2String(new Result<String>(res.getCode(), res.getMessage(), ""), new TypeToken<Result<String>>() {}));
    }

    private SensorManagerHelper mSensorManagerHelper;

    private IMInfo imInfo;

    public void setIMInfo(IMInfo imInfo) {
        this.imInfo = imInfo;
    }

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
