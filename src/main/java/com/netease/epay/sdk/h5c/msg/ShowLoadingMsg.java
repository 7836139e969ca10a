package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks for the loading view, shown after the given delay in milliseconds.
 */
public class ShowLoadingMsg extends BaseMsg {
    public long timeout;

    public ShowLoadingMsg(JSONObject json) {
        super(json);
        timeout = json.optLong("timeout");
    }
}
