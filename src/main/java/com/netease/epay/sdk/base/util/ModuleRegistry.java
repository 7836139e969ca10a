package com.netease.epay.sdk.base.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's modules, each by a class that only that module holds (its controller), with the
 * name it is reported under. ModuleUtils.getModules lists those whose class loads.
 */
class ModuleRegistry {
    static final Map<String, String> modules = new LinkedHashMap<>();

    static {
        modules.put("com.netease.epay.sdk.pay.PayController", "pay");
        modules.put("com.netease.epay.sdk.card.AddOrVerifyCardController", "card");
        modules.put("com.netease.epay.sdk.universalpay.UniversalPayController", "universalpay");
        modules.put("com.netease.epay.sdk.passwdfreepay.PasswdFreePayController", "passwdfreepay");
        modules.put("com.netease.epay.sdk.finger.FingerController", "finger");
        modules.put("com.netease.epay.sdk.face_base.controller.BaseFaceController", "face");
        modules.put("com.netease.epay.sdk.h5c.H5CController", "h5c");
        modules.put("com.netease.epay.sdk.rsa.ManageRSAController", "rsa");
        modules.put("com.netease.epay.sdk.risk.RiskController", "risk");
        modules.put("com.netease.epay.sdk.depositwithdraw.DepositWithdrawController", "depositwithdraw");
        modules.put("com.netease.epay.sdk.router.H5RouterController", "router");
    }
}
