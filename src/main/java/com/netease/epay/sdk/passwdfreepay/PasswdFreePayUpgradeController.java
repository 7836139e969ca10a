package com.netease.epay.sdk.passwdfreepay;

import android.content.Context;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;

import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's controller that raises a password-free pay ("passwdFreePayUpgrade"),
 * part of the cashier service that is not rebuilt here. A started upgrade ends at once as failed,
 * and an outcome handed to it by its screen goes on to the caller unchanged.
 */
public class PasswdFreePayUpgradeController extends BaseController {

    public boolean isUpgradeAfterPay;
    public boolean passwordFreePayH5cScene;

    public PasswdFreePayUpgradeController(JSONObject data, ControllerCallback callback) {
        super(data, callback);
    }

    @Override
    public void start(Context context) {
        super.start(context);
        exit(new BaseEvent("FC0008", "操作失败，暂不支持：passwdFreePayUpgrade"));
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
