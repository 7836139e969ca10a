/*
 * Chooses the screen that follows this transparent launcher activity, using the degrade flag,
 * channel, liveness settings and agreement data held by the base class. go2FaceActivity first
 * handles the degraded case and the H5c case. Otherwise it bundles a masked user name and
 * channel-specific extras, launches the begin activity for the ST or WEBANK_SDK channel, and
 * finishes itself.
 */
package com.netease.epay.sdk.face.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.netease.epay.sdk.base.util.JumpUtil;
import com.netease.epay.sdk.base.util.PermissionUtils;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.face.controller.FaceController;
import com.netease.epay.sdk.face.model.FaceMain;
import com.netease.epay.sdk.face.util.FaceExitUtil;
import com.netease.epay.sdk.face.util.FaceWebankHelper;
import com.netease.epay.sdk.face_base.controller.BaseFaceController;
import com.netease.epay.sdk.face_base.ui.BaseFaceTransparentActivity;

public class FaceTransparentActivity extends BaseFaceTransparentActivity {

    /**
     * Masks every character except the last, for example "abc" becomes "**c". A one-character name
     * is returned as is, and null or empty input gives "".
     */
    private String formatUserName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            StringBuilder builder = new StringBuilder();
            int len = userName.length();
            for (int i = 0; i < len - 1; i++) {
                builder.append('*');
            }
            builder.append(userName.charAt(len - 1));
            return builder.toString();
        }
        return "";
    }

    // 针对用于H5c场景的人脸接入
    private boolean invokeByH5c() {
        boolean isInvokeByH5c = false;
        BaseFaceController controller = getFaceController();
        if (controller != null) {
            String bizType = controller.getBizType();
            if (bizType != null && bizType.startsWith("h5cScene_sdkFace")) {
                isInvokeByH5c = true;
                if (!PermissionUtils.hasSelfPermissions(FaceTransparentActivity.this, "android.permission.CAMERA")) {
                    FaceExitUtil.finishFace(FaceTransparentActivity.this, "FC0102", "\u672a\u8d4b\u4e88\u6743\u9650");
                } else {
                    FaceWebankHelper helper = new FaceWebankHelper(this);
                    helper.uploadIndifityInfo();
                }
            }
        }
        return isInvokeByH5c;
    }

    @Override
    public BaseFaceController getFaceController() {
        return (BaseFaceController) ControllerRouter.getController("face");
    }

    @Override
    protected void go2FaceActivity(String name) {
        BaseFaceController controller = getFaceController();
        // In the H5c case with degrade set, the method returns without opening anything or
        // finishing.
        if (controller != null && controller.isInvokeByH5c() && faceDegraded) {
            return;
        }

        // Otherwise, a degraded flow hands off to the H5 face page and closes this activity.
        if (faceDegraded && controller instanceof FaceController) {
            ((FaceController) controller).degradeToH5Face();
            finish();
            return;
        }

        if (invokeByH5c()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("maskName", formatUserName(name));
        bundle.putString("extra_sequences", livenessSeq);
        FaceMain.AgreementInfo agreementInfo = this.agreementInfo;
        if (agreementInfo != null) {
            if (!TextUtils.isEmpty(agreementInfo.agreementTitle)) {
                bundle.putString("agreementText", agreementInfo.agreementTitle);
            }
            if (!TextUtils.isEmpty(agreementInfo.agreementAddress)) {
                bundle.putString("agreementUrl", agreementInfo.agreementAddress);
            }
            bundle.putBoolean("agreementCheckFlag", agreementInfo.defaultChooseAgreement);
        }
        // FaceBeginStActivity is the default target. Only "WEBANK_SDK" switches the class, and any
        // unknown channel keeps the default without the ST-specific extras.
        Class go2Class = FaceBeginStActivity.class;
        if ("ST".equals(suggestChannel)) {
            bundle.putString("extra_difficulty", livenessLevel);
            bundle.putString("extra_detectTimeout", detectTimeout);
            bundle.putString("extra_hackThreshold", hackThreshold);
        } else if ("WEBANK_SDK".equals(suggestChannel)) {
            bundle.putString("checkType", checkType);
            go2Class = FaceBeginWebankActivity.class;
        }

        JumpUtil.go2Activity(this, go2Class, bundle);
        // This activity finishes itself right after launching the next screen.
        finish();
    }
}
