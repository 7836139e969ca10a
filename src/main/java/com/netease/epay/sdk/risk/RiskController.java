package com.netease.epay.sdk.risk;

import android.app.Activity;

import com.netease.epay.sdk.controller.CashierStandInController;
import com.netease.epay.sdk.controller.ControllerCallback;

import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's risk-check controller ("risk"), part of the cashier service that is
 * not rebuilt here. It verifies nothing: a started check ends at once as failed, and an outcome
 * handed to it by a risk screen goes on to the caller unchanged.
 */
public class RiskController extends CashierStandInController {

    public JSONObject interceptedParams;
    public String scene;

    public RiskController(JSONObject data, ControllerCallback callback) {
        super(data, callback, "risk");
    }

    public boolean shouldUseSecurityVerifySubmit() {
        return false;
    }

    public boolean allowSwitchVerifyItem2FaceDetect() {
        return false;
    }

    public boolean isRiskOnOtherAccount() {
        return false;
    }

    public boolean hasPayFingerPrint() {
        return false;
    }

    public JSONObject getSecuritySubmitExtraParams() {
        return new JSONObject();
    }

    public String getRiskAccountId() {
        return null;
    }

    public String getRiskDisplayAccountId() {
        return null;
    }

    public String getSubmitResultUrl() {
        return null;
    }

    /**
     * The stand-in has no face check to switch to: the risk screen stays as it is.
     */
    public static void switchToFace(Activity activity, String challengeType, String accountId) {
    }
}
