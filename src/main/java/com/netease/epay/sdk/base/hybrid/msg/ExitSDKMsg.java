package com.netease.epay.sdk.base.hybrid.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * The page's request to leave the SDK, with the result to hand to the caller.
 */
public class ExitSDKMsg extends BaseMsg {
    public boolean success;
    public String code;
    public String message;

    public ExitSDKMsg(JSONObject json) {
        super(json);
        success = json.optBoolean("isSuccess");
        code = json.optString("code");
        message = json.optString("msg");
    }

    public boolean isSuccess() {
        return success;
    }
}
