/*
 * Bridges a JavaScript face-detection request to the native face module and answers through the JS
 * callback. handleRequest has three outcomes. A null message gets status 3. When the face module
 * is not available, the page gets an immediate status-0 reply with isSupportFaceDetect false.
 * Otherwise the request is routed to the "face" controller, and its asynchronous dealResult builds
 * the reply. In that routed case the callback is confirmed only when the controller answers, so
 * the page waits until then.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.msg.FaceDetectMsg;

import org.json.JSONObject;

public class FaceDetectHandler extends FinanceHandler<FaceDetectMsg> {

    @Override
    protected FaceDetectMsg buildMsgFromJson(JSONObject jsonObject) {
        // Parsing is left entirely to the message constructor, and handleRequest still treats a
        // null message as invalid input.
        return new FaceDetectMsg(jsonObject);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, FaceDetectMsg msg, final JsCallback jsCallback) {
        if (msg == null) {
            jsCallback.confirm(FinanceRep.createRep(3, null, command));
        } else if (!ControllerRouter.isSupportFaceSdk()) {
            JSONObject result = new JSONObject();
            LogicUtil.jsonPut(result, "errorMsg", "不支持人脸识别");
            LogicUtil.jsonPut(result, "isSupportFaceDetect", false);
            FinanceRep financeRep = FinanceRep.createRep(0, "", command);
            financeRep.result = result;
            jsCallback.confirm(financeRep);
        } else {
            // The biz type and scene type come from the JS message. h5cFaceBizInfo is added to the
            // same json afterwards so the face flow receives it too.
            JSONObject json = ControllerJsonBuilder.getFaceJson(msg.faceDetectBizType, null, null, msg.sceneType);
            LogicUtil.jsonPut(json, "h5cFaceBizInfo", msg.h5cFaceBizInfo);
            ControllerRouter.route("face", context, json, new ControllerCallback() {

                @Override
                public void dealResult(ControllerResult controllerResult) {
                    JSONObject result = new JSONObject();
                    // A degrade is detected only by this exact result code. When it matches,
                    // isSupportFaceDetect is false and isFaceDegrade is true; any other code gives
                    // true and false, so the page can tell a degrade from an ordinary failure.
                    boolean isFaceDegrade = TextUtils.equals(controllerResult.code, "FC01d9");
                    LogicUtil.jsonPut(result, "isSuccess", controllerResult.isSuccess);
                    LogicUtil.jsonPut(result, "errorMsg", controllerResult.msg);
                    LogicUtil.jsonPut(result, "errorCode", controllerResult.code);
                    LogicUtil.jsonPut(result, "isSupportFaceDetect", !isFaceDegrade);
                    LogicUtil.jsonPut(result, "isFaceDegrade", isFaceDegrade);
                    // suggestChannel 位于 otherParams 下，需要额外取一层
                    if (controllerResult.otherParams != null) {
                        LogicUtil.jsonPut(result, "suggestChannel", controllerResult.otherParams.opt("suggestChannel"));
                        LogicUtil.jsonPut(result, "verifyId", controllerResult.otherParams.opt("verifyId"));
                    }
                    // The outer status is 0 even when face detection fails. Success or failure
                    // travels inside result as isSuccess, errorMsg and errorCode.
                    FinanceRep financeRep = FinanceRep.createRep(0, "", command);
                    financeRep.result = result;
                    jsCallback.confirm(financeRep);

                }
            });
        }
    }

}
