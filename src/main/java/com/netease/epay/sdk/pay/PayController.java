package com.netease.epay.sdk.pay;

import com.netease.epay.sdk.controller.CashierStandInController;
import com.netease.epay.sdk.controller.ControllerCallback;

import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's cashier controller ("pay"), a billing service that is not rebuilt
 * here. It holds the state that the cashier's screens read and set, pays nothing: a started pay
 * ends at once as failed, and an outcome handed to it by a screen goes on to the caller unchanged.
 */
public class PayController extends CashierStandInController {

    public String quickPayId;
    public String bankStyleId;
    public String bankId;
    public boolean foceToPayChooser;
    public boolean forceToAddCardPay;
    public boolean isValidateFreePay;
    public boolean isSecondPayGuide;
    public boolean isMerChantEwalletObj;
    public boolean hasSwitchAccount;
    public boolean supportSwitchAccount;
    public boolean walletBalanceCombinePay;
    public boolean supportGateSign;
    public boolean bindAccount;
    public boolean selectedOpenPasswordFreeButton;

    public PayController(JSONObject data, ControllerCallback callback) {
        super(data, callback, "pay");
    }

    public void setSelectedOpenPasswordFreeButton(boolean selected) {
        selectedOpenPasswordFreeButton = selected;
    }

    public boolean shouldAutoPopCheckoutPage() {
        return false;
    }

    public boolean isScanPay() {
        return false;
    }

    /**
     * The stand-in opens no password-free pay, so it adds nothing to the request.
     */
    public static void addPasswordFreePayInfo(JSONObject params) {
    }
}
