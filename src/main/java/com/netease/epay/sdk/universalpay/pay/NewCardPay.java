/*
 * Represents the add-a-new-card payment entry. The constructor tags the description JSON with
 * defaultPayMethod new_account_add_new_card, and getEpayParams turns that JSON into controller
 * params that force the add-card flow. Because clickable is always false, selectable depends only
 * on the chooser's isUsable.
 */
package com.netease.epay.sdk.universalpay.pay;

import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.universalpay.model.NewCardPayModel;

import org.json.JSONObject;

/**
 * 新卡快捷
 */
public class NewCardPay extends AbsPay{
    private String couponInfo;

    public NewCardPay(HomeData data, NewCardPayModel info, String description) {
        super(data, info, description);
        // Null when the model carries no coupon, as when PayHelper builds it without
        // newBindCardInfo.
        couponInfo = info.couponInfo;
        try {
            JSONObject descriptionObj = new JSONObject(description);
            descriptionObj.put("defaultPayMethod", "new_account_add_new_card");
            originalJson = descriptionObj.toString();
        } catch (Exception e) {
            // On a parse failure the error is reported as EP1203, and originalJson is not
            // reassigned here.
            ExceptionUtil.handleException(e, "EP1203");
        }
    }


    @Override
    public boolean clickable() {
        return false;
    }

    @Override
    public String getCouponInfo() {
        return couponInfo;
    }


    @Override
    protected JSONObject getEpayParams() {
        // 强制 下单方式
        JSONObject epayParams = ControllerJsonBuilder.getPayMethodJson(null, originalJson, null, true);
        LogicUtil.jsonPut(epayParams, "forceToAddCardPay", true);
        return epayParams;
    }

    @Override
    public boolean selectable() {
        // clickable() returns false, so this never returns early and the result is the chooser's
        // isUsable().
        if (clickable()) {
            return false;
        }
        return iPayChooser.isUsable();
    }
}
