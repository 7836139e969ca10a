/*
 * Decides whether payment should go straight into the add-card flow. Each private helper tests one
 * condition on the home data or the controller flags, and shouldEnterAddCardPay combines them.
 */
package com.netease.epay.sdk.pay.ui;

import android.text.TextUtils;

import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.pay.PayController;

public class AddCardPayDecider {


    private static boolean isForceToAddCard(PayController payController) {
        return payController.forceToAddCardPay;
    }

    private static boolean isSignPay(HomeData homeData) {
        return homeData.shouldSignPay();
    }


    /**
     * TextUtils.isEmpty treats a null quickPayId and an empty quickPayId alike, here and in the
     * 802 check below.
     */
    private static boolean isNewAccountWithoutQuickPay(HomeData homeData, PayController payController) {
        return homeData.isNewAccountAddNewCardPayMethod() && TextUtils.isEmpty(payController.quickPayId);
    }


    private static boolean isAddCardBizWithoutQuickPay(PayController payController) {
        // The foceToPayChooser flag suppresses this case even when the biz type is 802 and there
        // is no quickPayId.
        return CoreData.biz.type() == 802
                && TextUtils.isEmpty(payController.quickPayId)
                && !payController.foceToPayChooser;
    }


    private static boolean isFirstAddCardWithBankStyle(HomeData homeData, PayController payController) {
        return homeData.isFirstAddCardPayMethod()
                && !TextUtils.isEmpty(payController.bankStyleId);
    }


    /**
     * 判断是否进入加卡支付
     */
    public static boolean shouldEnterAddCardPay(HomeData homeData, PayController payController) {

        // The second-pay-guide and wallet-balance-combination flags each veto all other
        // conditions. Otherwise any one helper is enough. For example, with both vetoes false and
        // forceToAddCardPay true, the result is true even though a quickPayId is set.
        return !payController.isSecondPayGuide
                && !payController.walletBalanceCombinePay
                && (
                isNewAccountWithoutQuickPay(homeData, payController)
                        || isSignPay(homeData)
                        || isAddCardBizWithoutQuickPay(payController)
                        || isFirstAddCardWithBankStyle(homeData, payController)
                        || isForceToAddCard(payController)
        );
    }

}
