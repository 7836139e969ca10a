/*
 * Models paying from the wallet balance. The constructor records the balance's usability flag and
 * rewrites the original JSON so that defaultPayMethod is "walletBalance". getEpayParams builds the
 * pay-method JSON in one of three shapes: a selectable balance adds the free-pay validation flag,
 * a combined balance payment marks walletBalanceCombinePay, and otherwise the parent's parameters
 * are used. selectable depends on clickable: a balance is selectable only when it is not clickable
 * and its usability is "USEABLE".
 */
package com.netease.epay.sdk.universalpay.pay;

import android.text.TextUtils;

import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;

import org.json.JSONObject;

public class WalletBalancePay extends AbsEpay {

    private String useable = null;

    public WalletBalancePay(HomeData payMethodModel, HomeData.WalletBalanceInfo paychooser, String originalJson) {
        super(payMethodModel, paychooser, originalJson);
        useable = paychooser.useable;
        // If originalJson cannot be parsed, the exception is reported under EP1217 and the
        // reassignment below is skipped.
        try {
            JSONObject jsonObject = new JSONObject(originalJson);
            jsonObject.put("defaultPayMethod", "walletBalance");
            this.originalJson = jsonObject.toString();
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP1217");
        }
    }

    @Override
    protected JSONObject getEpayParams() {
        String amountJson = null;
        if (payAmount != null) {
            amountJson = SdkGson.getGson().toJson(payAmount);
        }
        // The amount is serialized with Gson only when present; a null payAmount passes null.
        JSONObject payMethodJson = ControllerJsonBuilder.getPayMethodJson(null, originalJson, amountJson, true);
        LogicUtil.jsonPut(payMethodJson, "isFromUniversalPay", true);
        if (selectable()) {
            LogicUtil.jsonPut(payMethodJson, "isValidateFreePay", isValidateFreePay());
        } else if (((HomeData.WalletBalanceInfo) iPayChooser).balanceCombinePay) {
            LogicUtil.jsonPut(payMethodJson, "walletBalanceCombinePay", true);
        } else {
            // Replaces the JSON built above, so the isFromUniversalPay flag and the amount are
            // dropped in this case.
            payMethodJson = super.getEpayParams();
        }
        return payMethodJson;
    }

    @Override
    public boolean selectable() {
        return !clickable() && "USEABLE".equals(useable);
    }

    @Override
    public boolean clickable() {
        return ((HomeData.WalletBalanceInfo) iPayChooser).balanceCombinePay ? true : super.clickable();
    }

    @Override
    public String getPayMethodTips() {
        if (iPayChooser instanceof HomeData.WalletBalanceInfo) {
            return ((HomeData.WalletBalanceInfo) iPayChooser).tips;
        }
        return super.getPayMethodTips();
    }

    @Override
    public String getCouponInfo() {
        String couponInfo = super.getCouponInfo();
        // Example: if the parent returns "", the balance info's own couponInfo is used; if it
        // returns "x", "x" is kept.
        return TextUtils.isEmpty(couponInfo) ? ((HomeData.WalletBalanceInfo) iPayChooser).couponInfo : couponInfo;
    }

    @Override
    public boolean isValidateFreePay() {
        return iPayChooser.getBaseVerifyPolicy() == null || iPayChooser.getBaseVerifyPolicy().isEmpty() ? true : super.isValidateFreePay();  //若无交易政策，钱包余额默认需免密
    }
}
