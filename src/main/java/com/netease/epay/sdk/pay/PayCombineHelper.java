/*
 * Loads the methods for a combined balance-plus-card payment and then fetches the combined amount.
 * Both steps store their results in static PayData fields. showPayBalanceCombineFragment requests
 * the method list, records the cards, the chosen quick-pay id and the chooser, and then calls
 * updatePayBalanceCombineFragment. That method sends the stored quick-pay id to
 * EpayBalanceCombineAmountBiz, saves the returned amount, and then runs the caller's action or
 * falls back to PayingActivity. combineQuickPayId must therefore be set before the update step
 * runs.
 */
package com.netease.epay.sdk.pay;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.GetPayAmount;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.PayCard;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.pay.biz.EpayBalanceCombineAmountBiz;
import com.netease.epay.sdk.pay.ui.PayingActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class PayCombineHelper {

    /**
     * 获取组合支付方式列表
     */
    public static void showPayBalanceCombineFragment(final FragmentActivity activity, final IPayChooser iPayChooser, final Runnable action) {
        // With neither balance source present, only EP1973 is reported. No request is sent and
        // action never runs.
        if (PayData.balanceInfo == null && PayData.walletBalanceInfo == null) {
            ExceptionUtil.uploadSentry("EP1973", "组合支付 balanceInfo is null");
            return;
        }
        // The request body carries whichever balance amounts exist, so one of them may be absent.
        JSONObject jo = new JsonBuilder().build();
        if (PayData.balanceInfo != null)
            LogicUtil.jsonPut(jo, "balanceAmount", PayData.balanceInfo.amount);
        if (PayData.walletBalanceInfo != null)
            LogicUtil.jsonPut(jo, "walletBalanceAmount", PayData.walletBalanceInfo.amount);
        // payType is added only for preAuth; every other pay type omits the field.
        if ("preAuth".equals(BaseData.payType)) {
            LogicUtil.jsonPut(jo, "payType", BaseData.payType);
        }
        String url = "get_quickpay_pay_method.htm";
        // Only a wallet chooser switches the endpoint; every other chooser type uses the quick-pay
        // endpoint.
        if (iPayChooser instanceof HomeData.WalletBalanceInfo) {
            // 钱包组合支付
            url = "get_wallet_combine_pay_method.htm";
        }
        HttpClient.startRequest(url, jo, true, activity, new NetCallback<HomeData>() {
            @Override
            public void success(FragmentActivity activity, HomeData data) {
                // A null response is silently ignored, so PayData stays unchanged and action is
                // not run.
                if (data != null) {
                    // A balance chooser needs at least one card. With none, EP1971 is reported and
                    // all combine fields keep their old values.
                    if (iPayChooser instanceof BalanceInfo) {
                        ArrayList<PayCard> cardInfos = data.cardInfos;
                        if (cardInfos == null || cardInfos.size() == 0) {
                            ExceptionUtil.uploadSentry("EP1971", "余额组合支付 cardInfos is null");
                            return;
                        }
                    }
                    if (iPayChooser instanceof HomeData.WalletBalanceInfo) {
                        ArrayList<PayCard> cardInfos = data.cardInfos;
                        // A wallet chooser may proceed with no cards when PayData.balanceInfo
                        // exists. For example, an empty cardInfos with a non-null balanceInfo
                        // continues and stores an empty card list.
                        if ((cardInfos == null || cardInfos.size() == 0) && PayData.balanceInfo == null) {
                            ExceptionUtil.uploadSentry("EP1979", "钱包组合支付 cardInfos is null");
                            return;
                        }
                    }
                    // The card list is overwritten even when it is null. A balanceInfo in the
                    // response takes priority and clears the quick-pay id; otherwise the first
                    // card's id is used, and the id is null when there are no cards.
                    PayData.combineCardInfos = data.cardInfos;
                    if (data.balanceInfo != null) {
                        PayData.combineBalanceInfo = data.balanceInfo;
                        PayData.combineQuickPayId = null;
                    } else if (PayData.combineCardInfos != null && PayData.combineCardInfos.size() > 0) {
                        PayData.combineQuickPayId = ((PayCard) PayData.combineCardInfos.get(0)).getBankQuickPayId(); // 选第一张卡
                    } else {
                        PayData.combineQuickPayId = null;
                    }
                    // The chooser is recorded only after the card checks pass, and before the
                    // amount request that follows.
                    PayData.nowPayChooser = iPayChooser;
                    updatePayBalanceCombineFragment(activity, action);
                }
            }
        });
    }

    /**
     * 更新组合支付信息
     */
    public static void updatePayBalanceCombineFragment(final FragmentActivity activity, final Runnable action) {
        // Without any balance source this returns, and action never runs.
        if (PayData.balanceInfo == null && PayData.walletBalanceInfo == null) {
            ExceptionUtil.uploadSentry("EP1974", "组合支付 balanceInfo is null");
            return;
        }
        // Sends whatever combineQuickPayId currently holds, which is null when the response chose
        // a balance or returned no cards.
        new EpayBalanceCombineAmountBiz().execute(activity, PayData.combineQuickPayId, new NetCallback<GetPayAmount>() {
            @Override
            public void success(FragmentActivity activity, GetPayAmount responseData) {
                // initAmountData runs before amount is read, so combineGetPayAmount gets the
                // prepared value.
                responseData.initAmountData();
                PayData.combineGetPayAmount = responseData.amount;
                // An explicit action takes precedence. Without one, the activity must be a
                // PayingActivity; otherwise EP1981 is reported and nothing further happens.
                if (action != null) {
                    action.run();
                } else {
                    if (activity instanceof PayingActivity)
                        ((PayingActivity) activity).gotoCurrentPayByQueryVerifyItem();
                    else
                        ExceptionUtil.uploadSentry("EP1981", "当前页面类型不符合预期");
                }
            }
        });
    }
}
