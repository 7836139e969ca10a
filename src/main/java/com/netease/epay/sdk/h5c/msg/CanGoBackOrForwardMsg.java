package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks whether its web view can go the given steps back (negative) or forward.
 */
public class CanGoBackOrForwardMsg extends BaseMsg {
    public int steps;

    public CanGoBackOrForwardMsg(JSONObject json) {
        super(json);
        steps = json.optInt("steps");
    }
}
