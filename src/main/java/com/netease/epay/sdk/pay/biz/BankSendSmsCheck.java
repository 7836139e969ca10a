/*
 * Sorts a card into one of the LIMIT_AMOUNT_* codes, using the card's bank-send settings, the
 * payable amount and the global PayData.needQueryVerifyItem flag.
 */
package com.netease.epay.sdk.pay.biz;

import android.text.TextUtils;

import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base_pay.PayConstants;
import com.netease.epay.sdk.base_pay.PayData;

import java.math.BigDecimal;

/**
 * 判断首卡
 */
public class BankSendSmsCheck {

    public static final int LIMIT_AMOUNT_NULL = 0; // 无卡或需查询验证项
    public static final int LIMIT_AMOUNT_SMS = 1;  // 银行发送短信
    public static final int LIMIT_AMOUNT_OTHER = 2;// 其它场景
    /***
     * 根据卡的银行发短信条件与支付金额，返回 LIMIT_AMOUNT_* 之一
     */
    public static int getBankCheck(Card card) {
        if (card == null || PayData.needQueryVerifyItem) {
            return LIMIT_AMOUNT_NULL;
        }
        // An empty limit or the literal string "null" means there is no amount threshold, so
        // isBankSend() alone decides: false gives OTHER, true falls through to SMS.
        if (TextUtils.isEmpty(card.isBankSendLimitAmount) || "null".equals(card.isBankSendLimitAmount)) {
            // 未设置金额限制
            if (!card.isBankSend()) {
                return LIMIT_AMOUNT_OTHER;
            }
        } else {
            // 设置了金额限制
            BigDecimal limit = new BigDecimal(card.isBankSendLimitAmount);
            BigDecimal amountToCompute = PayConstants.getNewDiscountAmount(false);
            // Example: with limit "100", an amount of 50 gives OTHER and an amount of 100 or more
            // gives SMS. A non-numeric limit makes the BigDecimal constructor throw
            // NumberFormatException.
            if (amountToCompute.compareTo(limit) < 0) {
                return LIMIT_AMOUNT_OTHER;
            }
        }
        return LIMIT_AMOUNT_SMS;
    }
}
