/*
 * Base for JS bridge handlers that gates each call by the host of the page in the held web view.
 * handler() first calls intercept(), which asks JsHandlerConfigHelper whether handlerName is
 * permitted on that host. A denied call returns without touching the callback, so the page gets no
 * answer. An allowed call gets its callback wrapped in a GlCallBackFunctionWrapper, optionally
 * stashed in a soft reference for later async use, and is then passed to the subclass's handle().
 */
package com.netease.gl.serviceh5.js;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.jsbridge.BridgeHandler;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import java.lang.ref.SoftReference;

/**
 * JS调用权限管理：按当前页面域名和规则匹配，决定handler是否可用
 */
public abstract class GlBridgeHandler implements BridgeHandler {

    private static final String TAG = "GlBridgeHandler";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looked up in JsHandlerConfigHelper's handler map to find its permission, and passed to the
     * wrapper for event tracking.
     */
    private final String handlerName;

    private final X5JsWebView webView;

    /**
     * Being soft, the stashed wrapper can be reclaimed under memory pressure, after which
     * getAsyncCallback returns null.
     */
    protected SoftReference<CallBackFunction> mSoftReference;

    public GlBridgeHandler(X5JsWebView webView, String handlerName) {
        this.handlerName = handlerName;
        this.webView = webView;
    }

    /**
     * 是否存储callback。开启此选项，会暂存CallBackFunction
     */
    public boolean stashCallback() {
        // Subclasses that answer after handle() has returned override this to true, so
        // getAsyncCallback can reach the callback later.
        return false;
    }

    /**
     * 是否将当前handler过滤掉
     * 当前域名没有该handler的权限时拦截
     *
     * @return boolean
     */
    public boolean intercept() {
        // PatchProxy (Robust) may take over this call; when isSupported is true, its result is
        // returned and the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111422,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        //当前页面的域名
        final String host = X5WebUtils.getHost(webView);
        //获取js的调用规则，是否支持
        boolean intercept = !JsHandlerConfigHelper.getInstance().isSupport(host, handlerName);
        if (intercept) {
            Log.e(Util.d(""), Util.d("") + host + Util.d("") + handlerName + Util.d(""));
        }
        return intercept;
    }

    /**
     * 获取可异步调用的CallBack
     * JS调用Java, 异步返回时， 需要用到持有的CallbackFunction
     *
     * @return CallBackFunction
     */
    public CallBackFunction getAsyncCallback() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111423,
                new Class[0], CallBackFunction.class);
        if (proxyResult.isSupported) {
            return (CallBackFunction) proxyResult.result;
        }
        // The result is null if nothing was stashed, after resetCallBackFunction, or once the
        // reference was cleared.
        return mSoftReference != null ? mSoftReference.get() : null;
    }

    public void resetCallBackFunction() {
        mSoftReference = null;
    }

    /**
     * 异步处理
     *
     * @return 是否需要异步处理
     */
    public boolean onAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data, CallBackFunction fun) {
        // By default, no activity result is claimed for asynchronous handling.
        return false;
    }

    /**
     * 对方法进行封装。
     */
    @Override
    public final void handler(final String data, CallBackFunction callBackFunction) {
        if (PatchProxy.proxy(new Object[]{data, callBackFunction}, this, changeQuickRedirect, false, 111421,
                new Class[]{String.class, CallBackFunction.class}, void.class).isSupported) {
            return;
        }
        if (intercept()) {
            return;
        }
        // A new wrapper is made for each call, so tracking and the finish event are tied to this
        // single request.
        GlCallBackFunctionWrapper functionWrapper = new GlCallBackFunctionWrapper(handlerName, data, callBackFunction);
        if (stashCallback()) {
            // The wrapper is stashed rather than the raw callback, so async answers are also
            // tracked and post the finish event.
            this.mSoftReference = new SoftReference<>(functionWrapper);
        }
        LogUtil.d(Util.d(""), Util.d("") + handlerName + Util.d("") + data);
        handle(data, functionWrapper);
    }

    public abstract void handle(String data, CallBackFunction function);

    public String getHandlerName() {
        return handlerName;
    }
}
