/*
 * Second re-sign screen built on the standalone second-step presenter. When a prefill object came
 * from the arguments, its phone, type and quick-pay id are overwritten with the stored card's
 * values, and the card's phone is shown instead of requesting one.
 */
package com.netease.epay.sdk.card.presenter;

import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base_card.ui.AddCard2Fragment;
import com.netease.epay.sdk.card.AddOrVerifyCardController;
import com.netease.epay.sdk.controller.ControllerRouter;

public class ResignCardSecondPresenter extends OnlyAddCardSecondPresenter {
    private Card reSignCard;

    public ResignCardSecondPresenter(AddCard2Fragment host) {
        super(host);
        AddOrVerifyCardController controller = (AddOrVerifyCardController) ControllerRouter.getController("card");
        if (controller != null) {
            reSignCard = controller.reSignCard;
        }
        // Runs after super, so it overrides the prefill restored from the arguments; a null
        // prefill is left null.
        initPrefillMobile();
    }

    public ResignCardSecondPresenter(AddCard2Fragment host, Card card) {
        super(host);
        reSignCard = card;
        initPrefillMobile();
    }

    private void initPrefillMobile() {
        if (prefillMobilePhone != null && reSignCard != null) {
            prefillMobilePhone.mobilePhone = reSignCard.getMobilePhone();
            prefillMobilePhone.phoneType = "QuickPay";
            prefillMobilePhone.quickPayId = reSignCard.getBankQuickPayId();
        }
    }

    @Override
    public void getPrefillMobilePhone() {
        // No request is sent; without a card or host, nothing is shown.
        if (reSignCard != null && host != null) {
            host.showPrefillMobilePhone(reSignCard.getMobilePhone());
        }
    }
}
