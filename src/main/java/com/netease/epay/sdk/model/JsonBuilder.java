package com.netease.epay.sdk.model;

import android.text.TextUtils;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.model.CustomerDataBus;
import com.netease.epay.sdk.base.util.LogicUtil;

import org.json.JSONObject;

/**
 * Builds the JSON body of an SDK request. The body is the caller's (or a new one) with the
 * business type added when asked for: the value set by setBizType, else the current business's
 * request value (CoreData.biz). The order comes from the bus given by bus(), else the current one.
 */
public class JsonBuilder {

    private boolean addBizType;
    private String bizType;
    private Boolean singleAccount;
    private CustomerDataBus bus;

    public JsonBuilder addBizType() {
        addBizType = true;
        return this;
    }

    /**
     * Adds the business type, and whether the request is for the single account of the order.
     */
    public JsonBuilder addBizType(boolean isSingleAccount) {
        addBizType = true;
        singleAccount = isSingleAccount;
        return this;
    }

    public JsonBuilder setBizType(String bizType) {
        this.bizType = bizType;
        addBizType = true;
        return this;
    }

    /** The request carries no session: this builder adds none, so nothing changes. */
    public JsonBuilder addNoSession() {
        return this;
    }

    public JsonBuilder bus(CustomerDataBus bus) {
        this.bus = bus;
        return this;
    }

    public JSONObject build() {
        return build(null);
    }

    /**
     * The caller's body with the parts asked for added; keys the body already holds stay.
     */
    public JSONObject build(JSONObject req) {
        JSONObject json = req == null ? new JSONObject() : req;
        CustomerDataBus bus = this.bus != null ? this.bus : BaseData.getBus();
        if (bus != null) {
            putIfAbsent(json, "orderId", bus.orderId);
            putIfAbsent(json, "platformId", bus.orderPlatformId);
            putIfAbsent(json, "appPlatformId", bus.appPlatformId);
        }
        if (addBizType) {
            String type = bizType;
            if (TextUtils.isEmpty(type) && CoreData.biz != null) {
                type = CoreData.biz.getEpayNetReqVal(false);
            }
            putIfAbsent(json, "bizType", type);
        }
        if (singleAccount != null) {
            putIfAbsent(json, "isSingleAccount", singleAccount);
        }
        return json;
    }

    private static void putIfAbsent(JSONObject json, String key, Object value) {
        if (value != null && !json.has(key)) {
            LogicUtil.jsonPut(json, key, value);
        }
    }
}
