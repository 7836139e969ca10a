package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks whether a bridge command is supported.
 */
public class CanIUseMsg extends BaseMsg {
    public String feature;

    public CanIUseMsg(JSONObject json) {
        super(json);
        feature = json.optString("feature", null);
    }
}
