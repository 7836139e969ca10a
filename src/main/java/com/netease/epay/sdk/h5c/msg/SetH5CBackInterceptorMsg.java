package com.netease.epay.sdk.h5c.msg;

import android.text.TextUtils;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks that the back key open the given URL instead of going back.
 */
public class SetH5CBackInterceptorMsg extends BaseMsg {
    public String url;

    public SetH5CBackInterceptorMsg(JSONObject json) {
        super(json);
        url = json.optString("url", null);
    }

    public boolean validate() {
        return !TextUtils.isEmpty(url);
    }
}
