package com.netease.epay.sdk.core;

import com.netease.epay.sdk.base.util.LogicUtil;

import org.json.JSONObject;

/**
 * What a pay flow is started with: the order (or the scanned pay code, which names the order),
 * whether it only sets up the order (switching its pay method or binding an account) instead of
 * paying, and the H5C scene. toJson gives the "pay" route's parameters.
 */
public class PayParams {
    private String orderId;
    private boolean setupOnly;
    private boolean switchPayMethod;
    private boolean bindAccount;
    private boolean scanPay;
    private String h5cScene;

    private PayParams() {
    }

    /** The pay of the order a scanned pay code names. */
    public static PayParams fromScanCode(String code) {
        PayParams params = new PayParams();
        params.orderId = code;
        params.scanPay = true;
        params.h5cScene = "pay.common";
        return params;
    }

    public String getOrderId() {
        return orderId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        LogicUtil.jsonPut(json, "orderId", orderId);
        LogicUtil.jsonPut(json, "setupOnly", setupOnly);
        LogicUtil.jsonPut(json, "switchMethodPay", switchPayMethod);
        LogicUtil.jsonPut(json, "bindAccount", bindAccount);
        LogicUtil.jsonPut(json, "isScanPay", scanPay);
        LogicUtil.jsonPut(json, "h5cScene", h5cScene);
        return json;
    }

    public static class Builder {
        private final PayParams params = new PayParams();

        public Builder orderId(String orderId) {
            params.orderId = orderId;
            return this;
        }

        public Builder setupOnly(boolean setupOnly) {
            params.setupOnly = setupOnly;
            return this;
        }

        public Builder switchPayMethod(boolean switchPayMethod) {
            params.switchPayMethod = switchPayMethod;
            return this;
        }

        public Builder bindAccount(boolean bindAccount) {
            params.bindAccount = bindAccount;
            return this;
        }

        public Builder h5cScene(String h5cScene) {
            params.h5cScene = h5cScene;
            return this;
        }

        public PayParams build() {
            return params;
        }
    }
}
