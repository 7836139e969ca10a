package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A bridge script reports an error of its own.
 */
public class HybridSentryMsg extends BaseMsg {
    public String errorMessage;
    public String version;

    public HybridSentryMsg(JSONObject json) {
        super(json);
        errorMessage = json.optString("errorMessage", null);
        version = json.optString("version", null);
    }
}
