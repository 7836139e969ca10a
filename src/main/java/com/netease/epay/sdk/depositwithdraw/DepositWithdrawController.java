package com.netease.epay.sdk.depositwithdraw;

import com.netease.epay.sdk.controller.CashierStandInController;
import com.netease.epay.sdk.controller.ControllerCallback;

import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's deposit/withdraw controller ("dw"), part of the cashier service that
 * is not rebuilt here. It moves no money: a started deposit or withdrawal ends at once as failed,
 * and an outcome handed to it by a screen goes on to the caller unchanged.
 */
public class DepositWithdrawController extends CashierStandInController {

    /**
     * Index of the card last chosen on the withdraw screen.
     */
    public static int lastCheckIndex;

    public DepositWithdrawController(JSONObject data, ControllerCallback callback) {
        super(data, callback, "dw");
    }

    /**
     * The stand-in carries no cbg balance.
     */
    public Object getCbgBalanceInfo() {
        return null;
    }
}
