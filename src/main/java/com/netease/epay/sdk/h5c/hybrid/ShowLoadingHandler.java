/*
 * Shows the SDK loading indicator for the current page when the page asks, using a timeout taken
 * from the message. The context argument, after getRealContext, must be an SdkActivity, and the
 * web view must have a non-empty URL. Otherwise the reply is code 7.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.network.LoadingHandler;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.h5c.msg.ShowLoadingMsg;

import org.json.JSONObject;

public class ShowLoadingHandler extends FinanceHandler<ShowLoadingMsg> {
    @Override
    protected ShowLoadingMsg buildMsgFromJson(JSONObject params) {
        return new ShowLoadingMsg(params);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, ShowLoadingMsg msg, JsCallback jsCallback) {
        context = getRealContext(context);
        if (!(context instanceof SdkActivity) || msg == null) {
            jsCallback.confirm(createRep(7, null));
            return;
        }
        if (webView == null || TextUtils.isEmpty(webView.getUrl())) {
            jsCallback.confirm(createRep(7, null));
            return;
        }
        // LoadingHandler is a shared instance. It receives the page URL, the message timeout and
        // the activity.
        LoadingHandler loadingHandler = LoadingHandler.getInstance();
        loadingHandler.showLoading(webView.getUrl(), msg.timeout, (SdkActivity) context);
        jsCallback.confirm(createRep(0, null));
    }
}
