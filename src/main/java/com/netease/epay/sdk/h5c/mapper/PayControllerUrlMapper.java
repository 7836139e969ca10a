/*
 * Maps payment requests onto H5C pay pages. convert copies the params, strips payMethodJson and
 * payAmountJson, and adds the bus order id plus pay_-prefixed copies of the flags that are
 * present. The result is stored under callingParam on the original object. getH5cUrl accepts only
 * the listed scenes, looks the scene up in the local route mapping, and appends order-detail and
 * merchant-wallet flags. A PayPreAction is installed as the before-action, and it is reported only
 * when an "h5c" controller is registered.
 */
package com.netease.epay.sdk.h5c.mapper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5c.ControllerUrlMapping;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PayControllerUrlMapper extends ControllerUrlMapping {

    /**
     * Scenes for which getH5cUrl can return a URL; an h5cScene outside these seven yields null.
     */
    private static final List<String> SUPPORT_PAY_SCENE = ListBuilder.listOf(
            "card.pay",
            "pay.instal",
            "pay.common",
            "pay.qr",
            "pay.card",
            "pay.method.switch",
            "pay.account.bind"
    );

    public PayControllerUrlMapper(String urlMapKey) {
        super(urlMapKey);
        action = new PayPreAction(this);
    }

    @NonNull
    @Override
    public JSONObject convert(JSONObject rawParams) {
        // The removals and pay_ keys below go to the object returned by cloneJsonObject, and
        // rawParams only gains callingParam, which is set last.
        JSONObject params = LogicUtil.cloneJsonObject(rawParams);

        //这些参数不传递给h5c
        if (params.has("payMethodJson"))
            params.remove("payMethodJson");
        if (params.has("payAmountJson"))
            params.remove("payAmountJson");

        // pay_orderId always comes from the bus, whatever orderId params carries.
        LogicUtil.jsonPut(params, "pay_orderId", BaseData.getBus().orderId);
        if (params.has("quickPayId")) {
            LogicUtil.jsonPut(params, "pay_quickPayId", params.optString("quickPayId"));
        }
        if (params.has("isShowPaymentDetail")) {
            // Copied as a string, so a boolean true becomes "true", while the other flags below
            // are copied as booleans.
            LogicUtil.jsonPut(params, "pay_showPaymentDetail", params.optString("isShowPaymentDetail"));
        }
        if (params.has("isFakeUnion")) {
            LogicUtil.jsonPut(params, "pay_isFakeUnion", params.optBoolean("isFakeUnion"));
        }
        if (params.has("isCreditPay")) {
            LogicUtil.jsonPut(params, "pay_isCreditPay", params.optBoolean("isCreditPay"));
        }
        if (params.has("bankStyleId")) {
            LogicUtil.jsonPut(params, "pay_bankStyleId", params.optString("bankStyleId"));
        }

        if (params.has("supportSwitchAccount")) {
            // Each flag gets a pay_ copy only when its key is present; absent keys add nothing.
            LogicUtil.jsonPut(params, "pay_supportSwitchAccount", params.optBoolean("supportSwitchAccount", true));
        }

        if (params.has("switchMethodPay")) {
            LogicUtil.jsonPut(params, "pay_switchMethodPay", params.optBoolean("switchMethodPay"));
        }

        if (params.has("bindAccount")) {
            LogicUtil.jsonPut(params, "pay_bindAccount", params.optBoolean("bindAccount"));
        }

        if (params.has("openAutoRenewalSilent")) {
            LogicUtil.jsonPut(params, "pay_openAutoRenewalSilent", params.optBoolean("openAutoRenewalSilent"));
        }
        if (params.has("isValidateFreePay")) {
            LogicUtil.jsonPut(params, "pay_isValidateFreePay", params.optBoolean("isValidateFreePay"));
        }

        if (params.has("isScanPay")) {
            LogicUtil.jsonPut(params, "pay_isScanPay", params.optBoolean("isScanPay"));
        }
        if (params.has("isFromPasswdFreePay")) {
            LogicUtil.jsonPut(params, "pay_isFromPasswdFreePay", params.optBoolean("isFromPasswdFreePay"));
        }
        LogicUtil.jsonPut(rawParams, "callingParam", params);//router-mapping：camelCase，h5C:smallCase

        return rawParams;
    }


    /**
     * 按h5cScene取本地路由url，并追加订单详情与商户钱包参数
     */
    @Nullable
    @Override
    public String getH5cUrl(@NonNull JSONObject params) {

        String h5cScene = params.optString("h5cScene", "");
        if (TextUtils.isEmpty(h5cScene) ||
                !SUPPORT_PAY_SCENE.contains(h5cScene))
            return null;

        Map<String, String> routeMapping = getLocalRouteMapping();
        if (routeMapping == null || routeMapping.isEmpty())
            return null;
        String targetUrl = routeMapping.get(h5cScene);
        // A scene missing from the mapping returns that empty or null value with no parameters
        // added.
        if (!TextUtils.isEmpty(targetUrl)) {
            if (params.has("isShowPaymentDetail")) {
                // For example, isShowPaymentDetail true gives showOrderDetail=Y, while false, an
                // absent key or a value that does not read as a boolean gives N.
                targetUrl = LogicUtil.addUrlParam(targetUrl, "showOrderDetail", params.optBoolean("isShowPaymentDetail") ? "Y" : "N");
            } else {
                targetUrl = LogicUtil.addUrlParam(targetUrl, "showOrderDetail", "N");
            }
            targetUrl = LogicUtil.addUrlParam(targetUrl, "merchantWalletPayStrategy", BaseData.getBus().isMerChantEwallet() ? "Y" : "N");
        }

        return targetUrl;
    }

    @Override
    public boolean hasBeforeAction() {
        // 如果H5C不存在，不需要执行 PayPreAction
        return ControllerRouter.getController("h5c") != null && super.hasBeforeAction();
    }

}
