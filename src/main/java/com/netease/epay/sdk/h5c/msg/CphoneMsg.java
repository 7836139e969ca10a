package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks to check the phone of a quick-pay card.
 */
public class CphoneMsg extends BaseMsg {
    public String payMethod;
    public String quickPayId;
    public String businessId;

    public CphoneMsg(JSONObject json) {
        super(json);
        payMethod = json.optString("payMethod", null);
        quickPayId = json.optString("quickPayId", null);
        businessId = json.optString("businessId", null);
    }
}
