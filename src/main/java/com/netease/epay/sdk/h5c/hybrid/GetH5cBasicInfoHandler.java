/*
 * Gathers a snapshot of native state for an H5C page into one JSON reply. The snapshot covers
 * abilities, calling parameters, container and device info, app display config, stored business
 * result, page init data, tracking map, user ids and performance data. handleRequest first runs
 * validate, which needs an H5cWebView, an H5CWebViewActivity context and a registered "h5c"
 * controller. Any miss returns status 6 with the reason text. Only then does populateResult fill
 * the object, relying on those checks for its casts and controller calls. An exception stops the
 * remaining puts, but the reply is still sent with whatever was already filled.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.netease.epay.sdk.base.core.AppConfig;
import com.netease.epay.sdk.base.core.BaseConstants;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.speed.SpeedManager;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SharedPreferencesUtil;
import com.netease.epay.sdk.base.util.fingerprint.FingerPrintHelper;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.H5CController;
import com.netease.epay.sdk.h5c.msg.H5CBaseMsg;
import com.netease.epay.sdk.h5c.msg.H5cBizResultMsg;
import com.netease.epay.sdk.h5c.ui.H5CWebViewActivity;
import com.netease.epay.sdk.h5c.ui.H5CWebViewDelegate;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

/**
 * 获取脚手架相关状态与数据
 */
public class GetH5cBasicInfoHandler extends FinanceHandler<H5CBaseMsg> {

    /**
     * Returns null when the request can be served, otherwise a short reason. Checks run in order,
     * so only the first failing one is reported.
     */
    private String validate(WebView webView, Context context) {
        if (!(webView instanceof H5cWebView)) {
            return "webView is not H5cWebView";
        }
        if (!(context instanceof H5CWebViewActivity)) {
            return "context is not H5CWebViewActivity";
        }

        // populateResult repeats this lookup and uses the controller without a null check, so this
        // check must stay ahead of it.
        H5CController h5CController = (H5CController) ControllerRouter.getController("h5c");
        if (h5CController == null) {
            return "H5CController is null";
        }
        return null;
    }

    @Override
    protected H5CBaseMsg buildMsgFromJson(JSONObject jsonObject) {
        return new H5CBaseMsg(jsonObject);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, H5CBaseMsg msg, JsCallback jsCallback) {
        String errorMsg = validate(webView, context);
        // Status 6 here uses a fixed command name rather than the inherited command field.
        if (!TextUtils.isEmpty(errorMsg)) {
            jsCallback.confirm(FinanceRep.createRep(6, errorMsg, "getH5cBasicInfo"));
            return;
        }
        JSONObject result = new JSONObject();
        // populateResult catches its own exceptions, so confirm below is always reached, possibly
        // with a partly filled result.
        populateResult(webView, result, context, msg);
        jsCallback.confirm(createRep(0, result));

    }

    private void populateResult(WebView webView, JSONObject result, Context context, H5CBaseMsg msg) {
        // One try covers every section, so an exception partway through skips every later key. For
        // example, a JSONException from the userInfo puts means performance is never added.
        try {
            H5CController h5CController = (H5CController) ControllerRouter.getController("h5c");
//一：支持状态标志
//原生端能力标志
            LogicUtil.jsonPut(result, "localAbilities", getLocalAbilities(context));

//原生端透传参数
            LogicUtil.jsonPut(result, "localCallingParam", h5CController.getCallingParams());

//脚手架页面信息
            LogicUtil.jsonPut(result, "containerInfo", getH5cContainerInfo(webView, context, msg));

//原生端页面配置信息，如是否显示失败toast，是否显示支付结果页面等
            LogicUtil.jsonPut(result, "appConfig", getAppConfig());

//二：脚手架返回数据
//脚手架业务结果数据
            LogicUtil.jsonPut(result, "bizResult", H5cBizResultMsg.toJson(h5CController.getH5cBizResult()));

//页面初始化数据
            LogicUtil.jsonPut(result, "pageInitData", ((H5CWebViewActivity) context).getPageInitData());

            // The tracking map is copied into a new JSONObject only when present; a null map
            // simply omits the key.
            if (BaseData.eventTrackingMap != null) {
                LogicUtil.jsonPut(result, "eventTrackingMap", new JSONObject(BaseData.eventTrackingMap));
            }

            // userInfo is added only when coreAccountId is non-empty, and crosId rides along even
            // if it is empty.
            if (!TextUtils.isEmpty(BaseData.getBus().coreAccountId)) {
                JSONObject userInfo = new JSONObject();
                userInfo.put("coreAccountId", BaseData.getBus().coreAccountId);
                userInfo.put("crosId", BaseData.getBus().crosId);
                LogicUtil.jsonPut(result, "userInfo", userInfo);
            }

            LogicUtil.jsonPut(result, "performance", SpeedManager.getInstance().getH5cPerformanceInfo());
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP01G0");
        }
    }

    /**
     * ocr needs both the bank OCR module and the stored scan switch, which reads false when never
     * written. The two pay flags come from the class-presence checks below.
     */
    private JSONObject getLocalAbilities(Context context) {
        JSONObject localAbilities = new JSONObject();
        LogicUtil.jsonPut(localAbilities, "ocr", ControllerRouter.isSupportBankOcr() && SharedPreferencesUtil.readBoolean(context, "epaysdk_bankcard_scan_state", false));
        LogicUtil.jsonPut(localAbilities, "cphone", ControllerRouter.isSupportCphone(context));
        LogicUtil.jsonPut(localAbilities, "isSupportWXPay", isSupportWxPay());
        LogicUtil.jsonPut(localAbilities, "isSupportUPPay", isSupportUPPay());
        LogicUtil.jsonPut(localAbilities, "isSupportSDKFaceDetect", ControllerRouter.isSupportFaceSdk());
        return localAbilities;
    }

    /**
     * With no appConfig, the reply still carries appConfig as an empty object. dataEventInfo is
     * included only in the non-null branch.
     */
    private JSONObject getAppConfig() {
        JSONObject appConfigJson = new JSONObject();

        AppConfig appConfig = BaseData.appConfig;
        if (appConfig != null) {
            LogicUtil.jsonPut(appConfigJson, "showFailToast", appConfig.isShowFailToast());
            LogicUtil.jsonPut(appConfigJson, "showPayResult", BaseData.appConfig.isShowPayResult());
            LogicUtil.jsonPut(appConfigJson, "dataEventInfo", BaseData.dataEventInfo);
            LogicUtil.jsonPut(appConfigJson, "showPayBackgroundImage", BaseData.appConfig.isShowPayFullScreen());
        }
        return appConfigJson;
    }

    /**
     * Builds app, device and SDK identity fields, fingerprint state, and offline-package hit stats
     * for the current WebView.
     */
    private JSONObject getH5cContainerInfo(WebView webView, Context context, H5CBaseMsg base) {
        String accountId;
        JSONObject h5cContainerJson = new JSONObject();
        LogicUtil.jsonPut(h5cContainerJson, "appId", BaseData.appId);
        LogicUtil.jsonPut(h5cContainerJson, "appVersion", BaseData.appVersionFromSelf);
        LogicUtil.jsonPut(h5cContainerJson, "appBuildVersion", BaseData.appVersionCodeFromSelf);
        LogicUtil.jsonPut(h5cContainerJson, "appName", BaseData.appNameFromSelf);
        LogicUtil.jsonPut(h5cContainerJson, "deviceModel", Build.MODEL);
        LogicUtil.jsonPut(h5cContainerJson, "deviceModelDesc", BaseConstants.PHONE_MODEL_NAME);
        LogicUtil.jsonPut(h5cContainerJson, "deviceSysVersion", String.valueOf(Build.VERSION.SDK_INT));
        // The literal prefix "android" is stripped so only the version number reaches the page.
        LogicUtil.jsonPut(h5cContainerJson, "sdkVersion", "android7.12.28".replace("android", ""));
        // titleBarVisible is set only for an H5CWebViewActivity host. This method checks the type
        // on its own rather than relying on validate.
        if (context instanceof H5CWebViewActivity) {
            LogicUtil.jsonPut(h5cContainerJson, "titleBarVisible", ((H5CWebViewActivity) context).isTitleBarVisible());
        }

        LogicUtil.jsonPut(h5cContainerJson, "userAuthType", "FINGERPRINT");
        LogicUtil.jsonPut(h5cContainerJson, "localFingerPrintUsable", FingerPrintHelper.isSupportFingerPrint(context));
        FingerPrintHelper fingerPrintHelper = new FingerPrintHelper(context.getApplicationContext());

        // hasPayToken checks the account the page sent, falling back to the current account when
        // that id is null or empty. base must be non-null because accountId is read directly.
        accountId = base.accountId;
        LogicUtil.jsonPut(h5cContainerJson, "hasPayToken", fingerPrintHelper.containsToken(TextUtils.isEmpty(accountId) ? BaseData.getCurrentAccountId() : accountId));
        LogicUtil.jsonPut(h5cContainerJson, "invokeByH5", BaseData.invokeByEpay);

        if (webView instanceof H5cWebView) {
            H5CWebViewDelegate h5cWebViewDelegate = ((H5cWebView) webView).h5CWebViewDelegate;
            if (h5cWebViewDelegate != null) {
                // ofpHitCount sums old-style and current offline source hits; for example, 2 and 3
                // give 5. Both keys are skipped when the delegate is null.
                LogicUtil.jsonPut(h5cContainerJson,"ofpHitCount",h5cWebViewDelegate.offlineOldSourceHitTimes + h5cWebViewDelegate.offlineSourceHitTimes);
                LogicUtil.jsonPut(h5cContainerJson,"ofpHitEntry",h5cWebViewDelegate.offlineSourceEntryHit);
            }
        }
        return h5cContainerJson;
    }

    /**
     * Class.forName also initializes the class when found. Only ClassNotFoundException counts as
     * absence; other errors propagate to the caller.
     */
    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A pay channel counts as supported only when both its adapter class and the matching
     * third-party SDK class are present.
     */
    private boolean isSupportUPPay() {
        return hasClass("com.netease.nepaggregate.sdk.unionpay.UPPayPolicy") && hasClass("com.unionpay.UPPayAssistEx");
    }

    /**
     * Applies the same two-class rule for the other pay channel.
     */
    private boolean isSupportWxPay() {
        return hasClass("com.netease.nepaggregate.sdk.wxpay.WePayPolicy") && hasClass("com.tencent.mm.opensdk.openapi.IWXAPI");
    }
}
