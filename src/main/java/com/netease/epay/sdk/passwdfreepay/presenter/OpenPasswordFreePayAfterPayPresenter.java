/*
 * Variant used after payment: in open-and-pay mode it runs the parent's network open, and in
 * open-after-pay mode it sends no request and instead reports a "000000" event carrying the chosen
 * sequence ids and quota code, so the caller can proceed with password-free allowed.
 * BaseData.couponScene is set first in both modes.
 */
package com.netease.epay.sdk.passwdfreepay.presenter;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;
import com.netease.epay.sdk.passwdfreepay.ui.IOpenPasswdFreePayView;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenPasswordFreePayAfterPayPresenter extends OpenPasswdFreePayPresenter {

    public OpenPasswordFreePayAfterPayPresenter(IOpenPasswdFreePayView openPasswdFreePayView) {
        super(openPasswdFreePayView);
    }

    @Override
    public void open(String payPwdAes) {
        if (isAbnormalExit()) {
            return;
        }
        // Set before the mode check, so both flows carry this coupon scene.
        BaseData.couponScene = "passwordFreeOpenOrPay";
        // With no registered controller, open does nothing beyond setting the coupon scene.
        if (controller != null) {
            if (controller.isOpenAndPay) {//免密开通>支付，先走开通流程
                super.open(payPwdAes);
            } else {//open after pay
                JSONObject extra = new JSONObject();
                BaseEvent event = new BaseEvent("000000", null, openPasswdFreePayView.getFragmentActivity());
                LogicUtil.jsonPut(extra, "allowByPasswdFree", true);
                // Same sequence and quota rules as the parent's request, but placed in the event
                // instead.
                LogicUtil.jsonPut(extra, "defaultPaySequence", new JSONArray(getPaySequence()));
                PayLimitInfo payLimitInfo = getPayLimitInfo();
                if (payLimitInfo != null) {
                    LogicUtil.jsonPut(extra, "quotaCode", payLimitInfo.id);
                }
                event.obj = extra;
                controller.deal(event);
            }
        }
    }

}
