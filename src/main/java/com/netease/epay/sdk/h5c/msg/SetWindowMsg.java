package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page sets its status bar: its style ("light" or dark) and background colour.
 */
public class SetWindowMsg extends BaseMsg {
    public String statusBarStyle;
    public String backgroundColor;

    public SetWindowMsg(JSONObject json) {
        super(json);
        statusBarStyle = json.optString("statusBarStyle", null);
        backgroundColor = json.optString("backgroundColor", null);
    }
}
