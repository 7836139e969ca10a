/*
 * Web view for the H5 container that holds what pages interact with: a back-key intercept action,
 * a delegate, a lazily created storage handle, a keyed map of objects and a page-result callback
 * handler. Callers attach the action and delegate after construction. The intercept action is
 * withheld once the base view's isDestroy flag is set. The object map is concurrent, so entries
 * can be registered and removed from different threads.
 */
package com.netease.epay.sdk.h5c.view;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.view.BaseWebView;
import com.netease.epay.sdk.h5c.storage.H5cStorage;
import com.netease.epay.sdk.h5c.ui.H5CBackKeyInterceptAction;
import com.netease.epay.sdk.h5c.ui.H5CWebViewDelegate;
import com.netease.epay.sdk.h5c.util.ActivityResultCallbackHandler;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Description:
 * 一个H5webview可能会和外部产生多种互动
 * 以下是可能出现的场景：
 * 1.显示H5页面，刷新/加载/报错/加载时间过长
 * 2.显示结束时，回退可能的处理
 * 3.点击支持支付类功能/关闭窗口功能
 * 4.点击支持h5c 的事件
 * 5.页面跳转
 */
public class H5cWebView extends BaseWebView {

    //H5页面返回拦截处理
    private H5CBackKeyInterceptAction h5CBackKeyInterceptAction;
    //H5处理Webview的代理
    public H5CWebViewDelegate h5CWebViewDelegate;

    public H5cStorage h5cStorage;

    private final ConcurrentHashMap<String, Object> objMap = new ConcurrentHashMap<>();

    private ActivityResultCallbackHandler pageResultCallback;

    public H5cWebView(Context context) {
        super(context);
    }

    public H5cWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H5cWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public H5cWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addBackPressInterceptAction(H5CBackKeyInterceptAction h5CBackKeyInterceptAction) {
        this.h5CBackKeyInterceptAction = h5CBackKeyInterceptAction;
    }

    public void attachH5CWebViewDelegate(H5CWebViewDelegate h5CWebViewDelegate) {
        this.h5CWebViewDelegate = h5CWebViewDelegate;
    }

    public H5CBackKeyInterceptAction getH5CBackKeyInterceptAction() {
        // Returns null after destroy, so callers get no intercept action from a torn-down view.
        return isDestroy?null:h5CBackKeyInterceptAction;
    }

    /**
     * Fetched through H5cStorage.get on first call and cached; because the field is public, a
     * value assigned directly is returned as is.
     */
    public H5cStorage getH5cStorage() {
        if (h5cStorage == null) {
            h5cStorage = H5cStorage.get(getContext());
        }
        return h5cStorage;
    }

    /**
     * Unchecked cast, so a type mismatch surfaces as ClassCastException at the caller's
     * assignment; an absent key yields null, and a null key throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public <T> T getObj(String key) {
        return (T) objMap.get(key);
    }

    public ActivityResultCallbackHandler getPageResultCallback(){
        return pageResultCallback;
    }

    /**
     * ConcurrentHashMap rejects null keys and values; a repeated key replaces the earlier object.
     */
    public void registerObj(String key, Object obj) {
        objMap.put(key, obj);
    }

    public void removeObj(String key) {
        objMap.remove(key);
    }

    /**
     * Each call replaces any earlier handler with a new one wrapping the given callback.
     */
    public void setAcceptPageResultCallback(JsCallback callback) {
        pageResultCallback = new ActivityResultCallbackHandler(callback);
    }

}
