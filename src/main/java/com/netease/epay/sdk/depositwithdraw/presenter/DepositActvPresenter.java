/*
 * Runs the deposit side of the deposit/withdraw screen: it reads quota texts from the launching
 * intent, fills the view with the chosen card and checks the typed amount before opening the
 * payment fragment. The selected card is shared through the static
 * DepositWithdrawController.lastCheckIndex, which cardListItemClick writes and initView and next
 * read. An amount that passes every check is stored in the static BaseData.orderAmount, where
 * later steps such as the SMS presenter read it. restQuotaDesc decides whether a quota line is
 * shown, restQuota caps the amount and totalQuotaDesc feeds tipClick.
 */
package com.netease.epay.sdk.depositwithdraw.presenter;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.ui.TitleMessageFragment;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.depositwithdraw.DepositWithdrawController;
import com.netease.epay.sdk.depositwithdraw.model.DWData;
import com.netease.epay.sdk.depositwithdraw.ui.DepositWithdrawActivity;
import com.netease.epay.sdk.wallet.R;

import java.math.BigDecimal;

public class DepositActvPresenter extends BaseDepositWithdrawActvPresenter {

    /**
     * All three quota fields stay null when the intent or its extras are missing, since the
     * constructor returns before reading them.
     */
    private String totalQuotaDesc;
    private String restQuota;
    private String restQuotaDesc;

    public DepositActvPresenter(DepositWithdrawActivity actv) {
        super(actv);
        Intent intent = actv.getIntent();
        // An early return still leaves a usable presenter: initView then treats the quota text as
        // empty, and next skips the remaining-quota check.
        if (intent == null) {
            ExceptionUtil.uploadSentry("EP0026_P");
            return;
        }
        BaseBundle bundle = intent.getExtras();
        if (bundle == null) {
            ExceptionUtil.uploadSentry("EP0027_P");
            return;
        }
        totalQuotaDesc = bundle.getString("totalQuotaDesc");
        restQuota = bundle.getString("restQuota");
        restQuotaDesc = bundle.getString("restQuotaDesc");
    }

    @Override
    public void cardListItemClick(int i) {
        // Any index past the last card is the add-card entry of the sheet, so it starts card
        // adding instead of selecting.
        if (i >= Card.cardsLength()) {
            actv.addCard();
            actv.dismissActionSheet();
        } else if (Card.isSelectedCardUsable(i)) {
            DepositWithdrawController.lastCheckIndex = i;

            actv.initViewWithCard(Card.getSelectedCardType(i),
                    Card.getSelectedCardBankName(i),
                    Card.getSelectedCardTail(i),
                    Card.getSelectedCardLimitDesp(i),
                    Card.getSelectedCardIconUrl(i));

            actv.dismissActionSheet();
        }
    }

    @Override
    public void initView() {
        // A non-empty restQuotaDesc alone marks the cross-border case; otherwise an empty string
        // goes into the quota slot.
        boolean isCrossBorder = !TextUtils.isEmpty(restQuotaDesc);
        actv.initView("充值", DWData.note, isCrossBorder ? restQuotaDesc : "", isCrossBorder, "充值金额", "充值方式");

        // A negative index means no card has been chosen yet, so the card row shows an add-card
        // prompt with empty details.
        if (DepositWithdrawController.lastCheckIndex < 0) {
            actv.initViewWithCard("添加充值银行卡", "", "", "", "");
        } else {
            actv.initViewWithCard(Card.getSelectedCardType(DepositWithdrawController.lastCheckIndex),
                    Card.getSelectedCardBankName(DepositWithdrawController.lastCheckIndex),
                    Card.getSelectedCardTail(DepositWithdrawController.lastCheckIndex),
                    Card.getSelectedCardLimitDesp(DepositWithdrawController.lastCheckIndex),
                    Card.getSelectedCardIconUrl(DepositWithdrawController.lastCheckIndex));
        }
    }

    @Override
    public void next(String input) {
        try {
            // A non-numeric or null input throws here and ends in the catch below, which logs it
            // and shows a toast instead of a dialog.
            BigDecimal amount = new BigDecimal(input);
            // The checks run in a fixed order and only the first failure is reported. For example,
            // 600 against a per-deal limit of 500 reports the per-deal message even if the daily
            // limit is also exceeded. compareTo ignores scale, so "0" and "0.000" are both
            // rejected as not positive.
            if (amount.compareTo(new BigDecimal("0.00")) <= 0) {
                actv.showOnlyMsgFragment("充值金额须大于零，请重新输入充值金额");
            } else if (amount.compareTo(Card.getSelectedCardLimitDeal(DepositWithdrawController.lastCheckIndex)) > 0) {
                actv.showOnlyMsgFragment("已超该卡单笔充值限额（" +
                        Card.getSelectedCardLimitDeal(DepositWithdrawController.lastCheckIndex) +
                        "元），请尝试使用其他银行卡支付或重新输入充值金额");
            } else if (amount.compareTo(Card.getSelectedCardLimitDay(DepositWithdrawController.lastCheckIndex)) > 0) {
                actv.showOnlyMsgFragment("已超该卡单日充值限额（" +
                        Card.getSelectedCardLimitDay(DepositWithdrawController.lastCheckIndex) +
                        "元），请尝试使用其他银行卡支付或重新输入充值金额");
            } else if (!TextUtils.isEmpty(restQuota) && amount.compareTo(new BigDecimal(restQuota)) > 0) {
                actv.showOnlyMsgFragment(actv.getString(R.string.epaysdk_deposit_amount_limit_note));
            } else {
                // Adding to 0.00 gives the result at least two decimal places, so "12.5" is stored
                // as 12.50.
                BaseData.orderAmount = new BigDecimal("0.00");
                BaseData.orderAmount = BaseData.orderAmount.add(amount);
                showCurrentPayFragment(actv);
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0003");
            ToastUtil.show(actv, "请输入正确的金额");
        }
    }

    @Override
    public void tipClick() {
        LogicUtil.showFragmentInActivity(new TitleMessageFragment.Builder()
                .setTitle("充值额度说明")
                .setMsg(totalQuotaDesc)
                .build(), actv);
    }
}
