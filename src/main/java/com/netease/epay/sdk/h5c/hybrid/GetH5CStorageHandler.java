/*
 * Reads values from the storage held by an H5cWebView on behalf of the page, replying with the
 * filled message as JSON.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.h5c.msg.H5cStorageMsg;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

public class GetH5CStorageHandler extends FinanceHandler<H5cStorageMsg> {
    @Override
    protected H5cStorageMsg buildMsgFromJson(JSONObject jsonObject) {
        return new H5cStorageMsg(jsonObject);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, H5cStorageMsg msg, JsCallback jsCallback) {
        // Both conditions are needed: the storage exists only on H5cWebView, and the message names
        // what to read. Anything else returns status 3 with a fixed error text.
        if (msg != null && webView instanceof H5cWebView) {
            FinanceRep rep = createRep(0, null);
            H5cWebView h5cWebView = (H5cWebView) webView;
            // The reply is serialized from msg after this call, so whatever get writes into msg is
            // exactly what the page receives.
            h5cWebView.getH5cStorage().get(msg);
            rep.result = msg.toJson();
            jsCallback.confirm(rep);
        } else {
            jsCallback.confirm(FinanceRep.createRep(3, "参数不对", command));
        }
    }
}
