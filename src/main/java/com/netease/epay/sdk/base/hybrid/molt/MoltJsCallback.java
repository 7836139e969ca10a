package com.netease.epay.sdk.base.hybrid.molt;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.HybridHandler;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.LogUtil;

import org.json.JSONObject;

/**
 * Answers a call of the "EPNB" bridge by calling the page's EPNB.executeCallbacks with the call's
 * id; a permanent answer keeps the page's callback registered.
 */
public class MoltJsCallback extends JsCallback {

    private final String callbackId;
    private final WebView webView;
    private final MoltHybrid hybrid;
    private final HybridHandler handler;

    public MoltJsCallback(String callbackId, WebView webView, MoltHybrid hybrid, HybridHandler handler) {
        this.callbackId = callbackId;
        this.webView = webView;
        this.hybrid = hybrid;
        this.handler = handler;
    }

    @Override
    public void confirm(FinanceRep rep) {
        if (rep == null || webView == null || TextUtils.isEmpty(callbackId)) {
            return;
        }
        rep.isPermanent = isPermanent;
        final String script = "javascript:window.EPNB&&window.EPNB.executeCallbacks("
                + JSONObject.quote(callbackId) + "," + rep + ")";
        LogUtil.d(MoltHybrid.TAG, "confirm: " + script);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(script, null));
        }
    }

    @Override
    public JsCallback newInstance(String callbackId) {
        return new MoltJsCallback(callbackId, webView, hybrid, handler);
    }
}
