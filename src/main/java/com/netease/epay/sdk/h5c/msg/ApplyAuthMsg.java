package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks for a device permission (type names it).
 */
public class ApplyAuthMsg extends BaseMsg {
    public String type;

    public ApplyAuthMsg(JSONObject json) {
        super(json);
        type = json.optString("type", null);
    }
}
