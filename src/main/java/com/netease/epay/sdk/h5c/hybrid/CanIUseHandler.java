/*
 * Tells the page whether a named hybrid feature is available, passing msg.feature to Hybrid.has
 * and returning the boolean as data.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.Hybrid;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.msg.CanIUseMsg;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

public class CanIUseHandler extends FinanceHandler<CanIUseMsg> {

    @Override
    protected CanIUseMsg buildMsgFromJson(JSONObject json) {
        return new CanIUseMsg(json);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, CanIUseMsg msg, JsCallback cb) {
        // validate returns null when the request is usable, and TextUtils.isEmpty treats null as
        // empty, so only a non-null reason fails the call with code 3.
        String errMsg = validate(webView, msg);
        if (!TextUtils.isEmpty(errMsg)){
            cb.confirm(FinanceRep.createRep(3, errMsg, "canIUse"));
            return;
        }
        boolean has = Hybrid.has(msg.feature);
        JSONObject result = new JSONObject();
        LogicUtil.jsonPut(result, "data", has);
        FinanceRep rep = FinanceRep.createRep(0, null, "canIUse");
        rep.result = result;
        cb.confirm(rep);
    }

    /**
     * Requires an H5cWebView and a non-null feature; the text of the first failing check becomes
     * the error message.
     */
    private String validate(WebView webView, CanIUseMsg msg) {
        if (!(webView instanceof H5cWebView)){
            return "webView is not H5cWebView";
        }
        if (msg == null || msg.feature == null){
            return "feature is null";
        }
        return null;
    }
}
