package com.netease.epay.sdk.finger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.epay.sdk.base.error.MappingErrorCode;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.fingerprint.FingerPrintHelper;
import com.netease.epay.sdk.controller.ControllerRouter;

/**
 * The fingerprint step of the "finger" controller. VERIFY checks the fingerprint in
 * FingerprintVerifyFragment, which falls back to the password. OPEN_DIRECT turns fingerprint
 * payment on: in this build it is a stand-in that reports failure, so payment keeps the password.
 */
public class FingerprintActivity extends SdkActivity {

    private static final String EXTRA_SHOW_OPEN = "showOpen";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_UUID = "uuid";

    public static void gotoFingerprintActivity(Context context, int showOpen, int type, String uuid) {
        Intent intent = new Intent(context, FingerprintActivity.class);
        intent.putExtra(EXTRA_SHOW_OPEN, showOpen);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_UUID, uuid);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        int type = getIntent().getIntExtra(EXTRA_TYPE, FingerController.VERIFY);
        String uuid = getIntent().getStringExtra(EXTRA_UUID);
        if (type == FingerController.VERIFY && FingerPrintHelper.isSupportFingerPrint(this)) {
            new FingerprintVerifyFragment().show(this, uuid);
            return;
        }
        FingerController controller = (FingerController) ControllerRouter.getController("finger");
        if (controller != null) {
            controller.deal(new FingerEvent(MappingErrorCode.Common.FAIL_ERROR_CODE, null));
        }
        finish();
    }
}
