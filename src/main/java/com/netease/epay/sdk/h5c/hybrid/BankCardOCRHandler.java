/*
 * Starts bank card scanning for an H5 page and sends the recognized card number back to a page
 * function. The page must name that function in msg.callback: the incoming callback is made
 * permanent, a new JsCallback for that name is derived from it, and the bankcardScan controller is
 * routed with a JSON built from BaseData.userName. The original callback is confirmed with code 0
 * as soon as routing starts, while the card number arrives later through the derived callback as
 * result {"bankCardNo": ...}. A missing message, a web view that is not an H5cWebView, or an empty
 * callback name is answered with code 3.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.msg.OpenOCRMsg;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

public class BankCardOCRHandler extends FinanceHandler<OpenOCRMsg> {

    @Override
    protected OpenOCRMsg buildMsgFromJson(JSONObject data) {
        return new OpenOCRMsg(data);
    }

    @Override
    protected void handleRequest(WebView view, Context activityOrContext, OpenOCRMsg msg, JsCallback callback) {
        if (msg == null || !(view instanceof H5cWebView)) {
            callback.confirm(FinanceRep.createRep(3, "参数不对", "bankCardOCR"));
            return;
        }

        // permanent task
        JsCallback ocrJsCallback = null;
        if (!TextUtils.isEmpty(msg.callback)) {
            // Set before newInstance, because the scan result comes back later through a function
            // derived from this callback, after the request itself has been answered.
            callback.setPermanent(true);
            ocrJsCallback = callback.newInstance(msg.callback);
        }

        if (ocrJsCallback != null) {
            final JsCallback finalOcrJsCallback = ocrJsCallback;

            ControllerRouter.route("bankcardScan", activityOrContext, ControllerJsonBuilder.getBankScanJson(BaseData.userName), new ControllerCallback() {
                @Override
                public void dealResult(ControllerResult result) {
                    // On success result.msg carries the card number; on failure the message is
                    // toasted unless the code is FC0000, and the page gets no reply through the
                    // derived callback.
                    if (result.isSuccess) {
                        FinanceRep rep = FinanceRep.createRep(0, "bankCardOCR");
                        JSONObject json = new JSONObject();
                        LogicUtil.jsonPut(json, "bankCardNo", result.msg);
                        rep.result = json;
                        finalOcrJsCallback.confirm(rep);
                    } else {
                        // FC0000为用户关闭界面
                        if (!"FC0000".equals(result.code)) {
                            ToastUtil.show(activityOrContext, result.msg);
                        }
                    }
                }
            });
        } else {
            callback.confirm(FinanceRep.createRep(3, "参数不对", "bankCardOCR"));
            return;
        }


        // Runs right after routing, before the scan finishes, so code 0 here means the scanner was
        // launched, not that a card was read.
        callback.confirm(createRep(0, null));
    }

}
