package com.netease.epay.sdk.base.model;

import com.netease.epay.sdk.base.util.LogicUtil;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A coupon a bank or card type offers for binding a card, as the add-card pages show it.
 */
public class SupportCouponInfo implements Serializable {
    public String amountDesc;

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        LogicUtil.jsonPut(json, "amountDesc", amountDesc);
        return json;
    }
}
