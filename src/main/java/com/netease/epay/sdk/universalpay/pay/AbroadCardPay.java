/*
 * Overseas card pay option that sorts at position 5, never opens a card list, and is selectable
 * only while its chooser is usable. Paying routes to the "abroadPay" controller with the order id
 * of the top bus. BaseData.subBizType is set to "abroadPay" for the duration of the flow and
 * cleared when the result arrives.
 */
package com.netease.epay.sdk.universalpay.pay;

import android.app.Activity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base_pay.model.AbroadUnionPayInfo;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.universalpay.UniversalPayController;

public class AbroadCardPay extends AbsPay implements Sortable {

    public AbroadCardPay(HomeData payMethodModel, AbroadUnionPayInfo payChooser, String originalJson) {
        super(payMethodModel, payChooser, originalJson);
    }

    @Override
    public int index() {
        return 5;
    }


    @Override
    public boolean clickable() {
        return false;
    }

    @Override
    public boolean selectable() {
        return iPayChooser.isUsable();
    }

    @Override
    public void toPay(final Activity activity) {
        // This override bypasses AbsPay.toPay, so no free-verify tracking happens and
        // isInPayProcess is not flagged. subBizType stays "abroadPay" until the callback has
        // handed the result on.
        BaseData.subBizType = "abroadPay";
        ControllerRouter.route("abroadPay", activity, ControllerJsonBuilder.getPayJson(ControllerRouter.getTopBus().orderId), new ControllerCallback() {
            public void dealResult(ControllerResult result) {
                UniversalPayController.handlePayResult(activity, result);
                // Cleared only after handlePayResult returns, so result handling still sees the
                // abroad sub-type.
                BaseData.subBizType = null;
            }
        });

    }
}
