/*
 * Keeps one shared holder of up to two prepared WebViews in a static stack. preload registers a
 * single idle handler on the calling thread's looper, and when that queue goes idle it pushes one
 * new view if the cache is below its cap. getWebView pops a cached view, or creates one when the
 * stack is empty, then points the view's MutableContextWrapper at the caller's context. Each entry
 * point first asks PatchProxy whether a patched implementation applies, and if so returns that
 * result instead of running its own body.
 */
package com.netease.gl.serviceh5.jssdk;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.os.MessageQueue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;
import com.tencent.smtt.sdk.WebView;

import java.util.Stack;

public class PreloadWebView {

    private PreloadWebView() {
    }

    /**
     * Cap on cached views; each preload call adds at most one, so filling the cache takes two
     * calls.
     */
    private static final int CACHED_WEBVIEW_MAX_NUM = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all callers; as a stack it returns the most recently pushed view first.
     */
    private static final Stack<WebView> mCachedWebViewStack = new Stack<>();

    /**
     * Joins decoded segments in a fixed order, so reordering any term changes the page returned.
     */
    private static String getHtml() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 111728, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String part0 = Util.d("");
        String part1 = Util.d("");
        String part2 = Util.d("");
        String part3 = Util.d("");
        String part4 = Util.d("");
        String part5 = Util.d("");
        String part6 = Util.d("");
        String part7 = Util.d("");
        String part8 = Util.d("");
        String part9 = Util.d("");
        // part9 is used twice in the page markup
        return part0 + part1 + part2 + part3 + part4 + part5 + part6 + part7 + part8 + part9
                + Util.d("") + Util.d("")
                + part9 + Util.d("")
                + Util.d("") + Util.d("") + Util.d("");
    }

    private WebView createWebView() {
        return null;
    }

    /**
     * INSTANCE is created only when Holder is first initialized, which happens on the first
     * unpatched call here.
     */
    public static PreloadWebView getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 111726, new Class[0], PreloadWebView.class);
        if (result.isSupported) {
            return (PreloadWebView) result.result;
        }
        return Holder.INSTANCE;
    }

    public void preload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        // Fill the cache while the main looper is idle
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean queueIdle() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111731, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                } else if (mCachedWebViewStack.size() < CACHED_WEBVIEW_MAX_NUM) {
                    mCachedWebViewStack.push(createWebView());
                }
                // Returning false removes this handler, so each preload fills at most one slot.
                return false;
            }
        });
    }

    public WebView getWebView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 111729, new Class[]{Context.class}, WebView.class);
        if (result.isSupported) {
            return (WebView) result.result;
        }
        WebView webView;
        if (mCachedWebViewStack != null && !mCachedWebViewStack.isEmpty()) {
            // A popped view leaves the cache for good; the stack only grows again through another
            // preload.
            webView = mCachedWebViewStack.pop();
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        } else {
            webView = createWebView();
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        }
        return webView;
    }

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final PreloadWebView INSTANCE = new PreloadWebView();

        private Holder() {
        }
    }
}
