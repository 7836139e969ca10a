/*
 * Represents the UnionPay choice among the universal-pay methods. It reuses the OtherPay flow,
 * supplies a UnionPayInfoBiz for fetching pay info, and exposes the advertising text and a
 * sub-icon. To pay, it routes to the "otherpay" controller with channel "union" and the held
 * payToken. BaseData.subBizType is "unionPay" while that route runs and is cleared in its
 * callback, after the result has gone to UniversalPayController.
 */
package com.netease.epay.sdk.universalpay.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.base_pay.model.UnionPayInfo;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.universalpay.R;
import com.netease.epay.sdk.universalpay.UniversalPayController;
import com.netease.epay.sdk.universalpay.biz.OtherPayInfoBiz;
import com.netease.epay.sdk.universalpay.biz.UnionPayInfoBiz;

public class UnionPay extends OtherPay implements SubIconSupport {

    private String adInfo;

    public UnionPay(HomeData payMethodModel, UnionPayInfo unionPayInfo, String originalJson) {
        super(payMethodModel, unionPayInfo, originalJson);
        // Copied once here, so getAdInfo returns this snapshot even if unionPayInfo.advertising is
        // reassigned later.
        adInfo = unionPayInfo.advertising;
    }

    @Override
    public String getAdInfo() {
        return adInfo;
    }

    @Override
    protected OtherPayInfoBiz getPayInfoBiz() {
        return new UnionPayInfoBiz();
    }

    @Override
    public int getSubIcon() {
        return R.drawable.epaysdk_icon_union_sub;
    }

    @Override
    public int index() {
        // Fixed index value for this method; WechatPay returns 1.
        return 4;
    }

    @Override
    public void toPay(Activity activity) {
        // Without a payToken (null or empty) nothing happens: no route starts and subBizType is
        // left unchanged.
        if (!TextUtils.isEmpty(payToken)) {
            BaseData.subBizType = "unionPay";
            ControllerRouter.route("otherpay", activity, ControllerJsonBuilder.getOtherPayJson("union", payToken), new ControllerCallback() {
                @Override
                public void dealResult(ControllerResult controllerResult) {
                    UniversalPayController.handlePayResult(activity, controllerResult);
                    // Cleared only after the result is handled, so subBizType reads "unionPay"
                    // through both the payment and its result handling.
                    BaseData.subBizType = null;
                }
            });
        }
    }
}
