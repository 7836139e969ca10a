package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;

import org.json.JSONObject;

/**
 * The page's request to pay through 云闪付. The app holds no 云闪付 SDK, so the payment is never
 * made: the page is told it is not supported (code 7) and the order stays unpaid.
 */
public class CloudPayHandler extends FinanceHandler<JSONObject> {
    @Override
    protected JSONObject buildMsgFromJson(JSONObject json) {
        return json;
    }

    @Override
    protected void handleRequest(WebView webView, Context context, JSONObject msg, JsCallback callback) {
        callback.confirm(FinanceRep.createRep(7, "不支持云闪付", command));
    }
}
