package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page sets its title bar: shown or not, its back and close buttons and its title.
 */
public class H5cWebViewOptionMsg extends BaseMsg {
    public boolean visible;
    public boolean showBack;
    public boolean showClose;
    public String title;

    public H5cWebViewOptionMsg(JSONObject json) {
        super(json);
        visible = json.optBoolean("visible", true);
        showBack = json.optBoolean("showBack", true);
        showClose = json.optBoolean("showClose", false);
        title = json.optString("title", null);
    }
}
