/*
 * Quick payment with a bound debit or credit card, one instance per PayCard. The constructor keeps
 * the card's quick-pay id and tags the description JSON with defaultPayMethod quickpay. When the
 * card is selectable, getEpayParams combines these with the cached payAmount and the
 * isValidateFreePay result; otherwise it defers to AbsEpay.
 */
package com.netease.epay.sdk.universalpay.pay;

import android.text.TextUtils;

import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.PayCard;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;

import org.json.JSONObject;

/**
 * 储蓄卡、信用卡快捷支付
 */
public class QuickPay extends AbsEpay {

    private String quickPayId; // key值

    public QuickPay(HomeData data, PayCard payCard, String description) {
        super(data, payCard, description);

        // Sent as the card id in getEpayParams.
        quickPayId = payCard.getBankQuickPayId();
        try {
            JSONObject descriptionObj = new JSONObject(description);
            descriptionObj.put("defaultPayMethod", "quickpay");
            originalJson = descriptionObj.toString();
        } catch (Exception e) {
            // On a parse failure the error is reported as EP1208, and originalJson is not
            // reassigned here.
            ExceptionUtil.handleException(e, "EP1208");
        }
    }

    @Override
    public String getCouponInfo() {
        String couponInfo = super.getCouponInfo();
        // When the parent has no coupon text, the card's own couponInfo is used.
        return TextUtils.isEmpty(couponInfo) ? ((PayCard) iPayChooser).couponInfo : couponInfo;
    }

    @Override
    public String getDesc() {
        // Selectable cards show no description; others show the card's message.
        if (selectable()) {
            return null;
        } else {
            return ((PayCard) iPayChooser).getMsg();
        }
    }

    @Override
    protected JSONObject getEpayParams() {
        JSONObject epayParams = null;

        if (selectable()) {
            // Null when no amount has been fetched yet; otherwise payAmount is sent as Gson JSON.
            String pay = payAmount != null ? SdkGson.getGson().toJson(payAmount) : null;
            epayParams = ControllerJsonBuilder.getPayMethodJson(quickPayId, originalJson, pay, true);
            LogicUtil.jsonPut(epayParams, "isValidateFreePay", isValidateFreePay());
        } else {
            epayParams = super.getEpayParams();
        }
        return epayParams;
    }

    @Override
    public boolean isValidateFreePay() {
        // A card whose verify policy is null or empty always counts as free-pay validated;
        // otherwise the parent decides.
        if (iPayChooser.getBaseVerifyPolicy() == null || iPayChooser.getBaseVerifyPolicy().isEmpty()) {
            return true;
        }
        return super.isValidateFreePay();
    }
}
