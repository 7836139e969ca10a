package com.netease.epay.sdk.base.hybrid.common;

import org.json.JSONObject;

/**
 * The "msg" object of a bridge call; subclasses read their own keys from it.
 */
public class BaseMsg {
    protected final JSONObject json;

    public BaseMsg(JSONObject json) {
        this.json = json;
    }
}
