/*
 * Dismisses the SDK loading indicator for the page's hosting activity. No message is parsed and
 * msg is unused.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.BaseMsg;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.network.LoadingHandler;
import com.netease.epay.sdk.base.ui.SdkActivity;

import org.json.JSONObject;

public class HideLoadingHandler extends FinanceHandler<BaseMsg> {
    @Override
    protected BaseMsg buildMsgFromJson(JSONObject jsonObject) {
        return null;
    }

    @Override
    protected void handleRequest(WebView webView, Context context, BaseMsg msg, JsCallback jsCallback) {
        // getRealContext resolves the context handed to the handler. Only an SdkActivity can have
        // its loading dismissed; any other result yields status 7 without touching the indicator.
        context = getRealContext(context);
        if (!(context instanceof SdkActivity)) {
            jsCallback.confirm(createRep(7, null));
        } else {
            LoadingHandler.getInstance().dismissLoading((SdkActivity) context);
            jsCallback.confirm(createRep(0, null));
        }
    }

}
