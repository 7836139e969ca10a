/*
 * Forwards a page's network request to HttpUtil on behalf of an H5cWebView, optionally with a
 * derived callback for the response. validate checks the WebView type, then a non-null message,
 * then the message's own validate. It returns the first error text found.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.h5c.http.HttpUtil;
import com.netease.epay.sdk.h5c.msg.H5cRequestMsg;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

public class H5cAjaxHandler extends FinanceHandler<H5cRequestMsg> {
    @Override
    protected H5cRequestMsg buildMsgFromJson(JSONObject jsonObject) {
        return new H5cRequestMsg(jsonObject);
    }

    private String validate(WebView webView, H5cRequestMsg requestMsg) {
        // A null or empty string from requestMsg.validate means valid. Any other text becomes the
        // status-3 reply.
        return !(webView instanceof H5cWebView) ? "webView is not H5cWebView"
                : requestMsg == null ? "requestMsg is null" : requestMsg.validate();
    }

    @Override
    protected void handleRequest(WebView webView, Context context, H5cRequestMsg msg, JsCallback jsCallback) {
        String validate = validate(webView, msg);
        if (!TextUtils.isEmpty(validate)) {
            jsCallback.confirm(FinanceRep.createRep(3, validate, "h5cAjax"));
        } else {
            JsCallback callback = null;
            // With a callbackId, the original callback is made permanent and a derived callback is
            // handed to HttpUtil. Without one, HttpUtil receives null.
            if (!TextUtils.isEmpty(msg.getCallbackId())) {
                jsCallback.setPermanent(true);
                callback = jsCallback.newInstance(msg.getCallbackId());
            }

            HttpUtil.request((H5cWebView) webView, msg, callback);
            // This status-0 reply is sent right after calling HttpUtil and is separate from
            // anything delivered through the derived callback.
            jsCallback.confirm(FinanceRep.createRep(0, null, "h5cAjax"));
        }

    }
}
