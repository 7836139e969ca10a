/*
 * Shows a fallback screen where the user can either start the add-card flow or quit. The uuid
 * given to start is stored as an intent extra and later passed into the card controller's JSON.
 * Each outcome (the card flow's result, the cancel button or back) goes to the "verifySms"
 * controller, fetched from ControllerRouter at that moment. When that controller is absent, the
 * outcome is reported through SdkExitKeeper as a failed exit instead.
 */
package com.netease.epay.sdk.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.epay.sdk.base.core.SdkExitKeeper;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.psw.R;

import tracking.ViewClickTracker;

public class NoSmsCbgActivity extends SdkActivity {

    private String uuid;

    /**
     * Stores uuid under the "uuid" extra, which onCreateSdkActivity reads back into the field.
     */
    public static void start(Context context, String uuid) {
        Intent intent = new Intent(context, NoSmsCbgActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    @Override
    public void back(View v) {
        // After the base back handling, the abort is reported with code FC0000: to the controller
        // if one is registered, otherwise as a failed SDK exit.
        super.back(v);
        VerifySmsController baseController = (VerifySmsController) ControllerRouter.getController("verifySms");
        if (baseController != null) {
            baseController.deal(new BaseEvent("FC0000", "用户手动退出该业务"));
        } else {
            SdkExitKeeper.callExitFailed("FC0000", "用户手动退出该业务");
        }
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        setContentView(R.layout.epaysdk_frag_no_sms_cbg);

        if (getIntent() != null) {
            uuid = getIntent().getStringExtra("uuid");
        }

        findViewById(R.id.btnNext).setOnClickListener(onClickListener);
        findViewById(R.id.tv_cancel_card).setOnClickListener(onClickListener);
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            // Looked up once per click and captured by the card callback below, so the callback
            // uses whatever controller was registered at click time.
            VerifySmsController baseController = (VerifySmsController) ControllerRouter.getController("verifySms");
            if (v.getId() == R.id.btnNext) {
                ControllerRouter.route("card", NoSmsCbgActivity.this, ControllerJsonBuilder.getAddCardCtrlJson(false, uuid,null), new ControllerCallback() {
                    @Override
                    public void dealResult(ControllerResult controllerResult) {
                        if (baseController != null) {
                            baseController.deal(new BaseEvent(controllerResult.code, controllerResult.msg, NoSmsCbgActivity.this));
                        } else {
                            SdkExitKeeper.callExitFailed(controllerResult.code, controllerResult.msg);
                        }
                    }
                });
            } else if (v.getId() == R.id.tv_cancel_card) {
                if (baseController != null) {
                    baseController.deal(new BaseEvent("FC0000", "用户手动退出该业务"));
                    finish();
                } else {
                    SdkExitKeeper.callExitFailed("FC0000", "用户手动退出该业务");
                }
            }
        }
    };
}
