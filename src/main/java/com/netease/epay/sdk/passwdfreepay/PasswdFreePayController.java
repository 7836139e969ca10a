/*
 * Entry point for paying an order without a password. The constructor reads the order id, the
 * open-and-pay flag and an H5 scene, and records whether the bus marks a merchant e-wallet. start
 * refuses an empty order id and otherwise opens the common entrance activity with the pay action.
 * deal tags a successful result with isPasswdFreePay=1 and returns it by exiting the SDK or
 * through the callback.
 */
package com.netease.epay.sdk.passwdfreepay;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.ui.CommonEntranceActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.h5c.H5cRouteUtil;
import com.netease.epay.sdk.passwdfreepay.model.ResponseResultData;
import com.netease.epay.sdk.passwdfreepay.ui.PasswdFreePayAction;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 商户/收银台，免密支付的入口
 */
public class PasswdFreePayController extends BaseController {
    public String orderId;
    public boolean isOpenAndPay = false;
    public boolean useH5cScene = false;
    public String h5cScene;
    public boolean isMerChantEwalletObj;
    /**
     * This field is not assigned in this class; onDestroy drops it so it does not outlive the
     * controller.
     */
    public ResponseResultData.PayFailGuideInfo payFailGuideInfo;

    @Keep
    public PasswdFreePayController(JSONObject param, ControllerCallback callback) {
        super(param, callback);
        if (param != null) {
            orderId = param.optString("orderId");
            isOpenAndPay = param.optBoolean("isOpenAndPay");
            initH5cScene(param);
        }
        // This is read from getBus() even when param is null, so it is set on every construction.
        this.isMerChantEwalletObj = getBus().isMerChantEwallet();

    }

    private void initH5cScene(JSONObject param) {
        // Without an h5cScene key the scene defaults to "pay.passwdFree", so useH5cScene then
        // depends only on whether H5cRouteUtil has a URL for that default.
        this.h5cScene = param.optString("h5cScene", "pay.passwdFree");
        this.useH5cScene = !TextUtils.isEmpty(H5cRouteUtil.getDemoteH5cUrl(h5cScene)) && !TextUtils.isEmpty(h5cScene);
    }

    public String getH5cScene() {
        return h5cScene;
    }

    @Keep
    public void start(Context context) {
        if (TextUtils.isEmpty(orderId)) {
            // An empty orderId is reported as EP2107 and answered with FC2202 through ExitUtil,
            // and no activity is started.
            ExceptionUtil.uploadSentry("EP2107", "免密支付订单号为空");
            ExitUtil.failCallback("FC2202", "参数非法");
        } else {
            startPasswdFreePay(context);
        }
    }

    public void startPasswdFreePay(Context context) {
        CommonEntranceActivity.start(context, "passwdFreePay", PasswdFreePayAction.class.getCanonicalName(), UUID.randomUUID().toString());
    }

    @Override
    public void deal(BaseEvent event) {
        super.deal(event);

        // On success, any object the event carried is replaced by {isPasswdFreePay: 1}. A failure
        // keeps its own object, which reaches the callback only if it is a JSONObject.
        if (event.isSuccess) {
            JSONObject params = new JSONObject();
            LogicUtil.jsonPut(params, "isPasswdFreePay", 1);
            event.obj = params;
        }

        if (this.callback == null) {//用Native的方式调起的SDK，查询直接退出SDK
            exitSDK(event);
        } else {//HTML5的native对象的方式调用的SDK，则直接返回callback
            ControllerResult result = new ControllerResult(event.code, event.msg);
            if (event.obj instanceof JSONObject) {
                result.otherParams = (JSONObject) event.obj;
            }
            exitByCallBack(result);
        }
        if (event.activity != null && !event.activity.isFinishing()) {
            event.activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payFailGuideInfo = null;
    }
}
