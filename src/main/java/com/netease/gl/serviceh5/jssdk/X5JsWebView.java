package com.netease.gl.serviceh5.jssdk;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.gl.serviceh5.jssdk.bean.request.JsBridgeLoadSuccessListener;
import com.netease.jsbridge.BridgeHandler;
import com.netease.jsbridge.BridgeWebView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's web view with the JS bridge: it knows which handlers it has registered (the page asks for
 * them) and whether the page's JS SDK has said it is ready.
 */
public class X5JsWebView extends BridgeWebView {

    private final Set<String> registeredHandlers = new LinkedHashSet<>();
    private volatile boolean jsSdkReady;
    private JsBridgeLoadSuccessListener jsBridgeLoadSuccessListener;

    public X5JsWebView(Context context) {
        super(context);
    }

    public X5JsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5JsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void registerHandler(String handlerName, BridgeHandler handler) {
        super.registerHandler(handlerName, handler);
        if (handlerName != null && handler != null) {
            registeredHandlers.add(handlerName);
        }
    }

    @Override
    public void unregisterHandler(String handlerName) {
        super.unregisterHandler(handlerName);
        registeredHandlers.remove(handlerName);
    }

    /** Drops every handler registered on this view, as a page leaves. */
    public void unregisterHandlers() {
        for (String name : new ArrayList<>(registeredHandlers)) {
            unregisterHandler(name);
        }
    }

    /** The names of the handlers registered now. */
    public Set<String> getRegistedHandler() {
        return new LinkedHashSet<>(registeredHandlers);
    }

    public boolean isJsSdkReady() {
        return jsSdkReady;
    }

    public void setJsSdkReady(boolean jsSdkReady) {
        this.jsSdkReady = jsSdkReady;
    }

    public void setJsBridgeLoadSuccessListener(JsBridgeLoadSuccessListener listener) {
        this.jsBridgeLoadSuccessListener = listener;
    }

    public void notifyJsBridgeLoadSuccess() {
        JsBridgeLoadSuccessListener listener = jsBridgeLoadSuccessListener;
        if (listener != null) {
            listener.onLoadSuccess();
        }
    }
}
