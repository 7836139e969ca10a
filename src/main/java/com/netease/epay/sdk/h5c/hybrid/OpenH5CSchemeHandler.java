/*
 * Opens an external app URL for the page and can report back on a named callback. A request is
 * accepted only with a non-null message, an H5cWebView and a message that passes its own validate;
 * otherwise it gets status 3.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.msg.OpenH5CSchemeMsg;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

public class OpenH5CSchemeHandler extends FinanceHandler<OpenH5CSchemeMsg> {
    @Override
    protected OpenH5CSchemeMsg buildMsgFromJson(JSONObject jsonObject) {
        return new OpenH5CSchemeMsg(jsonObject);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, OpenH5CSchemeMsg msg, JsCallback jsCallback) {
        if (msg == null || !(webView instanceof H5cWebView) || !msg.validate()) {
            jsCallback.confirm(FinanceRep.createRep(3, "参数不对",
                    "openH5CScheme"));
        } else {
            // The URL is launched with the WebView's own context, not the context argument.
            AppUtils.openOuterApp(webView.getContext(), msg.openURL, false);
            // With a callback name, the original callback becomes permanent and the named callback
            // is confirmed at once. Its openResult is the literal true, set regardless of what
            // openOuterApp did.
            if (!TextUtils.isEmpty(msg.callback)) {
                jsCallback.setPermanent(true);
                JsCallback callback = jsCallback.newInstance(msg.callback);
                FinanceRep resultRep = FinanceRep.createRep(0,
                        "openH5CScheme");
                JSONObject result = new JSONObject();
                LogicUtil.jsonPut(result, "openResult", true);
                resultRep.result = result;
                callback.confirm(resultRep);
            }
            // The original callback is confirmed last, after any named callback.
            jsCallback.confirm(createRep(0, null));

        }

    }

}
