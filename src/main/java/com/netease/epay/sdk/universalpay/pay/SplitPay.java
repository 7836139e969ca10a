/*
 * Split-order payment, used by PayHelper for both the ordinary split info and the large-amount
 * split info. toPay does nothing unless the chooser is a BaseSplitInfo and the activity is a
 * FragmentActivity. When BaseData.invokeByEpay is set, it marks the split order through
 * SplitPayMarkBiz and ends the flow with FC0000. Otherwise it returns the redirectUrl to the
 * caller with FC1811.
 */
package com.netease.epay.sdk.universalpay.pay;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.biz.SplitPayMarkBiz;
import com.netease.epay.sdk.base_pay.model.BaseSplitInfo;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.universalpay.UniversalPayController;

import org.json.JSONObject;

/**
 * 传统拆单，大额拆单
 */
public class SplitPay extends AbsEpay {

    public SplitPay(HomeData data, BaseSplitInfo splitInfo, String description) {
        super(data, splitInfo, description);
    }

    @Override
    public String getDesc() {
        // Returns an empty string, not null, when there is no chooser.
        return iPayChooser != null ? iPayChooser.getDesp() : "";
    }

    @Override
    public void toPay(Activity activity) {
        if (iPayChooser instanceof BaseSplitInfo && activity instanceof FragmentActivity) {
            if (BaseData.invokeByEpay) {
                SplitPayMarkBiz biz = new SplitPayMarkBiz();
                // The flow ends only from the success callback, with the FC0000 result built on
                // the activity that the request hands back.
                biz.execute((FragmentActivity) activity, iPayChooser, new NetCallback() {
                    @Override
                    public void success(FragmentActivity fragmentActivity, Object data) {

                        ControllerResult dataCallback = new ControllerResult("FC0000", "用户手动退出该业务", null, fragmentActivity);
                        UniversalPayController.dealResult(dataCallback);
                    }
                });
            } else {
                // 非收银台调起时，把拆单跳转链接带回给调用方
                ControllerResult callback = new ControllerResult("FC1811", null, null, ((FragmentActivity) activity));
                JSONObject redirectObj = new JSONObject();
                LogicUtil.jsonPut(redirectObj, "redirectUrl", ((BaseSplitInfo) iPayChooser).redirectUrl);
                callback.obj = redirectObj;
                UniversalPayController.dealResult(callback);
            }
        }
    }
}
