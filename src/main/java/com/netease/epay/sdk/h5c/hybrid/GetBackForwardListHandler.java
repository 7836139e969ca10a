/*
 * Returns the WebView's back/forward history to JavaScript. No message is parsed, so msg is always
 * null and ignored. The reply is always status 0 carrying whatever Hybrid.getBackForwardList
 * produces for the given WebView.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.Hybrid;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.BaseMsg;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;

import org.json.JSONObject;

public class GetBackForwardListHandler extends FinanceHandler<BaseMsg> {
    @Override
    protected BaseMsg buildMsgFromJson(JSONObject jsonObject) {
        return null;
    }

    @Override
    protected void handleRequest(WebView webView, Context context, BaseMsg msg, JsCallback jsCallback) {
        jsCallback.confirm(createRep(0, Hybrid.getBackForwardList(webView)));
    }
}
