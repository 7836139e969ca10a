/*
 * Runs the withdraw side of the deposit/withdraw screen: it builds the amount hint and bottom note
 * from DWData, shows the chosen card with its arrival description, and checks the typed amount. An
 * accepted amount is stored in BaseData.orderAmount. A server limit check at
 * withdraw_check_limit.htm then leads either to the payment fragment or to a form for completing
 * card details. The card selection is the static DepositWithdrawController.lastCheckIndex, shared
 * with the deposit presenter.
 */
package com.netease.epay.sdk.depositwithdraw.presenter;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.depositwithdraw.DepositWithdrawController;
import com.netease.epay.sdk.depositwithdraw.model.DWData;
import com.netease.epay.sdk.depositwithdraw.ui.DepositWithdrawActivity;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.wallet.R;
import com.netease.epay.sdk.wallet.WalletController;

import java.math.BigDecimal;

import org.json.JSONObject;

public class WithdrawActvPresenter extends BaseDepositWithdrawActvPresenter {

    public WithdrawActvPresenter(DepositWithdrawActivity actv) {
        super(actv);
    }


    @Override
    public void cardListItemClick(int i) {
        if (i >= Card.cardsLength()) {
            actv.addCard();
            actv.dismissActionSheet();
        } else if (Card.isSelectedCardUsable(i)) {
            DepositWithdrawController.lastCheckIndex = i;

            // Unlike the deposit screen, the detail line here is the card's arrival description
            // rather than its limit text.
            actv.initViewWithCard(Card.getSelectedCardType(i),
                    Card.getSelectedCardBankName(i),
                    Card.getSelectedCardTail(i),
                    Card.getSelectedCardFinishDesp(i),
                    Card.getSelectedCardIconUrl(i));

            actv.dismissActionSheet();
        }
    }

    @Override
    public void initView() {
        String minMoneyHint;
        // A null or zero minimum gives the generic prompt. Because compareTo ignores scale, 0.00
        // also counts as zero. With a minimum of 10, the hint quotes 10.
        if (DWData.minAmount == null || DWData.minAmount.compareTo(BigDecimal.ZERO) == 0) {
            minMoneyHint = "请输入提现金额";
        } else {
            minMoneyHint = "提现金额须大于" + DWData.minAmount + "元";
        }

        // This default note is replaced when either of the business branches below applies.
        String noteText = actv.getString(R.string.epaysdk_default_withdraw_bottom_tip, DWData.canWithdrawAmount);
        DepositWithdrawController controller = (DepositWithdrawController) ControllerRouter.getController("dw");
        WalletController walletController = (WalletController) ControllerRouter.getController("wallet");
        // The controller's balance-info branch is checked first, so the wallet channel branch is
        // reached only when it does not apply.
        if (controller != null && controller.getCbgBalanceInfo() != null) {
            noteText = actv.getString(R.string.epaysdk_cbg_withdraw_bottom_tip, DWData.canWithdrawAmount);
            // The handling fee appears only when it is present and strictly positive, in both
            // branches.
            if (DWData.withdrawHandFee != null && DWData.withdrawHandFee.compareTo(BigDecimal.ZERO) > 0) { // 当为Cbg业务 且 有手续费提现时
                actv.showWithDrawHandFee(DWData.withdrawHandFee + "元");
            }
        } else if (walletController != null && walletController.channel == 3) {
            noteText = actv.getString(R.string.epaysdk_market_withdraw_bottom_tip, DWData.canWithdrawAmount);
            if (DWData.withdrawHandFee != null && DWData.withdrawHandFee.compareTo(BigDecimal.ZERO) > 0) { // 当为Market业务 且 有手续费提现时
                actv.showWithDrawHandFee(DWData.withdrawHandFee + "元");
            }
        }


        // The minimum hint goes where the deposit screen passes its quota text, and the
        // cross-border flag is always false for withdrawal.
        actv.initView("提现", noteText, minMoneyHint, false, "提现金额", "到账银行卡");

        if (DepositWithdrawController.lastCheckIndex < 0) {
            actv.initViewWithCard("添加提现银行卡", "", "", "", "");
        } else {
            actv.initViewWithCard(Card.getSelectedCardType(DepositWithdrawController.lastCheckIndex),
                    Card.getSelectedCardBankName(DepositWithdrawController.lastCheckIndex),
                    Card.getSelectedCardTail(DepositWithdrawController.lastCheckIndex),
                    Card.getSelectedCardFinishDesp(DepositWithdrawController.lastCheckIndex),
                    Card.getSelectedCardIconUrl(DepositWithdrawController.lastCheckIndex));
        }

    }

    @Override
    public void next(String input) {
        try {
            BigDecimal amount = new BigDecimal(input);
            // The minimum is exclusive: with a minimum of 10, an amount of 10 is rejected and
            // 10.01 passes. A null minimum skips this check.
            if (DWData.minAmount != null && amount.compareTo(DWData.minAmount) <= 0) {
                actv.showOnlyMsgFragment("最小提现金额须大于" + DWData.minAmount + "元，请重新输入提现金额");
            } else if (amount.compareTo(DWData.canWithdrawAmount) > 0) {
                actv.showOnlyMsgFragment("可提现金额为" + DWData.canWithdrawAmount + "元，请重新输入提现金额");
            } else if (amount.compareTo(DWData.limitPerDeal) > 0) {
                actv.showOnlyMsgFragment("已超单笔提现限额（" + DWData.limitPerDeal + "元），请重新输入提现金额");
            } else {
                // As on deposit, adding to 0.00 keeps at least two decimals, so "12.5" becomes
                // 12.50.
                BaseData.orderAmount = new BigDecimal("0.00");
                BaseData.orderAmount = BaseData.orderAmount.add(amount);
                // The server receives the input text as typed, not the rescaled BigDecimal.
                queryLimit(input);
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0007_P");
            ToastUtil.show(actv, "请输入正确的金额");
        }
    }

    @Override
    public void tipClick() {

    }

    // 校验当前卡的提现限额，通过后进入支付或补全卡信息
    private void queryLimit(final String withdrawAmount) {
        // An invalid index gives a null card, and the request then carries an empty cardId instead
        // of failing locally.
        Card card = Card.checkIndexInvalid(DepositWithdrawController.lastCheckIndex) ? null : BaseData.cardInfos.get(DepositWithdrawController.lastCheckIndex);
        JSONObject jsonObject = new JsonBuilder().build();
        try {
            jsonObject.put("withdrawAmount", withdrawAmount);
            jsonObject.put("cardId", card == null ? "" : card.getBankQuickPayId());
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0006");
        }
        HttpClient.startRequest("withdraw_check_limit.htm", jsonObject, false, actv, new NetCallback<Object>() {

            @Override
            public void success(FragmentActivity activity, Object data) {
                // When the card list is empty, a successful check leads nowhere and the screen
                // stays as it is.
                if (Card.hasCards()) {
                    // A card with complete details goes straight to payment; otherwise the user
                    // first fills in the missing card details.
                    if (Card.isSelectedCardInfoCompleted(DepositWithdrawController.lastCheckIndex)) {
                        showCurrentPayFragment(actv);
                    } else {// 卡信息不完整时先补全卡信息
                        actv.showFillCardFragment();
                    }
                }
            }
        });
    }

}
