package com.netease.epay.sdk.sms;

import com.netease.epay.sdk.controller.CashierStandInController;
import com.netease.epay.sdk.controller.ControllerCallback;

import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's sms-check controller ("verifySms"), part of the cashier service that
 * is not rebuilt here. A started check ends at once as failed, and an outcome handed to it by an
 * sms screen goes on to the caller unchanged.
 */
public class VerifySmsController extends CashierStandInController {

    public boolean isCbgWalletBalancePay;

    public VerifySmsController(JSONObject data, ControllerCallback callback) {
        super(data, callback, "verifySms");
    }
}
