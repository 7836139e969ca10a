/*
 * The pay flow's add-card start screen. It sends the user to a next page that depends on the bank
 * they picked. When the pay controller allows gate signing, it jumps on its own to the bank that
 * matches the controller's bankStyleId. Otherwise it has the presenter check gate signing once for
 * a preset bankId. It shares PayData.nowPayChooser and the add-card type with the hosting
 * CardPayActivity: choosing a recommended card sets both, and showing this screen again resets
 * them.
 */
package com.netease.epay.sdk.pay.ui.card;

import android.os.Bundle;
import android.text.TextUtils;

import com.netease.epay.sdk.base_card.model.SupportAddBank;
import com.netease.epay.sdk.base_card.model.SupportAllBank;
import com.netease.epay.sdk.base_card.ui.AddCardFragment;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.biz.OtherTrackEventBiz;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.pay.PayController;

import java.util.ArrayList;

public class PayAddCardFragment extends AddCardFragment {

    @Override
    protected String getBtnNextText() {
        return "同意协议并立即付款";
    }

    @Override
    public void jumpToBankPage(SupportAddBank nowBank) {
        // The base behaviour runs first. The pay-specific routing below happens only inside a
        // CardPayActivity.
        super.jumpToBankPage(nowBank);
        if (getContext() instanceof CardPayActivity) {
            if (nowBank.isRecommendCard()) {
                // A recommended card becomes the current payment choice with add-card type 8.
                // onHiddenChanged undoes both when this screen is shown again.
                PayData.nowPayChooser = nowBank.getRecommendCard();
                ((CardPayActivity) getActivity()).setAddCardType(8);
                ((CardPayActivity) getActivity()).setContentFragment(new PayAddCard1Fragment());
            } else if (nowBank.supportGateSign()) {
                ((CardPayActivity) getContext()).jumpToOneClickAddCardDetail(nowBank);
            } else {
                ((CardPayActivity) getContext()).setContentFragment(new PayAddCard1Fragment());
            }
        }
    }

    @Override
    protected void jumpToRecommendBanks(String bankStyleId) {
        ((CardPayActivity) getContext()).setContentFragment(PayRecommendBankListFragment.getInstance(bankStyleId));
    }

    @Override
    public void autoJumpToFirstBankPage(ArrayList<SupportAllBank> banks) {
        // A null controller means no pay flow is registered, so nothing jumps automatically.
        PayController payController = (PayController) ControllerRouter.getController("pay");
        if (payController == null) {
            return;
        }
        if (payController.supportGateSign) {
            // If no bank in the list has the controller's bankStyleId, the screen stays where it
            // is.
            SupportAddBank oneClickBank = queryOneClickAddCardBank(payController.bankStyleId, banks);
            if (oneClickBank != null) {
                jumpToBankPage(oneClickBank);
            }
        } else if (!TextUtils.isEmpty(payController.bankId)) {
            // bankId is cleared right after the query is started, so later calls do not send it
            // again.
            presenter.querySupportGateSign(payController.bankId);
            payController.bankId = null;
        }
    }

    /**
     * 按 bankStyleId 查找银行
     */
    private SupportAddBank queryOneClickAddCardBank(String bankId, ArrayList<SupportAllBank> bankList) {
        if (bankList != null) {
            for (int i = 0; i < bankList.size(); i++) {
                // TextUtils.equals treats two nulls as equal, so a null id matches a bank with a
                // null bankStyleId. The first match wins.
                if (TextUtils.equals(bankList.get(i).bankStyleId, bankId)) {
                    return bankList.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set after super.onCreate, so the pay-specific presenters replace whatever the
        // base class holds.
        presenter = new PayAddCardPresenter(this);
        firstPresenter = new AddCardFirstPresenter(this);
        new OtherTrackEventBiz("ENTER_BIND_HOME").execute(getActivity(), "newQuick");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getActivity() instanceof CardPayActivity) {
            // Clearing the choice and setting the type back to 0 reverses what the
            // recommended-card branch set.
            PayData.nowPayChooser = null;
            ((CardPayActivity) getActivity()).setAddCardType(0);
        }
    }
}
