/*
 * Bound-account pay option that is never selectable and is clickable exactly while its chooser is
 * usable. Its description falls back to an empty string when there is no chooser.
 */
package com.netease.epay.sdk.universalpay.pay;

import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.model.BindAccountInfo;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;

import org.json.JSONObject;

/**
 * 账户支付
 */
public class BindAccountPay extends AbsEpay {
    public BindAccountPay(HomeData payMethodModel, BindAccountInfo payChooser, String originalJson) {
        super(payMethodModel, payChooser, originalJson);
    }

    @Override
    public boolean selectable() {
        return false;
    }

    @Override
    public String getDesc() {
        return iPayChooser != null ? iPayChooser.getDesp() : "";
    }

    @Override
    public boolean clickable() {
        return iPayChooser.isUsable();
    }

    @Override
    protected JSONObject getEpayParams() {
        // No original JSON or amount is sent, only a "bindAccount" flag set to true.
        JSONObject payMethodJson = ControllerJsonBuilder.getPayMethodJson(null, null, null, true);
        LogicUtil.jsonPut(payMethodJson, "bindAccount", true);
        return payMethodJson;
    }

}
