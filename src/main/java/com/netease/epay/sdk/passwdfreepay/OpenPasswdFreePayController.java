/*
 * Launches the flow that opens password-free payment and returns its outcome. The constructor
 * copies the launch JSON into public flags and merchant choices and uses the h5cScene key to
 * decide whether an H5 fallback route exists. start opens the common entrance activity with a
 * pre-fetch action. deal later merges biztype, the success flag, code and msg into the event's
 * JSON, then either exits the SDK or answers the callback.
 */
package com.netease.epay.sdk.passwdfreepay;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.ui.CommonEntranceActivity;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.h5c.H5cRouteUtil;
import com.netease.epay.sdk.passwdfreepay.ui.PreFetchOpenPasswdFreePayInfoAction;

import java.util.UUID;

import org.json.JSONObject;

public class OpenPasswdFreePayController extends BaseController {

    /**
     * These flags come from the launch JSON; optBoolean leaves each one false when its key is
     * missing or is not a boolean.
     */
    public boolean isOpenAfterPay = false;
    public boolean isOpenAndPay = false;
    public boolean isOpenDefault = false;
    public String amount;
    public String merchantSelectedPayMethod;
    public String merchantSelectedQuickPayId;
    private String h5cScene;
    public boolean useH5cScene = false;
    private String action;

    @Keep
    public OpenPasswdFreePayController(JSONObject param, ControllerCallback callback) {
        super(param, callback);
        if (param != null) {
            this.isOpenAfterPay = param.optBoolean("isOpenAfterPay");
            this.isOpenAndPay = param.optBoolean("isOpenAndPay");
            this.isOpenDefault = param.optBoolean("isOpenDefault");
            // Read from the key "a"; getA and setA can read or replace it later.
            this.action = param.optString("a");
            this.amount = param.optString("amount");
            this.merchantSelectedPayMethod = param.optString("payMethod");
            this.merchantSelectedQuickPayId = param.optString("quickPayId");

            initH5cScene(param);
        }
    }

    private String getH5cScene(JSONObject param) {
        return param.optString("h5cScene");
    }

    private void initH5cScene(JSONObject param) {
        this.h5cScene = getH5cScene(param);
        // useH5cScene is true only when H5cRouteUtil returns a non-empty URL for the scene. With
        // no h5cScene key, the scene is an empty string.
        this.useH5cScene = !TextUtils.isEmpty(H5cRouteUtil.getDemoteH5cUrl(h5cScene));
    }

    public String getH5cScene() {
        return h5cScene;
    }

    public void setA(String action) {
        this.action = action;
    }

    public String getA() {
        return action;
    }

    @Keep
    public void start(Context context) {
        // When opening follows a payment inside an SDK activity, that activity's fragments are
        // cleared before the entrance screen starts.
        if (context instanceof SdkActivity && isOpenAfterPay) {
            LogicUtil.clearAllFragments((SdkActivity) context);
        }
        // Each start passes a new random UUID string, so two starts never share that value.
        CommonEntranceActivity.start(context, "openPasswdFreePay", PreFetchOpenPasswdFreePayInfoAction.class.getCanonicalName(), UUID.randomUUID().toString());
    }

    @Override
    public void deal(BaseEvent event) {
        super.deal(event);
        // A missing event object is replaced by a new JSONObject, so the result always carries
        // biztype, isSuccess, code and msg next to any fields the event already held.
        JSONObject params = (null == event.obj) ? new JSONObject() : (JSONObject) event.obj;
        LogicUtil.jsonPut(params, "biztype", CoreData.biz.type());
        LogicUtil.jsonPut(params, "isSuccess", event.isSuccess);
        LogicUtil.jsonPut(params, "code", event.code);
        LogicUtil.jsonPut(params, "msg", event.msg);
        event.obj = params;
        if (this.callback == null) {//用Native的方式调起的SDK，查询直接退出SDK
            exitSDK(event);
        } else {//HTML5的native对象的方式调用的SDK，则直接返回callback
            ControllerResult result = new ControllerResult(event.code, event.msg);
            // event.obj was just set to params, so otherParams here holds the merged fields.
            if (event.obj instanceof JSONObject) {
                result.otherParams = (JSONObject) event.obj;
            }
            exitByCallBack(result);
        }

        if (event.activity != null && !event.activity.isFinishing()) {
            event.activity.finish();
        }
    }

}
