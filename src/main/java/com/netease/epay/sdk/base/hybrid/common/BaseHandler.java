/*
 * Subclasses see only the nested "msg" object: the final handle unwraps it and passes it on to
 * doHandle.
 */
package com.netease.epay.sdk.base.hybrid.common;

import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.HybridHandler;
import com.netease.epay.sdk.base.hybrid.JsCallback;

import org.json.JSONObject;

public abstract class BaseHandler implements HybridHandler {

    /**
     * optJSONObject gives null when "msg" is absent or not an object, so doHandle may receive a
     * null msg.
     */
    protected JSONObject getMsgFromData(JSONObject data) {
        return data.optJSONObject("msg");
    }

    protected abstract void doHandle(WebView webview, String command, JSONObject msg, JsCallback callback);

    @Override
    public final void handle(WebView webview, String command, JSONObject data, JsCallback callback) {
        doHandle(webview, command, getMsgFromData(data), callback);
    }

}
