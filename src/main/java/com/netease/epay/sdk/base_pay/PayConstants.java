package com.netease.epay.sdk.base_pay;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.RedPaper;
import com.netease.epay.sdk.base.model.RedPaperInfo;
import com.netease.epay.sdk.base_pay.model.InstallmentInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * The discounts chosen on the cashier (the marked red papers, the marked installment coupon) and the amount
 * left to pay with them, read from {@link PayData}.
 */
public class PayConstants {

    private PayConstants() {
    }

    /** The installment coupon the user marked, or null. */
    public static InstallmentInfo.CouponInfo getInstallmentCouponInfo() {
        InstallmentInfo info = PayData.installmentInfo;
        if (info == null || info.couponInfos == null) {
            return null;
        }
        for (InstallmentInfo.CouponInfo coupon : info.couponInfos) {
            if (coupon != null && coupon.isMark) {
                return coupon;
            }
        }
        return null;
    }

    /** The ids of the marked red papers, comma separated, or null when none is marked. */
    public static String getSelectedRedPaperId() {
        if (PayData.deduction == null) {
            return null;
        }
        RedPaperInfo info = PayData.deduction.hongbaoInfo;
        List<RedPaper> papers = info == null ? null : info.hongbaos;
        if (papers == null) {
            return null;
        }
        StringBuilder ids = new StringBuilder();
        for (RedPaper paper : papers) {
            if (paper != null && paper.isMark && paper.hongbaoId != null) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(paper.hongbaoId);
            }
        }
        return ids.length() == 0 ? null : ids.toString();
    }

    /** The cashier data holds no vouchers: none is ever selected. */
    public static String getSelectedVoucherId() {
        return null;
    }

    /** The cashier data holds no promotion list: none is ever selected. */
    public static String getSelectedPromotionId() {
        return null;
    }

    /**
     * The amount to pay after the chosen discounts ({@link BaseData#orderAmount} already has the red papers
     * off); with {@code withInstallmentCoupon} the marked installment coupon comes off too. Never below zero.
     */
    public static BigDecimal getNewDiscountAmount(boolean withInstallmentCoupon) {
        BigDecimal amount = BaseData.orderAmount == null ? BigDecimal.ZERO : BaseData.orderAmount;
        if (withInstallmentCoupon) {
            InstallmentInfo.CouponInfo coupon = getInstallmentCouponInfo();
            if (coupon != null && coupon.getDiscountAmount() != null) {
                amount = amount.subtract(coupon.getDiscountAmount());
            }
        }
        return amount.signum() < 0 ? BigDecimal.ZERO : amount;
    }
}
