package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.h5c.H5CController;
import com.netease.epay.sdk.h5c.msg.H5cBizResultMsg;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

public class SetH5cBizResultHandler extends FinanceHandler<H5cBizResultMsg> {

    @Override
    protected H5cBizResultMsg buildMsgFromJson(JSONObject params) {
        return new H5cBizResultMsg(params);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, H5cBizResultMsg msg, JsCallback jsCallback) {
        // The view type and the context are both checked. The context must be a FragmentActivity, because the
        // success reply is sent before it is cast.
        if (msg != null && webView instanceof H5cWebView && context instanceof FragmentActivity) {
            jsCallback.confirm(createRep(0, null));
            H5CController.updateH5BizResult(msg, (FragmentActivity) context);
        } else {
            jsCallback.confirm(FinanceRep.createRep(3, "参数不对", "setH5cBizResult"));
        }
    }


}
