/*
 * Starts a phone check through the cphone controller for the payment method, quick pay id and
 * business id in the message, without waiting for its outcome.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.msg.CphoneMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class CphoneHandler extends FinanceHandler<CphoneMsg> {

    @Override
    protected CphoneMsg buildMsgFromJson(JSONObject json) {
        return new CphoneMsg(json);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, CphoneMsg msg, JsCallback cb) {
        if (msg == null){
            cb.confirm(FinanceRep.createRep(3, null, command));
            return;
        }
        // The page is told 0 before the check starts, and the controller callback is empty, so the
        // check's result does not reach the page.
        cb.confirm(FinanceRep.createRep(0, null, command));
        checkPhone(context, msg);
    }

    private void checkPhone(Context context, CphoneMsg msg) {
        JSONObject params = new JSONObject();
        try {
            // A put that throws skips the remaining fields; the exception is reported with code
            // EP1907, and routing still runs with the fields already set.
            params.put("payMethod", msg.payMethod);
            params.put("quickPayId", msg.quickPayId);
            params.put("businessId", msg.businessId);
        }catch (JSONException e){
            ExceptionUtil.handleException(e, "EP1907");
        }
        ControllerRouter.route("cphone", context, params, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult controllerResult) {
            }
        });
    }
}
