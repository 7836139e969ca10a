/*
 * Answers a page's device-info query with one JSON result of string fields, replied with code 0
 * and the handler's command. The fields are risk info, SDK and system versions, host app identity,
 * phone model, web view size and scale, device id and fingerprint.
 */
package com.netease.epay.sdk.base.hybrid.handle;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.netease.epay.sdk.base.core.BaseConstants;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.BaseMsg;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.LogicUtil;

import org.json.JSONObject;

public class GetDeviceInfoHandler extends FinanceHandler<BaseMsg> {

    @Override
    protected void handleRequest(WebView webView, Context context, BaseMsg msg, JsCallback callback) {
        FinanceRep rep = FinanceRep.createRep(0, command);
        JSONObject result = new JSONObject();

        // 整理初始化信息
        JSONObject riskInfo = BaseData.riskInfo;
        // The antiInfo key is always present and holds an empty string when no risk info is held.
        if (riskInfo != null)
            LogicUtil.jsonPut(result, "antiInfo", riskInfo.toString());
        else
            LogicUtil.jsonPut(result, "antiInfo", "");

        // Stripping the prefix turns "android7.12.28" into "7.12.28".
        String version = "android7.12.28".replace("android", "");
        LogicUtil.jsonPut(result, "sdkVersion", version);

        LogicUtil.jsonPut(result, "sysVersion", String.valueOf(Build.VERSION.SDK_INT));

        // Without a context, the appId and appVersion keys are left out.
        if (context != null) {
            LogicUtil.jsonPut(result, "appId", context.getPackageName());
            LogicUtil.jsonPut(result, "appVersion", AppUtils.getAppVersionCode(context.getPackageName(), context));
        }

        String modelDesc = BaseConstants.PHONE_MODEL_NAME;
        LogicUtil.jsonPut(result, "model", modelDesc);
        // model and modelDesc carry the same value.
        LogicUtil.jsonPut(result, "modelDesc", modelDesc);

        // 整理宽高
        if (webView != null) {
            // Measured sizes stay 0 until the web view has been measured, and scale is the display
            // density.
            LogicUtil.jsonPut(result, "width", String.valueOf(webView.getMeasuredWidth()));
            LogicUtil.jsonPut(result, "height", String.valueOf(webView.getMeasuredHeight()));
            LogicUtil.jsonPut(result, "scale", String.valueOf(webView.getResources().getDisplayMetrics().density));
        }

        // 整理指纹信息
        LogicUtil.jsonPut(result, "deviceUUID", BaseData.deviceId);
        JSONObject newFp = BaseData.newFp;
        // Unlike antiInfo, newFingerprint is left out entirely when no fingerprint is held.
        if (newFp != null) {
            LogicUtil.jsonPut(result, "newFingerprint", newFp.toString());
        }

        rep.result = result;
        callback.confirm(rep);
    }

    @Override
    protected BaseMsg buildMsgFromJson(JSONObject json) {
        // No message fields are parsed, and handleRequest reads nothing from msg.
        return null;
    }
}
