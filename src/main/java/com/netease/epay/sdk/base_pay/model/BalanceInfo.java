package com.netease.epay.sdk.base_pay.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.model.BaseVerifyPolicy;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The account balance as a way to pay, alone or combined with a card (balanceCombinePay).
 */
public class BalanceInfo implements IPayChooser {
    @SerializedName("display")
    public boolean display;
    @SerializedName("balanceCombinePay")
    public boolean balanceCombinePay;
    @SerializedName("useable")
    public String useable;//是否可用
    @SerializedName("amount")
    public String amount;//可用余额
    @SerializedName("msg")
    public String msg;//不可用的原因
    @SerializedName("couponInfo")
    public String couponInfo;
    @SerializedName("certificateUrl")
    public String certificateUrl;
    @SerializedName("passwordFreePaymentLimit")
    public boolean passwordFreePaymentLimit;
    @SerializedName("needPaySign")
    public boolean needPaySign;
    @SerializedName("combineNeedPaySign")
    public boolean combineNeedPaySign;

    public ArrayList<BaseVerifyPolicy> baseVerifyPolicy;
    public ArrayList<BaseVerifyPolicy> balanceCombineBaseVerifyPolicy;

    /** True when the balance covers the amount; false without a balance or amount. */
    public static boolean compareTo(BigDecimal payAmount) {
        if (PayData.balanceInfo == null || TextUtils.isEmpty(PayData.balanceInfo.amount) || payAmount == null) {
            return false;
        }
        try {
            return new BigDecimal(PayData.balanceInfo.amount).compareTo(payAmount) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The cashier's line for paying by balance, e.g. "余额(可用¥12.00)". */
    public static String getBalancePayingDesp() {
        String amount = PayData.balanceInfo == null || PayData.balanceInfo.amount == null ? "" : PayData.balanceInfo.amount;
        return "余额(可用¥" + amount + ")";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public int getIconDefaultRes() {
        return R.drawable.epaysdk_icon_balance;
    }

    @Override
    public String getTitle() {
        return "余额(可用¥" + (amount == null ? "" : amount) + ")";
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getDesp() {
        return msg;
    }

    @Override
    public boolean isUsable() {
        return "USEABLE".equals(useable);
    }

    @Override
    public boolean passwordFreePaymentLimitCoupon() {
        return passwordFreePaymentLimit;
    }

    @Override
    public boolean needPaySignature() {
        // The combined-pay flag applies only while combined balance pay is selected.
        return PayData.selectBalanceCombinePay() ? combineNeedPaySign : needPaySign;
    }

    @Override
    public void setBaseVerifyPolicy(ArrayList<BaseVerifyPolicy> baseVerifyPolicy) {
        if (PayData.selectBalanceCombinePay()) {
            this.balanceCombineBaseVerifyPolicy = baseVerifyPolicy;
        } else {
            this.baseVerifyPolicy = baseVerifyPolicy;
        }
    }

    @Override
    public ArrayList<BaseVerifyPolicy> getBaseVerifyPolicy() {
        return PayData.selectBalanceCombinePay() ? balanceCombineBaseVerifyPolicy : baseVerifyPolicy;
    }

    @Override
    public String getCouponInfo() {
        return couponInfo;
    }
}
