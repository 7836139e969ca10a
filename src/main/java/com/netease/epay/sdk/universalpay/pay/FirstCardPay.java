/*
 * First add-card pay option. It copies the coupon info, bank style id and gate sign support from
 * the chooser, and marks the original JSON with defaultPayMethod "first_add_card". It is never
 * clickable, so selectability follows the chooser's usability. Pay params combine the marked JSON
 * with bankStyleId and supportGateSign.
 */
package com.netease.epay.sdk.universalpay.pay;

import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.universalpay.model.FirstCardPayModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首次加卡支付
 */
public class FirstCardPay extends AbsPay {

    private String couponInfo;
    private String bankStyleId;
    private boolean supportGateSign;

    protected FirstCardPay(HomeData payMethodModel, FirstCardPayModel payChooser, String originalJson) {
        super(payMethodModel, payChooser, originalJson);
        couponInfo = payChooser.couponInfo;
        bankStyleId = payChooser.bankStyleId;
        supportGateSign = payChooser.supportGateSign;
        try {
            JSONObject originalJsonObj = new JSONObject(originalJson);
            originalJsonObj.put("defaultPayMethod", "first_add_card");
            this.originalJson = originalJsonObj.toString();
        } catch (Exception e) {
            // Invalid original JSON is reported as EP1210, and the unmodified string is kept.
            ExceptionUtil.handleException(e, "EP1210");
        }
    }

    @Override
    public boolean selectable() {
        // clickable() is always false here, so this reduces to the chooser's isUsable().
        return clickable() ? false : iPayChooser.isUsable();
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
        JSONObject payMethodJson = ControllerJsonBuilder.getPayMethodJson(null, originalJson, null, true);
        try {
            // With org.json, putting a null bankStyleId leaves the key absent. A failed put is
            // reported as EP1211, and the JSON is returned as it stood at that point.
            payMethodJson.put("bankStyleId", bankStyleId);
            payMethodJson.put("supportGateSign", supportGateSign);
        } catch (JSONException e) {
            ExceptionUtil.handleException(e, "EP1211");
        }
        return payMethodJson;
    }

}
