/*
 * Holds one promotion's display fields and turns its amount text into a BigDecimal. Random-amount
 * promotions always report zero.
 */
package com.netease.epay.sdk.base.model;

import android.text.TextUtils;

import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.math.BigDecimal;

public class Promotion {

    public static final String RANDOM = "RANDOM";

    public String promotionId;
    /**
     * 优惠玩法
     */
    public String promotionName;
    /**
     * 优惠金额
     */
    public String promotionAmount;
    /**
     * 是否打标
     */
    public boolean isMark;
    /**
     * 其他补充信息
     */
    public String msg;
    public String showMsg;
    /**
     * 优惠类型，RANDOM 表示拼手气
     */
    public String promotionType;
    /**
     * 标签
     */
    public String tag;
    public String deadline;
    public String showCouponMsg;

    /**
     * 优惠券描述
     */
    public String couponDesc;

    public BigDecimal getAmount() {
        // The string constructor keeps two decimal places, so the fallback is 0.00 rather than 0.
        BigDecimal amount = new BigDecimal("0.00");
        if(!isRandom()){
            try {
                amount = new BigDecimal(promotionAmount);
            } catch (Exception e) {
                // A null or malformed promotionAmount is reported under this code, and 0.00 is
                // returned. A valid "5.5" returns 5.5 with scale 1.
                ExceptionUtil.handleException(e, "EP0132");
            }
        }
        return amount;
    }

    public boolean isRandom(){
        // The match is exact and case-sensitive; a null promotionType is not random.
        return TextUtils.equals(RANDOM, promotionType);
    }

    /**
     * 是否免密 限额
     */
    public boolean passwordFreePaymentLimit;
}
