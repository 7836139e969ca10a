package com.netease.epay.sdk.h5c.msg;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * The base request of the H5C container: the account it is made for.
 */
public class H5CBaseMsg extends BaseMsg {
    public String accountId;

    public H5CBaseMsg(JSONObject json) {
        super(json);
        accountId = json.optString("accountId", null);
    }
}
