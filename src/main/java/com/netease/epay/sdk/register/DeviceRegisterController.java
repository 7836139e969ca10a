package com.netease.epay.sdk.register;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;

import org.json.JSONObject;

/**
 * Stand-in for the SDK's device registration ("register"), which each launch routes before its business:
 * registering with the pay server is not rebuilt here. It registers nothing and hands the launching
 * screen on to the business, whose requests the pay server then answers; a launch from no screen ends
 * as failed (FC0008).
 */
public class DeviceRegisterController extends BaseController {

    public DeviceRegisterController(JSONObject data, ControllerCallback callback) {
        super(data, callback);
    }

    @Override
    public void start(Context context) {
        super.start(context);
        if (callback != null && context instanceof FragmentActivity) {
            callback.sendResult(new ControllerResult("000000", null, null, (FragmentActivity) context));
        } else {
            exitSDK(new BaseEvent("FC0008", "操作失败，暂不支持：register"));
        }
    }
}
