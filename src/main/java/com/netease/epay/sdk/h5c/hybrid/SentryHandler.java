/*
 * Reports a page-side hybrid error to the data collection module as a tracking event.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.datac.soldier.Watch;
import com.netease.epay.sdk.h5c.msg.HybridSentryMsg;

import org.json.JSONObject;

public class SentryHandler extends FinanceHandler<HybridSentryMsg> {

    @Override
    protected HybridSentryMsg buildMsgFromJson(JSONObject jsonObject) {
        return new HybridSentryMsg(jsonObject);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, HybridSentryMsg msg, JsCallback jsCallback) {
        // The page always gets status 0, before and regardless of reporting. A null message sends
        // no event.
        jsCallback.confirm(createRep(0, null));
        if (msg != null) {
            Watch.Builder builder = new SWBuilder();
            // Each event carries a fixed action name and error code, the WebView's current URL,
            // the page's error text, and its hybrid version as an extra field.
            builder.action("H5cHybridError").actionURL(webView.getUrl()).errorCode("EP5C02").errorDes(msg.errorMessage).extra("hybridVersion", msg.version).build();
            PacManHelper.eat(builder.build());
        }
    }

}
