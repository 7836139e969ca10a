/*
 * Fetches the user's available payment methods from get_pay_method.htm for the universal-pay flow.
 * prepareParams builds the request from the login credentials on the "universalPay" bus, plus
 * fingerprint, H5 and pre-auth flags. When a certificate provider is configured, execute first
 * routes through the "rsa" controller to add certificate flags, then sends the request. The
 * response text is trimmed of some fields and kept in payMethodJson, so success can hand the
 * caller both the parsed HomeData and that edited JSON.
 */
package com.netease.epay.sdk.universalpay.biz;

import com.netease.epay.sdk.base.util.fingerprint.FingerPrintHelper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.UserCredentialsInternal;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;

import org.json.JSONObject;

public class EpayMethodBiz {

    /**
     * Written in onBodyJson and handed to the caller in success.
     */
    private String payMethodJson;


    /**
     * Builds the request body from the base JsonBuilder params plus a loginParamDto describing how
     * the user is logged in. Only COOKIE, TOKEN and ACCOUNT logins are encoded; with no
     * credentials or any other login type, loginParamDto is sent as an empty object.
     */
    private JSONObject prepareParams(FragmentActivity activity) {
        JSONObject params=new JsonBuilder().build();
        JSONObject ssoLoginInfo = new JSONObject();
        UserCredentialsInternal userCredentialsInternal = ControllerRouter.getBusByCtrlKey("universalPay").userCredentials;
        if (userCredentialsInternal != null) {
            if (userCredentialsInternal.getLoginType() == UserCredentialsInternal.LoginType.COOKIE) {
                LogicUtil.jsonPut(ssoLoginInfo, "cookieType", userCredentialsInternal.cookieType);
                LogicUtil.jsonPut(ssoLoginInfo, "cookieVal", userCredentialsInternal.cookie);
                LogicUtil.jsonPut(ssoLoginInfo, "type", "COOKIE");
            } else if (userCredentialsInternal.getLoginType() == UserCredentialsInternal.LoginType.TOKEN) {
                LogicUtil.jsonPut(ssoLoginInfo, "loginId", userCredentialsInternal.loginId);
                LogicUtil.jsonPut(ssoLoginInfo, "loginToken", userCredentialsInternal.loginToken);
                LogicUtil.jsonPut(ssoLoginInfo, "loginTokenKey", userCredentialsInternal.loginKey);
                LogicUtil.jsonPut(ssoLoginInfo, "type", "TOKEN");
            } else if (userCredentialsInternal.getLoginType() == UserCredentialsInternal.LoginType.ACCOUNT) {
                LogicUtil.jsonPut(ssoLoginInfo, "outerAccountId", userCredentialsInternal.outerAccountId);
                // Account logins are sent with type "OUTER" and carry only the outer account id.
                LogicUtil.jsonPut(ssoLoginInfo, "type", "OUTER");
            }
        }
        LogicUtil.jsonPut(params, "loginParamDto", ssoLoginInfo);
        // Tells the server whether fingerprint payment can be offered on this device.
        LogicUtil.jsonPut(params, "localFingerPrintUsable", FingerPrintHelper.isSupportFingerPrint(activity));
        LogicUtil.jsonPut(params, "invokeByH5", BaseData.invokeByH5);
        // payType is sent only for "preAuth"; for every other pay type the field is left out.
        if ("preAuth".equals(BaseData.payType)){
            LogicUtil.jsonPut(params, "payType", BaseData.payType);
        }
        return params;
    }

    public void execute(FragmentActivity actv,Callback callback){
        NetCallback netCallback= new NetCallback<HomeData>() {
            @Override
            public HomeData onBodyJson(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // These removals affect only the stored copy in payMethodJson; HomeData is
                    // still parsed from the untouched json passed to super below.
                    jsonObject.remove("hasChangeAccountPower");
                    jsonObject.remove("changeAccountDisableReason");
                    // 默认支付方式为网银或预付卡时，删除defaultPayMethod字段
                    String defaultPayMethod = jsonObject.optString("defaultPayMethod");
                    // For example, a defaultPayMethod of "ebank" or "precard" is removed from the
                    // stored copy, while any other value is kept.
                    if ("ebank".equals(defaultPayMethod) || "precard".equals(defaultPayMethod)){
                        jsonObject.remove("defaultPayMethod");
                    }
                    payMethodJson=jsonObject.toString();
                } catch (Exception e) {
                    // If the body is not valid JSON, the error is handled under EP1201_P and the
                    // raw text is stored unchanged.
                    ExceptionUtil.handleException(e,"EP1201_P");
                    payMethodJson=json;
                }
                return super.onBodyJson(json);
            }

            @Override
            public void onResponseArrived() {
                // elapsedRealtime is monotonic, so this arrival time is unaffected by changes to
                // the wall clock.
                BaseData.localTimestampWhenGetPayMethods = SystemClock.elapsedRealtime();
                super.onResponseArrived();
            }

            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse baseResponse) {
                // Failures that NetCallback does not handle itself are passed on with the
                // response's retcode and retdesc.
                if (callback != null) {
                    callback.onFail(baseResponse.retcode, baseResponse.retdesc);
                }
            }

            @Override
            public void success(FragmentActivity activity, HomeData info) {
                if (callback != null) {
                    callback.onSuccess(info,payMethodJson);
                }
            }
        };
        JSONObject getPayMethodsParams = prepareParams(actv);
        // With a certificate provider configured, the "rsa" controller is queried first, and the
        // request is sent from its callback whatever the outcome. hasCertificate and
        // serverCertificateProvider are added only when that result succeeded with otherParams;
        // for example, rsa_has_ca true gives hasCertificate true.
        if (!TextUtils.isEmpty(BaseData.certificateProvider)) {
            ControllerRouter.route("rsa", actv,
                    ControllerJsonBuilder.getRsaJson(2, null, null, null), new ControllerCallback() {
                        @Override
                        public void dealResult(ControllerResult result) {
                            if (result.isSuccess && result.otherParams != null) {
                                LogicUtil.jsonPut(getPayMethodsParams, "hasCertificate", result.otherParams.optBoolean("rsa_has_ca", false));
                                LogicUtil.jsonPut(getPayMethodsParams, "serverCertificateProvider", BaseData.certificateProvider);
                            }
                            HttpClient.startRequest("get_pay_method.htm", getPayMethodsParams, true, actv, netCallback);
                        }
                    });
        } else {
            // Without a provider, the request goes out at once with only the base params.
            HttpClient.startRequest("get_pay_method.htm", getPayMethodsParams, true, actv, netCallback);
        }

    }

    /**
     * onSuccess receives the parsed data together with the edited JSON text; onFail receives the
     * server's code and message.
     */
    public interface Callback{
        void onSuccess(HomeData homeData, String payMethodJson);
        void onFail(String code, String msg);
    }
}
