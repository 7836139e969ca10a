package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

/**
 * Keeps the data the page hands to the native side on its H5cWebView (under KEY_DATA), where the
 * native flow of that page reads it.
 */
public class SetDataFromH5CHandler extends FinanceHandler<JSONObject> {
    public static final String KEY_DATA = "dataFromH5c";

    @Override
    protected JSONObject buildMsgFromJson(JSONObject json) {
        return json;
    }

    @Override
    protected void handleRequest(WebView webView, Context context, JSONObject msg, JsCallback callback) {
        if (msg != null && webView instanceof H5cWebView) {
            ((H5cWebView) webView).registerObj(KEY_DATA, msg);
            callback.confirm(createRep(0, null));
        } else {
            callback.confirm(FinanceRep.createRep(3, "参数不对", command));
        }
    }
}
