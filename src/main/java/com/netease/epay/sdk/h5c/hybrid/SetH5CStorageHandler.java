/*
 * Saves storage data supplied by the page into the storage object of the hosting H5cWebView, in
 * response to a JavaScript bridge call.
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

public class SetH5CStorageHandler extends FinanceHandler<H5cStorageMsg> {

    @Override
    protected H5cStorageMsg buildMsgFromJson(JSONObject params) {
        return new H5cStorageMsg(params);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, H5cStorageMsg msg, JsCallback jsCallback) {
        if (msg != null && webView instanceof H5cWebView) {
            // The success reply is sent before the save runs, so the page is told success whatever
            // the save then does.
            jsCallback.confirm(createRep(0, null));
            ((H5cWebView) webView).getH5cStorage().save(msg);
        } else {
            jsCallback.confirm(FinanceRep.createRep(3, "参数不对", "setH5cStorage"));
        }
    }

}
