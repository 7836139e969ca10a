/*
 * Password-free payment entry built from HomeData.PasswdFreePayInfo, which supplies both its
 * coupon text and its description. toPay turns on the SDK result page through AppConfig. It then
 * routes to the passwdFreePay controller with the current order id and passes each non-FC0000
 * result to UniversalPayController.handlePayResult.
 */
package com.netease.epay.sdk.universalpay.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.epay.sdk.base.core.AppConfig;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.core.EpayHelper;
import com.netease.epay.sdk.universalpay.UniversalPayController;

public class PasswdFreePay extends AbsEpay {

    public PasswdFreePay(HomeData data, HomeData.PasswdFreePayInfo passwdFreePayInfo, String description) {
        super(data, passwdFreePayInfo, description);
    }

    @Override
    public String getCouponInfo() {
        String couponInfo = super.getCouponInfo();
        // Falls back to the info object's own couponInfo when the parent returns null or empty.
        // The cast relies on the constructor taking a PasswdFreePayInfo.
        return TextUtils.isEmpty(couponInfo) ? ((HomeData.PasswdFreePayInfo) iPayChooser).couponInfo : couponInfo;
    }

    @Override
    public String getDesc() {
        // Returns an empty string, not null, when no chooser is set.
        return iPayChooser != null ? iPayChooser.getDesp() : "";
    }

    @Override
    public void toPay(final Activity activity) {
        final AppConfig appConfig = new AppConfig.Builder()
                .showPayResult(true)
                .build();
        // Applied before routing so the controller starts with showPayResult enabled.
        EpayHelper.initAppConfig(appConfig);

        ControllerRouter.route("passwdFreePay", activity,
                ControllerJsonBuilder.getPasswdFreePayJson(BaseData.getBus().orderId), new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult result) {
                // Results with code FC0000 get no handling here; every other code goes to
                // handlePayResult.
                if (!"FC0000".equals(result.code)) {
                    UniversalPayController.handlePayResult(activity, result);
                }
            }
        });
    }
}
