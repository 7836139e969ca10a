package com.netease.epay.sdk.passwdfreepay;

import android.app.Activity;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.CashierStandInController;
import com.netease.epay.sdk.controller.ControllerCallback;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the pay SDK's open-password-free-and-pay controller ("passwdFreeOpenAndPay"), part
 * of the cashier service that is not rebuilt here. It pays nothing: a started flow ends at once as
 * failed, and so does the pay step after an opening.
 */
public class PasswdFreeOpenAndPayController extends CashierStandInController {

    public List<String> couponIdList;
    public String couponType;

    public PasswdFreeOpenAndPayController(JSONObject data, ControllerCallback callback) {
        super(data, callback, "passwdFreeOpenAndPay");
    }

    /**
     * The pay step after password-free pay was opened: the stand-in pays nothing.
     */
    public void toPasswdFreePay(Activity activity, BaseController openController) {
        exit(new BaseEvent("FC0008", "操作失败，暂不支持：passwdFreeOpenAndPay"));
    }
}
