package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks for a device permission (type names it; permissionOpenWarming is the text shown when it was refused).
 */
public class ApplyAuthMsg extends BaseMsg {
    public String type;
    public String permissionOpenWarming;

    public ApplyAuthMsg(JSONObject json) {
        super(json);
        type = json.optString("type", null);
        permissionOpenWarming = json.optString("permissionOpenWarming", null);
    }
}
