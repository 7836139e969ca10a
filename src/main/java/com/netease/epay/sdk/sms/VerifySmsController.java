package com.netease.epay.sdk.sms;

import android.content.Context;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;

import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's sms-check controller ("verifySms"), part of the cashier service that
 * is not rebuilt here. A started check ends at once as failed, and an outcome handed to it by an
 * sms screen goes on to the caller unchanged.
 */
public class VerifySmsController extends BaseController {

    public boolean isCbgWalletBalancePay;

    public VerifySmsController(JSONObject data, ControllerCallback callback) {
        super(data, callback);
    }

    @Override
    public void start(Context context) {
        super.start(context);
        exit(new BaseEvent("FC0008", "操作失败，暂不支持：verifySms"));
    }

    @Override
    public void deal(BaseEvent event) {
        super.deal(event);
        if (event != null) {
            LogicUtil.finishActivity(event.activity);
        }
        exit(event);
    }
}
