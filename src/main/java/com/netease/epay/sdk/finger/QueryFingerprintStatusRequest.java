package com.netease.epay.sdk.finger;

import android.content.Context;

import com.netease.epay.sdk.base.util.fingerprint.FingerPrintHelper;
import com.netease.epay.sdk.controller.ControllerRouter;

/**
 * Reports this phone's fingerprint-payment state to the "finger" controller: it can be set up and
 * shown when the phone has a fingerprint sensor, and it is on when the account's key is stored here.
 */
public class QueryFingerprintStatusRequest {

    private final Context context;

    public QueryFingerprintStatusRequest(Context context) {
        this.context = context;
    }

    public void queryStatus() {
        FingerController controller = (FingerController) ControllerRouter.getController("finger");
        if (controller == null) {
            return;
        }
        FingerEvent event = new FingerEvent("000000", null);
        event.isCanSet = FingerPrintHelper.isSupportFingerPrint(context);
        event.isCanShow = event.isCanSet;
        event.isOpened = new FingerPrintHelper(context.getApplicationContext()).containsToken(controller.accountId);
        controller.deal(event);
    }
}
