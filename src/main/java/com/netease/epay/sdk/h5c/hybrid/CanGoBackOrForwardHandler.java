/*
 * Answers whether the web view can move by msg.steps history entries, returning WebView's boolean
 * as data.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.msg.CanGoBackOrForwardMsg;

import org.json.JSONObject;

public class CanGoBackOrForwardHandler extends FinanceHandler<CanGoBackOrForwardMsg> {

    @Override
    protected CanGoBackOrForwardMsg buildMsgFromJson(JSONObject json) {
        return new CanGoBackOrForwardMsg(json);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, CanGoBackOrForwardMsg msg, JsCallback cb) {
        // A null view or null message is answered with code 3 and a short reason.
        if (webView == null){
            cb.confirm(FinanceRep.createRep(3, "webview is null", "canGoBackOrForward"));
            return;
        }
        if (msg == null){
            cb.confirm(FinanceRep.createRep(3, "msg is null", "canGoBackOrForward"));
            return;
        }
        // Negative steps look back and positive steps look forward, as WebView.canGoBackOrForward
        // defines; for example, -2 asks about going back two pages.
        int steps = msg.steps;
        JSONObject result = new JSONObject();
        LogicUtil.jsonPut(result, "data", webView.canGoBackOrForward(steps));
        cb.confirm(createRep(0, result));
    }
}
