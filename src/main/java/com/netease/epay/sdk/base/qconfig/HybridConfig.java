package com.netease.epay.sdk.base.qconfig;

import org.json.JSONObject;

/**
 * The bridge settings that ConfigQuery holds: the bridge script (V3) that pages get injected.
 */
public class HybridConfig implements IConfigFromJson {
    public static final String CONFIG_KEY = "NEP_Hybrid_Config";

    private String v3JsBridge;

    public static HybridConfig query() {
        return (HybridConfig) ConfigQuery.getInstance().queryCfg(CONFIG_KEY, new HybridConfig());
    }

    public String getV3JsBridge() {
        return v3JsBridge;
    }

    @Override
    public IConfigFromJson json(JSONObject jsonObject) {
        if (jsonObject != null) {
            v3JsBridge = jsonObject.optString("v3JsBridge", null);
        }
        return this;
    }
}
