package com.netease.epay.sdk.base_pay.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * The pay server's answer to the amount query for a chosen way to pay: what the order costs,
 * what is paid after the coupons, and how a balance and card combination splits it.
 */
public class GetPayAmount {
    @SerializedName("amount")
    public Amount amount;

    /**
     * Fills the amounts the server left out: with no coupon the amount to pay is the order's.
     */
    public void initAmountData() {
        if (amount != null && TextUtils.isEmpty(amount.displayPayOrderAmount)) {
            amount.displayPayOrderAmount = amount.orderAmount;
        }
    }

    public static class Amount {
        @SerializedName("orderAmount")
        public String orderAmount;//订单原价
        @SerializedName("displayPayOrderAmount")
        public String displayPayOrderAmount;//实付金额
        @SerializedName("displayBalanceAmount")
        public String displayBalanceAmount;//组合支付中余额支付的金额
        @SerializedName("displayQuickPayAmount")
        public String displayQuickPayAmount;//组合支付中银行卡支付的金额
        @SerializedName("orderCouponDesc")
        public String orderCouponDesc;//订单优惠描述
        @SerializedName("payReturnCouponDesc")
        public String payReturnCouponDesc;//支付返券描述
        @SerializedName("deductionDetail")
        public Deduction deductionDetail;//抵扣详情
    }
}
