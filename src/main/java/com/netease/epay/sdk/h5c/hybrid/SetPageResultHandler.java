/*
 * Passes a JSON result from the page to the H5CWebViewActivity through
 * ActivityResultCallbackHandler.setData. The message data is parsed as a JSON object, and null or
 * empty data becomes an empty object. A parse failure is reported to Sentry and answered with code
 * 3.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.h5c.msg.SetPageResultMsg;
import com.netease.epay.sdk.h5c.ui.H5CWebViewActivity;
import com.netease.epay.sdk.h5c.util.ActivityResultCallbackHandler;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

public class SetPageResultHandler extends FinanceHandler<SetPageResultMsg> {
    @Override
    protected SetPageResultMsg buildMsgFromJson(JSONObject params) {
        return new SetPageResultMsg(params);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, SetPageResultMsg msg, JsCallback jsCallback) {
        // It is the context argument, not the web view's context, that must be the
        // H5CWebViewActivity.
        if (msg == null || !(webView instanceof H5cWebView) || !(context instanceof H5CWebViewActivity)) {
            jsCallback.confirm(FinanceRep.createRep(3, "参数不对", "setPageResult"));
            return;
        }
        String data = msg.getData();
        try {
            JSONObject dataJson;
            if (TextUtils.isEmpty(data)) {
                dataJson = new JSONObject();
            } else {
                // Data that is valid JSON but not an object, such as "[1,2]", throws here and
                // takes the catch path.
                dataJson = new JSONObject(data);
            }
            // Success is confirmed once parsing has succeeded, before setData runs.
            jsCallback.confirm(FinanceRep.createRep(0, null));
            ActivityResultCallbackHandler.setData((H5CWebViewActivity) context, dataJson);
        } catch (Exception e) {
            ExceptionUtil.uploadSentry("EP5C05", "SetPageResultHandler: " + e.getLocalizedMessage());
            jsCallback.confirm(FinanceRep.createRep(3, "参数不对: 不是json对象", "setPageResult"));
        }
    }


}
