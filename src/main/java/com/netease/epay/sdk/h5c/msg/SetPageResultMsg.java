package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page hands the result the screen returns to the one that opened it.
 */
public class SetPageResultMsg extends BaseMsg {
    public String data;

    public SetPageResultMsg(JSONObject json) {
        super(json);
        data = json.optString("data", null);
    }

    public String getData() {
        return data;
    }
}
