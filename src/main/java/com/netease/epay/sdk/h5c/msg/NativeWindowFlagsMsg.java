package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page sets window flags: forbidScreenCapture "Y" keeps the screen from being captured.
 */
public class NativeWindowFlagsMsg extends BaseMsg {
    public String forbidScreenCapture;

    public NativeWindowFlagsMsg(JSONObject json) {
        super(json);
        forbidScreenCapture = json.optString("forbidScreenCapture", null);
    }
}
