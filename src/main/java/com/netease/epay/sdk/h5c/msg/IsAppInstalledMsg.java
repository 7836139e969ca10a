package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks whether an app (by package name) is installed.
 */
public class IsAppInstalledMsg extends BaseMsg {
    public String appId;

    public IsAppInstalledMsg(JSONObject json) {
        super(json);
        appId = json.optString("appId", null);
    }

    public String getAppId() {
        return appId;
    }
}
