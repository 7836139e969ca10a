/*
 * Bank detail page for the only-add-card flow: it is built with a bankStyleId and uses its own
 * detail presenter. It adds the app biz type to the tracking attributes and never shows an order
 * amount. When the flow is not an identity scene it skips the base real-name check, calls
 * requestCheckIdentityInfo(null, null) instead, and forwards response errors to the "card"
 * controller as events. In other scenes the error override takes no action.
 */
package com.netease.epay.sdk.card.ui;

import androidx.fragment.app.Fragment;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base_card.ui.CardBankDetailFragment;
import com.netease.epay.sdk.card.AddOrVerifyCardController;
import com.netease.epay.sdk.card.presenter.OnlyCardBankDetailPresenter;
import com.netease.epay.sdk.controller.ControllerRouter;

import java.util.Map;

public class OnlyCardBankDetailFragment extends CardBankDetailFragment {


    public static Fragment getInstance(String bankStyleId) {
        // The base setArguments stores the bankStyleId on the new fragment and returns it.
        return setArguments(new OnlyCardBankDetailFragment(), bankStyleId);
    }

    @Override
    protected void appendAttrs(Map<String, String> attrs) {
        super.appendAttrs(attrs);
        AddOrVerifyCardController.appendAppBizType(attrs);
    }

    @Override
    protected boolean cannotShowOrderAmount() {
        return true;
    }

    @Override
    protected void checkRealNameStatus() {
        // When not in an identity scene, the identity check is requested with null arguments in
        // place of the base real-name check.
        if (AddOrVerifyCardController.isNotIdentityScene()) {
            requestCheckIdentityInfo(null, null);
        } else {
            super.checkRealNameStatus();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new OnlyCardBankDetailPresenter(this);
    }

    @Override
    protected void dealError(NewBaseResponse newBaseResponse) {
        // Errors reach the controller only when not in an identity scene and a controller exists;
        // the response's retcode and retdesc become the event.
        if (AddOrVerifyCardController.isNotIdentityScene()) {
            AddOrVerifyCardController controller = (AddOrVerifyCardController) ControllerRouter.getController("card");
            if (controller != null) {
                controller.deal(new BaseEvent(newBaseResponse.retcode, newBaseResponse.retdesc, getActivity()));
            }
        }
    }
}
