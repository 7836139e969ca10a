/*
 * Balance pay option. Its constructor sets defaultPayMethod to "balance" in the original JSON. It
 * is clickable when combined balance pay is on or the link rule holds, and selectable only when
 * not clickable and useable is "USEABLE". getEpayParams yields one of three shapes depending on
 * selectability and combined pay. isBalanceSufficient checks the real pay amount against the
 * balance only when no coupon is in use.
 */
package com.netease.epay.sdk.universalpay.pay;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.PayTableShowConfig;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 余额支付
 */
public class BalancePay extends AbsEpay {
    private String useable = null;

    public BalancePay(HomeData payMethodModel, BalanceInfo payChooser, String originalJson) {
        super(payMethodModel, payChooser, originalJson);
        // Copied once, so later changes on the chooser are not seen by selectable().
        useable = payChooser.useable;
        try {
            JSONObject originalJsonObj = new JSONObject(originalJson);
            originalJsonObj.put("defaultPayMethod", "balance");
            this.originalJson = originalJsonObj.toString();
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP1202");
        }
    }

    @Override
    public boolean clickable() {
        BalanceInfo balanceInfo = (BalanceInfo) iPayChooser;
        // Combined balance pay makes the row clickable, and therefore never selectable, whatever
        // the link text says.
        return !balanceInfo.balanceCombinePay ? super.clickable() : true;
    }

    @Override
    public String getCouponInfo() {
        String couponInfo = super.getCouponInfo();
        // AbsEpay always returns null here, so in practice this is the chooser's couponInfo.
        return TextUtils.isEmpty(couponInfo) ? ((BalanceInfo) iPayChooser).couponInfo : couponInfo;
    }

    @Override
    public boolean selectable() {
        return !clickable() && "USEABLE".equals(useable);
    }

    @Override
    public boolean isValidateFreePay() {
        // A null or empty verify policy counts as free verification; any other policy falls back
        // to AbsPay's false.
        return iPayChooser.getBaseVerifyPolicy() == null || iPayChooser.getBaseVerifyPolicy().isEmpty() ? true : super.isValidateFreePay();
    }

    @Override
    protected JSONObject getEpayParams() {
        JSONObject payMethodJson;
        // The cached amount, if one has been fetched, travels with the params as JSON.
        String payAmountJson = payAmount != null ? SdkGson.getGson().toJson(payAmount) : null;
        payMethodJson = ControllerJsonBuilder.getPayMethodJson(null, originalJson, payAmountJson, true);
        if (selectable()) {
            // Selectable balance sends the original JSON, the amount and the free-verify flag.
            LogicUtil.jsonPut(payMethodJson, "isValidateFreePay", isValidateFreePay());
        } else {
            BalanceInfo balanceInfo = (BalanceInfo) iPayChooser;
            if (balanceInfo.balanceCombinePay) {
                LogicUtil.jsonPut(payMethodJson, "balanceCombinePay", true);
            } else {
                // Neither selectable nor combined: the built JSON is discarded for AbsPay's
                // params, which keep originalJson only when clickable and drop the amount.
                payMethodJson = super.getEpayParams();
            }
        }
        return payMethodJson;
    }

    public boolean isBalanceSufficient(FragmentActivity activity) {
        String couponInfo = getCouponInfo();
        // Only with no coupon (null or "暂不使用") is the amount checked. With a coupon, a missing
        // config or a missing amount, the result is true.
        if (couponInfo == null || TextUtils.equals(NOT_TO_USE, couponInfo)) {
            PayTableShowConfig calculate = calculate(activity);
            if (calculate != null) {
                BigDecimal realPayAmount = calculate.realPayAmount;
                if (realPayAmount != null) {
                    return BalanceInfo.compareTo(realPayAmount);
                }
            }
        }
        return true;
    }
}
