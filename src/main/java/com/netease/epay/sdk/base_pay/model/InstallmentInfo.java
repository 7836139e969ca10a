/*
 * Holds one credit-card installment plan and builds its display text, letting the installment
 * coupon held by PayConstants override the per-period amount and fee. getInstallmentDec reads that
 * shared coupon on every call, so its text follows whichever coupon is current.
 */
package com.netease.epay.sdk.base_pay.model;

import android.text.TextUtils;

import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.PayConstants;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 信用卡分期信息
 */
public class InstallmentInfo {

    public String amount;
    public String feeAmount;
    // 银行折算年化利率字符串
    public String apr;

    public String feeMode;

    public int num;

    public String aggrementInfo;


    public ArrayList<CouponInfo> couponInfos;

    /**
     * With a coupon, both periodAmount and discountFeeAmount replace amount and feeAmount. Adding
     * to "0.00" gives a scale of at least two, so "5" prints as 5.00 while "3.456" stays 3.456.
     * Both strings must be numeric because the BigDecimal constructor throws otherwise. feeMode
     * "0" puts all interest on the first period, "1" charges it per period, and any other mode
     * returns null.
     */
    public String getInstallmentDec() {
        String amountStr = amount;
        String feeAmountStr = feeAmount;
        CouponInfo couponInfo = PayConstants.getInstallmentCouponInfo();
        if (couponInfo != null) {
            feeAmountStr = couponInfo.discountFeeAmount;
            amountStr = couponInfo.periodAmount;
        }
        BigDecimal amountBigDecimal = new BigDecimal("0.00").add(new BigDecimal(amountStr));
        BigDecimal feeAmountBigDecimal = new BigDecimal("0.00").add(new BigDecimal(feeAmountStr));
        if ("0".equals(feeMode)) {
            return String.format("¥%sx\ufe0f%s期(首期全额收利息¥%s)", amountBigDecimal, num, feeAmountBigDecimal);
        }
        if ("1".equals(feeMode)) {
            return String.format("¥%sx\ufe0f%s期(含利息¥%s/期)", amountBigDecimal, num, feeAmountBigDecimal);
        }
        return null;
    }

    public String getInstallmentDetail() {
        // apr is inserted as-is, so a null rate prints as "null".
        return String.format("1. 折算年化利率（单利）约为%s\n2. 利息由银行收取，以银行账单为准", apr);
    }


    public boolean showInstallmentInfo() {
        // Ignores the coupon and checks only the plan's own amount, feeAmount and positive period
        // count.
        return !TextUtils.isEmpty(amount) && num > 0 && !TextUtils.isEmpty(feeAmount);
    }

    public static class CouponInfo {

        public BigDecimal getDiscountAmount() {
            return LogicUtil.getBigDecimalFromString(discountAmt);
        }

        public boolean isRandom() {
            // Only type "02" counts as random.
            return "02".equals(discountType);
        }

        public String discountName;
        public String discountType;
        public String discountId;
        public String discountAmt;
        public String discountFeeAmount;
        public String periodAmount;
        public boolean isMark;
    }
}
