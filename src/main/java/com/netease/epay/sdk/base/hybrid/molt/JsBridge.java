/*
 * Receives JSON envelopes that page JavaScript posts through _callNative, parses them and routes
 * each command to a handler from the MoltHybrid it was built with. Null or malformed envelopes are
 * reported to Sentry and get no reply. Commands that fail the hybrid's validity check get an
 * immediate error reply through a callback. Valid commands run on the UI thread unless rate
 * limited.
 */
package com.netease.epay.sdk.base.hybrid.molt;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.HybridHandler;
import com.netease.epay.sdk.base.hybrid.HybridRateLimitManager;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;

import org.json.JSONObject;

public class JsBridge {

    private final WebView webView;
    private final MoltHybrid hybrid;

    public JsBridge(WebView webView, MoltHybrid hybrid) {
        this.webView = webView;
        this.hybrid = hybrid;
    }


    /**
     * Fields are read with opt methods, so a missing callbackId or command becomes an empty string
     * rather than an error. A nonzero validity code is sent back as the reply code, with no
     * handler attached to the callback.
     */
    private void handleNativeCall(JSONObject envelope) {
        String callbackId = envelope.optString("callbackId");
        final String cmdName = envelope.optString("command");

        int code = hybrid.checkValidity(envelope);
        if (0 != code){
            trackMoltBridgeError("EP01FB","hybrid NOT SUPPORT: " + cmdName);
            JsCallback callback = hybrid.generateCallback(webView, callbackId, null, hybrid, null);
            callback.confirm(FinanceRep.createRep(code, cmdName));
        } else {
            final HybridHandler handler = hybrid.createHandlerByCommand(cmdName);
            final JsCallback jsCallback = hybrid.generateCallback(webView, callbackId, null, hybrid, handler);
            // 在UI线程处理JS的调用
            this.webView.post(new Runnable() {
                @Override
                public void run() {
                    // 如果被限流了，不执行业务逻辑
                    if(!HybridRateLimitManager.process(cmdName,webView.getUrl(),jsCallback)){
                        handler.handle(webView,cmdName, envelope.optJSONObject("data"), jsCallback);
                    }
                }
            });

            LogUtil.d(MoltHybrid.TAG, "handleNativeCall: " + cmdName + " " + callbackId);
        }
    }

    private void trackMoltBridgeError(String code,String error) {
        ExceptionUtil.uploadSentry(code,error);
    }


    /**
     * Exposed to page scripts as window.EPNB by MoltHybrid.initJSBridge, and Android calls it on a
     * WebView background thread rather than the UI thread. Any exception from parsing or dispatch
     * is caught here and reported with code EP01FA.
     */
    @JavascriptInterface
    public void _callNative(String envelopeStr) {
        LogUtil.d(MoltHybrid.TAG, "callNative(len=" + (envelopeStr == null ? 0 : envelopeStr.length()) + "): " + envelopeStr);
        if (envelopeStr == null) {
            trackMoltBridgeError("EP01F9","envelope is null");
        } else {
            try {
                handleNativeCall(new JSONObject(envelopeStr));
            } catch(Exception e) {
                trackMoltBridgeError("EP01FA","envelope is invalid(not json: " + envelopeStr + ")" + e.getMessage());
            }
        }
    }

}
