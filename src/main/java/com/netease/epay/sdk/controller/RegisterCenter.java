package com.netease.epay.sdk.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * The controller manifest: each route key the SDK's screens use, with the controller class
 * ControllerRouter builds for it. A key that is not here ends its route with FC0008.
 */
public class RegisterCenter {

    private RegisterCenter() {
    }

    public static Map<String, String> getEpaySdkCtrlList() {
        Map<String, String> ctrls = new HashMap<>();
        ctrls.put("rsa", "com.netease.epay.sdk.rsa.ManageRSAController");
        ctrls.put("face", "com.netease.epay.sdk.face_base.controller.BaseFaceController");
        ctrls.put("finger", "com.netease.epay.sdk.finger.FingerController");
        ctrls.put("h5c", "com.netease.epay.sdk.h5c.H5CController");
        ctrls.put("h5router", "com.netease.epay.sdk.router.H5RouterController");
        ctrls.put("universalPay", "com.netease.epay.sdk.universalpay.UniversalPayController");
        ctrls.put("passwdFreePay", "com.netease.epay.sdk.passwdfreepay.PasswdFreePayController");
        ctrls.put("openPasswdFreePay", "com.netease.epay.sdk.passwdfreepay.OpenPasswdFreePayController");
        // Stand-ins of the cashier's own controllers (a billing service not rebuilt here): each
        // ends its business as failed.
        ctrls.put("pay", "com.netease.epay.sdk.pay.PayController");
        ctrls.put("card", "com.netease.epay.sdk.card.AddOrVerifyCardController");
        ctrls.put("risk", "com.netease.epay.sdk.risk.RiskController");
        ctrls.put("verifySms", "com.netease.epay.sdk.sms.VerifySmsController");
        ctrls.put("dw", "com.netease.epay.sdk.depositwithdraw.DepositWithdrawController");
        ctrls.put("passwdFreeOpenAndPay", "com.netease.epay.sdk.passwdfreepay.PasswdFreeOpenAndPayController");
        ctrls.put("setPasswdFreePayLimit", "com.netease.epay.sdk.passwdfreepay.SetPasswdFreePayLimitController");
        ctrls.put("setPasswdFreePaySequence", "com.netease.epay.sdk.passwdfreepay.SetPasswdFreePaySequenceController");
        ctrls.put("passwdFreePayUpgrade", "com.netease.epay.sdk.passwdfreepay.PasswdFreePayUpgradeController");
        // Stand-in of the SDK's device registration with the pay server, which every launch routes first.
        ctrls.put("register", "com.netease.epay.sdk.register.DeviceRegisterController");
        return ctrls;
    }
}
