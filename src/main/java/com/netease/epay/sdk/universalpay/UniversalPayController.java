/*
 * Drives the "universalPay" flow. The constructor reads the order id and a customer-service URL
 * from the start parameters, start opens UniversalPayActivity, and deal turns any outcome into a
 * result JSON. That result leaves either through the caller's callback or by exiting the SDK.
 * Results that arrive from outside the activity, such as a WeChat mini-program response, go
 * through the static handlePayResult methods to the controller registered under the "universalPay"
 * key, so those paths act only while such a controller is registered.
 */
package com.netease.epay.sdk.universalpay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.datac.soldier.Watch;
import com.netease.epay.sdk.universalpay.ui.UniversalPayActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.json.JSONObject;

public class UniversalPayController extends BaseController {
    @Keep
    public UniversalPayController(JSONObject params, ControllerCallback callback) {
        super(params, callback);
        orderId = params.optString("orderId");
        customServiceUrl = params.optString("customServiceUrl");
    }

    /**
     * Read once in the constructor and checked by start before the UI is opened.
     */
    private String orderId;
    public String customServiceUrl;


    /**
     * Rebuilds a BaseEvent from the result, carrying obj over, and hands it to the registered
     * controller's deal. When no controller is registered under "universalPay", the result is
     * dropped without any callback.
     */
    public static void dealResult(ControllerResult result) {
        UniversalPayController payController = getCacheController();
        if (payController != null) {
            BaseEvent baseEvent = new BaseEvent(result.code, result.msg, result.activity);
            baseEvent.obj = result.obj;
            payController.deal(baseEvent);
        }
    }

    public static UniversalPayController getCacheController() {
        // The router returns whatever is registered under "universalPay", and the cast assumes it
        // is this class.
        return (UniversalPayController) ControllerRouter.getController("universalPay");
    }

    public static void handlePayResult(Context context, ControllerResult payResult) {
        // Only successful results reach dealResult here; failed ones are not forwarded from this
        // method.
        if (payResult.isSuccess) {
            dealResult(payResult);
        } else {
            TextUtils.isEmpty(payResult.msg);
        }
    }

    /**
     * 处理微信小程序返回的支付结果
     */
    @Keep
    public static void handlePayResult(BaseResp resp) {
        Activity context = FrameworkActivityManager.getInstance().currentActivity();
        // 19: 拉起小程序的返回
        if (context == null || resp.getType() != 19) {
            return;
        }
        // The cast depends on the type-19 check above, so only mini-program launch responses get
        // here.
        String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
        LogUtil.debug("dispatchWXEvent:" + extMsg);
        if (TextUtils.isEmpty(extMsg)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(extMsg);
            String code = jsonObject.optString("code");
            String errMsg = jsonObject.optString("errMsg");
            // A mini-program success code of "0" is rewritten to "000000", the success code the
            // SDK's own responses use. For example, extMsg {"code":"0","errMsg":""} becomes
            // ControllerResult("000000", "").
            if ("0".equals(code)) {
                code = "000000";
            }
            // The loading dialog tagged "HuiFu" can only be dismissed through a FragmentActivity,
            // so other activity types skip this step.
            if (context instanceof FragmentActivity) {
                LogicUtil.dismissLoading("HuiFu", (FragmentActivity) context);
            }
            handlePayResult(context, new ControllerResult(code, errMsg));
        } catch (Exception e) {
            // When extMsg is not valid JSON, the error is logged under EP1213 and no result is
            // delivered.
            ExceptionUtil.printException(e, "EP1213");
        }
    }

    @Keep
    @Override
    public void start(Context context) {
        super.start(context);
        // A missing order id is reported under sentry tag EP1209_P and ends the flow at once with
        // FC1803, without opening the pay screen.
        if (orderId == null) {
            String sentryTags = "EP1209_P";
            ExceptionUtil.uploadSentry(sentryTags);
            deal(new BaseEvent("FC1803", "参数非法"));
        } else {
            UniversalPayActivity.launch(context);
        }
    }

    @Override
    public void deal(BaseEvent event) {
        if (event != null) {
            // The event's activity is finished first, so the pay screen closes before the result
            // is handed on.
            if (event.activity != null) {
                // 关闭此Activity
                event.activity.finish();
            }
            // Failures are recorded as an EPayUEPayError tracking event with their code and
            // message, except when the code is FC0000.
            if (!event.isSuccess && !"FC0000".equals(event.code)) {
                Watch.Builder snowWatchBuilder = new SWBuilder();
                snowWatchBuilder.action("EPayUEPayError").
                        errorCode(event.code).errorDes(event.msg);
                PacManHelper.eat(snowWatchBuilder.build());
            }
            // An existing obj must be a JSONObject; the fields below are added to it and overwrite
            // any keys of the same name. For example, the FC1803 failure from start yields
            // isPaySuccess false, code "FC1803", msg "参数非法", plus biztype and orderId.
            JSONObject jsonObject = event.obj == null ? new JSONObject() : (JSONObject) event.obj;
            LogicUtil.jsonPut(jsonObject, "biztype", CoreData.biz.type());
            LogicUtil.jsonPut(jsonObject, "isPaySuccess", event.isSuccess);
            LogicUtil.jsonPut(jsonObject, "code", event.code);
            LogicUtil.jsonPut(jsonObject, "msg", event.msg);
            // orderId is taken from the BaseData bus, not from this controller's field.
            LogicUtil.jsonPut(jsonObject, "orderId", BaseData.getBus().orderId);
            event.obj = jsonObject;
        }
        // Without a callback the SDK is exited directly; otherwise the enriched event is wrapped
        // in a ControllerResult and passed back through exitByCallBack.
        if (callback == null) {
            exitSDK(event);
        } else {
            exitByCallBack(new ControllerResult(event));
        }
    }
}
