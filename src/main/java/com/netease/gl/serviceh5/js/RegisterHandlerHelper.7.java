package com.netease.gl.serviceh5.js;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.callback.SupportMenu;
import com.netease.gl.glbase.statusbar.QMUIDisplayHelper;
import com.netease.gl.service.base.componnet.ServiceBaseRouter;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.helper.IJsSelectPictureHelper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCheckAppInstalled;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestHideMenuButton;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckAppInstalled;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetStatusBarStyle;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetStatusNavigationBarHeight;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetStatusTabBarHeight;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultSupportHandlers;
import com.netease.gl.serviceh5.webview.IBridgeHandler;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import java.util.List;
import java.util.Set;

public class RegisterHandlerHelper implements IRegisterHandlerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final X5JsWebView targetCompatWebView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final IJsSelectPictureHelper selectPictureHelper;
    final Activity context;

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
                        wrapper.compositeDisposable = RegisterHandlerHelper.this.mCompositeDisposable;
                        wrapper.selectPictureHelper = RegisterHandlerHelper.this.selectPictureHelper;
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
                    boolean isLaunch = false;
                    String intentAction = Util.d("");
                    if(!PatchProxy.proxy(new Object[]{data,function},this,changeQuickRedirect,false,111544,new Class[]{String.class,CallBackFunction.class},void.class).isSupported){
                        Request<RequestCheckAppInstalled> request = X5WebUtils.string2Request(data, RequestCheckAppInstalled.REQUEST_TYPE_TOKEN);
                        try {
                            if (request == null || request.data == null) {
                                function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                            } else {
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
}
