package com.netease.epay.sdk.passwdfreepay;

import com.netease.epay.sdk.controller.CashierStandInController;
import com.netease.epay.sdk.controller.ControllerCallback;

import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's controller that raises a password-free pay ("passwdFreePayUpgrade"),
 * part of the cashier service that is not rebuilt here. A started upgrade ends at once as failed,
 * and an outcome handed to it by its screen goes on to the caller unchanged.
 */
public class PasswdFreePayUpgradeController extends CashierStandInController {

    public boolean isUpgradeAfterPay;
    public boolean passwordFreePayH5cScene;

    public PasswdFreePayUpgradeController(JSONObject data, ControllerCallback callback) {
        super(data, callback, "passwdFreePayUpgrade");
    }
}
