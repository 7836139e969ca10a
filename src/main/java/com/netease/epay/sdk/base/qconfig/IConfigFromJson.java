package com.netease.epay.sdk.base.qconfig;

import org.json.JSONObject;

/**
 * A config that fills itself from the JSON value that ConfigQuery holds under its key.
 */
public interface IConfigFromJson {
    IConfigFromJson json(JSONObject jsonObject);
}
