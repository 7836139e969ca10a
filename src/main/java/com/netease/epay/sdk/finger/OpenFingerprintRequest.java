package com.netease.epay.sdk.finger;

import android.content.Context;

import com.netease.epay.sdk.base.error.MappingErrorCode;
import com.netease.epay.sdk.base.util.fingerprint.FingerPrintHelper;
import com.netease.epay.sdk.controller.ControllerRouter;

/**
 * Turns fingerprint payment on when the caller allows it and the phone has a fingerprint sensor:
 * the fingerprint step runs in FingerprintActivity. Otherwise the "finger" controller gets a failure.
 */
public class OpenFingerprintRequest {

    public void execute(Context context, boolean isCanSet) {
        if (isCanSet && FingerPrintHelper.isSupportFingerPrint(context)) {
            FingerprintActivity.gotoFingerprintActivity(context, 0, FingerController.OPEN_DIRECT, null);
            return;
        }
        FingerController controller = (FingerController) ControllerRouter.getController("finger");
        if (controller != null) {
            controller.deal(new FingerEvent(MappingErrorCode.Common.FAIL_ERROR_CODE, null));
        }
    }
}
