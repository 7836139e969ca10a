package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks to scan a bank card; the number goes to its callback.
 */
public class OpenOCRMsg extends BaseMsg {
    public String callback;

    public OpenOCRMsg(JSONObject json) {
        super(json);
        callback = json.optString("callback", null);
    }
}
