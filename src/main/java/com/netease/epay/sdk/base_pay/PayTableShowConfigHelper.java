/*
 * Computes how the cashier's payment table should look from the amounts and coupon text in
 * BaseData and the selection in PayData. calculate writes two results back into the Params object
 * it receives: the adjusted real pay amount and a filled PayTableShowConfig, which callers read
 * afterwards. getCurrentSelectedPayment supplies the bank-and-tail-number or balance text for the
 * selected method.
 */
package com.netease.epay.sdk.base_pay;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base_pay.biz.PayChooserImpl;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.PayTableShowConfig;

import java.math.BigDecimal;

public class PayTableShowConfigHelper {
    /**
     * Needs BaseData.orderAmount and BaseData.originalAmount to be non-null, since both are used
     * with compareTo.
     */
    public static void calculate(Params params) {
        PayTableShowConfig config = new PayTableShowConfig();
        boolean isShowPaySelector = true;
        boolean isShowOrderAmount = true;
        boolean isShowDiscount;
        String discountDesc;
        String payReturnCouponDesc;
        String bankCardDesp = getCurrentSelectedPayment();
        String bankCardLabel = null;
        String payTips = null;

        boolean isOfflineEbank = PayData.nowPayChooser instanceof HomeData.EbankInfo.Ebank;

        BigDecimal orderAmount = BaseData.originalAmount;//orderAmount要展示的是原始金额
        BigDecimal realPay = BaseData.orderAmount;
        // A zero or negative amount keeps the selector for a card and shows 0.01 as the amount,
        // e.g. an order of 0 paid by card displays 0.01. Any other method hides the selector.
        if (realPay.compareTo(BigDecimal.ZERO) <= 0) {
            if (PayData.nowPayChooser instanceof Card) {
                isShowPaySelector = true;
                realPay = new BigDecimal("0.01");
            } else {
                isShowPaySelector = false;
            }
        }
        params.realPay = realPay;

        isShowDiscount = !TextUtils.isEmpty(BaseData.orderCouponDesc);
        discountDesc = BaseData.orderCouponDesc;
        payReturnCouponDesc = BaseData.payReturnCouponDesc;
        // An offline e-bank choice forces the selector back on even when a zero amount hid it.
        isShowPaySelector = isShowPaySelector || isOfflineEbank;

        // The original amount is shown only when it exceeds what is paid, e.g. 100 against 90
        // shows it. After the 0.01 substitution, an original of 0 is hidden.
        if (orderAmount.compareTo(realPay) > 0) {
            isShowOrderAmount = true;
        } else {
            isShowOrderAmount = false;
        }

        config.showPaySelectorVisible = isShowPaySelector;
        config.showDiscount = isShowDiscount;
        config.bankCardDesc = bankCardDesp;
        config.showOrderAmount = isShowOrderAmount;
        config.discountDesc = discountDesc;
        config.payReturnCouponDesc = payReturnCouponDesc;
        config.realPayAmount = realPay;
        config.orderAmount = orderAmount;

        // Only a wallet-balance choice supplies tips; every other method leaves showPayTips null.
        if (PayData.nowPayChooser instanceof HomeData.WalletBalanceInfo) {
            payTips = ((HomeData.WalletBalanceInfo) PayData.nowPayChooser).tips;
        }

        config.showPayTips = payTips;
        if (PayData.nowPayChooser != null) {
            bankCardLabel = PayData.nowPayChooser.getLabel();
            config.ebankCardLabel = bankCardLabel;
        }
        //分期信息
        if (PayData.installmentInfo != null && PayData.installmentInfo.showInstallmentInfo()) {
            config.showPaySelectorVisible = false;
            config.showInstallmentInfo = true;
            config.installmentInfo = PayData.installmentInfo.getInstallmentDec();
            config.installmentDetail = PayData.installmentInfo.getInstallmentDetail();
            config.agreementUrl = PayData.installmentInfo.aggrementInfo;
        }
        params.config = config;
    }

    //收银台选中的银行名+尾号
    private static String getCurrentSelectedPayment() {
        // Returns an empty string when no branch produces text. A null chooser or PayChooserImpl
        // falls back to the balance text for a NOT_ACTIVE account when BalanceInfo.compareTo holds
        // for the order amount, then to the first card, and otherwise reports to Sentry.
        IPayChooser nowPayChooser = PayData.nowPayChooser;
        String nowPayDescription = "";
        if (nowPayChooser instanceof Card) {
            nowPayDescription = Card.getBankCardDesp(((Card) nowPayChooser));
        } else if (nowPayChooser instanceof BalanceInfo) {
            nowPayDescription = BalanceInfo.getBalancePayingDesp();
        } else if (nowPayChooser instanceof HomeData.WalletBalanceInfo) {
            nowPayDescription = nowPayChooser.getTitle();
        } else if (nowPayChooser instanceof HomeData.PasswdFreePayInfo) {
            nowPayDescription = nowPayChooser.getTitle();
        } else if (nowPayChooser instanceof PayChooserImpl || nowPayChooser == null) {
            if ("NOT_ACTIVE".equals(BaseData.accountState) && BalanceInfo.compareTo(BaseData.orderAmount)) {
                nowPayDescription = BalanceInfo.getBalancePayingDesp();
            } else if (Card.hasCards()) {
                nowPayDescription = Card.getBankCardDesp(Card.getSelectedCard(0));
            } else {
                ExceptionUtil.uploadSentry("EP1301_P", "收银台选中支付方式展示信息为空");
            }
        } else if (nowPayChooser instanceof HomeData.EbankInfo.Ebank) {
            nowPayDescription = nowPayChooser.getTitle();
        } else {
            ExceptionUtil.uploadSentry("EP1301_P", "收银台选中支付方式展示信息为空");
        }
        return nowPayDescription;
    }

    /**
     * Carries input and output for calculate; realPay and config are overwritten on each call.
     */
    public static class Params {
        public BigDecimal realPay;
        public FragmentActivity activity;
        public PayTableShowConfig config;
    }
}
