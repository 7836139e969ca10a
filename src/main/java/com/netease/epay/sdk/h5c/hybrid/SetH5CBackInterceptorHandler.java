/*
 * Handles a page request, sent over the JavaScript bridge, to install a back-key intercept action
 * on the hosting H5cWebView using a URL the page supplies. The JSON parameters become a message,
 * and the message is checked before anything is installed. A failed check replies with code 3 and
 * leaves the view unchanged.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.h5c.msg.SetH5CBackInterceptorMsg;
import com.netease.epay.sdk.h5c.ui.H5CBackKeyInterceptAction;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

public class SetH5CBackInterceptorHandler extends FinanceHandler<SetH5CBackInterceptorMsg> {
    @Override
    protected SetH5CBackInterceptorMsg buildMsgFromJson(JSONObject params) {
        return new SetH5CBackInterceptorMsg(params);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, SetH5CBackInterceptorMsg msg, JsCallback jsCallback) {
        if (!validate(webView, msg)) {
            jsCallback.confirm(FinanceRep.createRep(3, "参数不对", "setH5CBackInterceptor"));
            return;
        }
        ((H5cWebView) webView).addBackPressInterceptAction(new H5CBackKeyInterceptAction(msg.url, webView));
        jsCallback.confirm(createRep(0, null));
    }

    /**
     * Returns false when the view is not an H5cWebView or the message is null, so the cast in
     * handleRequest cannot fail. Otherwise the message's own validate decides.
     */
    private boolean validate(WebView webView, SetH5CBackInterceptorMsg msg) {
        if (!(webView instanceof H5cWebView) || msg == null) {
            return false;
        }
        return msg.validate();
    }


}
