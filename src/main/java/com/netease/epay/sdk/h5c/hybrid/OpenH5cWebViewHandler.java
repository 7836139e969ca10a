/*
 * Opens a new H5C page in a fresh activity at the page's request, passing on the current
 * activity's controller id. The checks run in order: non-null message, empty result from
 * msg.validate, then an H5CWebViewActivity context. Each failure returns status 3, with validate's
 * own text when that is the failing step. A named callback can be registered on the current
 * H5cWebView as the page-result callback.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.h5c.Constants;
import com.netease.epay.sdk.h5c.mapper.HybridMsgDataMapper;
import com.netease.epay.sdk.h5c.msg.OpenH5cWebViewMsg;
import com.netease.epay.sdk.h5c.ui.H5CWebViewActivity;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

public class OpenH5cWebViewHandler extends FinanceHandler<OpenH5cWebViewMsg> {
    @Override
    protected OpenH5cWebViewMsg buildMsgFromJson(JSONObject jsonObject) {
        return new OpenH5cWebViewMsg(jsonObject);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, OpenH5cWebViewMsg msg, JsCallback jsCallback) {
        if (msg == null) {
            jsCallback.confirm(FinanceRep.createRep(3, "参数不对",
                    "openH5cWebView"));
        } else {
            String errorMsg = msg.validate();
            if (!TextUtils.isEmpty(errorMsg)) {
                jsCallback.confirm(FinanceRep.createRep(3, errorMsg,
                        "openH5cWebView"));
            } else if (!(context instanceof H5CWebViewActivity)) {
                jsCallback.confirm(FinanceRep.createRep(3, "参数不对",
                        "openH5cWebView"));
            } else {
                H5CWebViewActivity currentActivity = (H5CWebViewActivity) context;
                // HybridMsgDataMapper turns the message into launch data for the new activity,
                // alongside the URL and the current controller id.
                H5CWebViewActivity.launch(currentActivity.getH5cControllerId(), context, msg.url, HybridMsgDataMapper.from(msg));
                // Only an H5cWebView can hold the result callback. Without a callback name,
                // nothing is registered and the original callback stays non-permanent.
                if (webView instanceof H5cWebView && !TextUtils.isEmpty(msg.callback)) {
                    jsCallback.setPermanent(true);
                    ((H5cWebView) webView).setAcceptPageResultCallback(jsCallback.newInstance(msg.callback));
                }
                jsCallback.confirm(createRep(0, null));
                // Closing comes after launch and confirm, so the reply is sent before finish runs.
                // The finish reason marks that a new page was opened.
                if (context instanceof H5CWebViewActivity && msg.closeCurrent) {
                    ((H5CWebViewActivity) context).finish(Constants.ActivityFinishReason.OPEN_NEW_PAGE);
                }
            }
        }

    }

}
