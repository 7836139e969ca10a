package com.netease.epay.sdk.base.qconfig;

import org.json.JSONObject;

/**
 * The SDK's own dynamic settings ("epaysdk_aos_configs_json"), as the configuration service
 * last gave them.
 */
public class SdkDmConfigs implements IConfigFromJson {
    public JSONObject configs;

    @Override
    public IConfigFromJson json(JSONObject jsonObject) {
        configs = jsonObject;
        return this;
    }
}
