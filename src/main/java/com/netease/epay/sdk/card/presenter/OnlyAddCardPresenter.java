/*
 * Specializes the shared add-card presenter for the standalone bind-card flow. After identity data
 * loads, it shows the upgrade tips on the host fragment and records the returned scene on the card
 * controller. It also supplies the standalone bank list fragment and the controller's request
 * JSON.
 */
package com.netease.epay.sdk.card.presenter;

import androidx.annotation.NonNull;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.IdentityData;
import com.netease.epay.sdk.base_card.presenter.AddCardPresenter;
import com.netease.epay.sdk.base_card.ui.CardBankListFragment;
import com.netease.epay.sdk.card.AddOrVerifyCardController;
import com.netease.epay.sdk.card.ui.OnlyAddCardFragment;
import com.netease.epay.sdk.card.ui.OnlyCardBankListFragment;
import com.netease.epay.sdk.controller.ControllerRouter;

import org.json.JSONObject;

public class OnlyAddCardPresenter extends AddCardPresenter {
    protected OnlyAddCardFragment host;

    public OnlyAddCardPresenter(OnlyAddCardFragment host) {
        super(host);
        this.host = host;
    }

    @Override
    protected void updateIdentityInfo(IdentityData identityData) {
        super.updateIdentityInfo(identityData);
        host.setUpgradeTip(identityData.identityInfo.upgradeTips, identityData.identityInfo.upgradeSpecialTips);
        // The controller is looked up under the "card" key and may be absent; then neither the
        // scene nor subBizType is touched.
        AddOrVerifyCardController controller = (AddOrVerifyCardController) ControllerRouter.getController("card");
        if (controller != null) {
            controller.scene = identityData.scene;
            // Only the non-identity scene switches the global subBizType; any other scene leaves
            // whatever value BaseData already holds.
            if ("NOT_IDENTITY_SDK_BIND_CARD".equals(controller.scene)) {
                BaseData.subBizType = "buffAddCard";
            }
        }
    }

    @NonNull
    @Override
    protected CardBankListFragment getCardBankListFragment(String input) {
        return OnlyCardBankListFragment.getInstance(input);
    }

    @Override
    protected JSONObject getJsonForCard() {
        return AddOrVerifyCardController.getJsonObjForCard();
    }
}
