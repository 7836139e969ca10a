/*
 * Serves page requests for the payment certificate (install, sign, sign with install and
 * uninstall), each routed to the rsa controller. handleRequest dispatches on msg.type and answers
 * an unknown type with code 7. Install, sign with install and uninstall also write the certificate
 * state and provider into the h5c controller's calling params, so later reads of those params
 * match the outcome. Plain sign leaves them untouched. Each reply carries
 * BaseData.certificateProvider as read when the controller callback runs.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.H5CController;
import com.netease.epay.sdk.h5c.msg.CertificateMsg;

import org.json.JSONObject;

public class CertificateHandler extends FinanceHandler<CertificateMsg> {

    /**
     * Operation names the page sends in msg.type; each one selects one handler below.
     */
    private static final String OP_TYPE_INSTALL = "install";
    private static final String OP_TYPE_SIGN = "sign";
    private static final String OP_TYPE_SIGN_WITH_INSTALL = "signWithInstall";
    private static final String OP_TYPE_UNINSTALL = "uninstall";

    @Override
    protected CertificateMsg buildMsgFromJson(JSONObject json) {
        return new CertificateMsg(json);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, CertificateMsg msg, JsCallback cb) {
        // A missing or invalid message fails with code 3 before any routing.
        if (msg == null || !msg.validate()){
            cb.confirm(FinanceRep.createRep(3, null, command));
            return;
        }
        if (TextUtils.equals(OP_TYPE_INSTALL,msg.type)){
            // Each handler receives the context from getRealContext rather than the raw context
            // passed in.
            handleInstall(getRealContext(context), msg, cb);
        }else if (TextUtils.equals(OP_TYPE_SIGN,msg.type)){
            handleSign(getRealContext(context), cb, msg);
        }else if (TextUtils.equals(OP_TYPE_SIGN_WITH_INSTALL,msg.type)){
            handleSignWithInstall(getRealContext(context), cb, msg);
        }else if (TextUtils.equals(OP_TYPE_UNINSTALL,msg.type)){
            handleUninstall(getRealContext(context), cb);
        }else {
            cb.confirm(FinanceRep.createRep(7, null, command));
        }
    }

    /**
     * Routes with businessType 4 and, on success, reports the provider; on failure the
     * controller's code and message are passed through.
     */
    private void handleUninstall(Context context, JsCallback cb) {
        JSONObject params = new JSONObject();
        LogicUtil.jsonPut(params, "businessType", 4);
        // The reply is sent from the controller callback, so it arrives only after the rsa flow
        // finishes.
        ControllerRouter.route("rsa", context, params, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult controllerResult) {
                if (controllerResult.isSuccess) {
                    JSONObject result = new JSONObject();
                    LogicUtil.jsonPut(result, "certificateProvider", BaseData.certificateProvider);
                    // 任何地方直接调用controller的,直接修改callingParams数据保持同步
                    H5CController controller = (H5CController) ControllerRouter.getController("h5c");
                    if (controller != null) {
                        // Inside the success branch this always writes false for
                        // pay_hasCertificate.
                        LogicUtil.jsonPut(controller.getCallingParams(), "pay_hasCertificate", !controllerResult.isSuccess);
                        LogicUtil.jsonPut(controller.getCallingParams(), "serverCertificateProvider", BaseData.certificateProvider);
                    }
                    FinanceRep rep = FinanceRep.createRep(0, "", command);
                    rep.result = result;
                    cb.confirm(rep);
                } else {
                    cb.confirm(FinanceRep.createRep(controllerResult.code, controllerResult.msg, command));
                }
            }
        });
    }

    /**
     * Routes with businessType 3 and the data to sign; success also needs otherParams, whose
     * pay_rca_sign_data becomes paySign.
     */
    private void handleSignWithInstall(Context context, JsCallback cb, CertificateMsg msg) {
        JSONObject params = new JSONObject();
        LogicUtil.jsonPut(params, "businessType", 3);
        LogicUtil.jsonPut(params, "pay_rca_sign_data", msg.signData);
        ControllerRouter.route("rsa", context, params, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult controllerResult) {
                // A success without otherParams takes the else branch, so the controller's code
                // and message become the reply.
                if (controllerResult.isSuccess && controllerResult.otherParams != null) {
                    JSONObject result = new JSONObject();
                    LogicUtil.jsonPut(result, "paySign", controllerResult.otherParams.optString("pay_rca_sign_data"));
                    LogicUtil.jsonPut(result, "certificateProvider", BaseData.certificateProvider);
                    // 任何地方直接调用controller的,直接修改callingParams数据保持同步
                    H5CController controller = (H5CController) ControllerRouter.getController("h5c");
                    if (controller != null) {
                        // Only reached on success, so pay_hasCertificate is set to true.
                        LogicUtil.jsonPut(controller.getCallingParams(), "pay_hasCertificate", controllerResult.isSuccess);
                        LogicUtil.jsonPut(controller.getCallingParams(), "serverCertificateProvider", BaseData.certificateProvider);
                    }
                    FinanceRep rep = FinanceRep.createRep(0, "", command);
                    rep.result = result;
                    cb.confirm(rep);
                }else {
                    cb.confirm(FinanceRep.createRep(controllerResult.code, controllerResult.msg, command));
                }
            }
        });
    }

    /**
     * Routes with businessType 1 and the data to sign; unlike the other operations, it does not
     * update the h5c calling params.
     */
    private void handleSign(Context context, JsCallback cb, CertificateMsg msg) {
        JSONObject params = new JSONObject();
        LogicUtil.jsonPut(params, "businessType", 1);
        LogicUtil.jsonPut(params, "pay_rca_sign_data", msg.signData);
        ControllerRouter.route("rsa", context, params, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult controllerResult) {
                if (controllerResult.isSuccess && controllerResult.otherParams != null) {
                    JSONObject result = new JSONObject();
                    LogicUtil.jsonPut(result, "paySign", controllerResult.otherParams.optString("pay_rca_sign_data"));
                    LogicUtil.jsonPut(result, "certificateProvider", BaseData.certificateProvider);
                    FinanceRep rep = FinanceRep.createRep(0, "", command);
                    rep.result = result;
                    cb.confirm(rep);
                }else {
                    cb.confirm(FinanceRep.createRep(controllerResult.code, controllerResult.msg, command));
                }
            }
        });
    }

    /**
     * Routes with no parameters; msg is not read here.
     */
    private void handleInstall(Context context, CertificateMsg msg, JsCallback cb) {
        ControllerRouter.route("rsa", context, null, new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult controllerResult) {
                // 成功和失败两种情况都需要关闭页面
                Activity activity = controllerResult.activity;
                if (activity instanceof SdkActivity) {
                    activity.finish();
                }

                JSONObject result = new JSONObject();
                // Install always replies with code 0, and the outcome is in installResult; a
                // failed install gives code 0 with installResult false.
                LogicUtil.jsonPut(result, "installResult", controllerResult.isSuccess);
                LogicUtil.jsonPut(result, "certificateProvider", BaseData.certificateProvider);
                // 任何地方直接调用controller的,直接修改callingParams数据保持同步
                H5CController controller = (H5CController) ControllerRouter.getController("h5c");
                if (controller != null) {
                    // Here pay_hasCertificate follows the install outcome directly, true or false.
                    LogicUtil.jsonPut(controller.getCallingParams(), "pay_hasCertificate", controllerResult.isSuccess);
                    LogicUtil.jsonPut(controller.getCallingParams(), "serverCertificateProvider", BaseData.certificateProvider);
                }
                FinanceRep rep = FinanceRep.createRep(0, "", command);
                rep.result = result;
                cb.confirm(rep);
            }
        });
    }

}
