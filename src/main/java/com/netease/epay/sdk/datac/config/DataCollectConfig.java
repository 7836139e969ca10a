package com.netease.epay.sdk.datac.config;

import com.netease.epay.sdk.base.qconfig.IConfigFromJson;

import org.json.JSONObject;

/**
 * Whether the page-event collection (loghub) is on; off until the configuration says so.
 */
public class DataCollectConfig implements IConfigFromJson {
    public boolean loghubEnable;

    @Override
    public IConfigFromJson json(JSONObject jsonObject) {
        if (jsonObject != null) {
            loghubEnable = jsonObject.optBoolean("loghubEnable", false);
        }
        return this;
    }
}
