/*
 * Handles the tap on a card whose quick-pay binding must be signed again. It routes to the "card"
 * controller with the re-sign JSON built for the card. On success it stores the returned
 * quickPayId on the pay controller, finishes the current screen and starts PayingActivity. A
 * cardResolveClick event with the card's bank id, quick-pay id and description is recorded on
 * every tap, whatever the route result.
 */
package com.netease.epay.sdk.pay.listener;

import android.app.Activity;
import android.view.View;

import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.DATrackUtil;
import com.netease.epay.sdk.pay.PayController;
import com.netease.epay.sdk.pay.ui.PayingActivity;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CardResignListener implements View.OnClickListener {

    private Card card;

    CardResignListener(Card card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        Activity activity = LogicUtil.getActivityFromView(v);
        ControllerRouter.route("card", activity, ControllerJsonBuilder.getReSignCardJson(card), new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                // A failed result does nothing, leaving the user on the current screen.
                if (result.isSuccess) {
                    String quickPayId = null;
                    JSONObject otherParams = result.otherParams;
                    if (otherParams != null) {
                        // optString returns an empty string when the key is missing, so quickPayId
                        // stays null only when otherParams is null.
                        quickPayId = otherParams.optString("quickPayId");
                    }
                    // With no pay controller registered under "pay", the returned id is dropped.
                    PayController payCtrl = (PayController) ControllerRouter.getController("pay");
                    if (payCtrl != null) {
                        payCtrl.quickPayId = quickPayId;
                    }

                    // The current activity is finished first and then still used as the context to
                    // start a fresh PayingActivity.
                    activity.finish();
                    PayingActivity.startActivity(activity);
                }
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("bankid", card != null ? card.bankId : "");
        params.put("quickpayid", card != null ? card.getBankQuickPayId() : "");
        params.put("resultdesc", card != null ? card.getDesp() : "");
        DATrackUtil.trackEvent("cardResolveClick", "pay", "payMethod", params);
    }
}
