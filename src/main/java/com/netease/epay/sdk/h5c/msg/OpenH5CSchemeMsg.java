package com.netease.epay.sdk.h5c.msg;

import android.text.TextUtils;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks to open a URL in another app, and optionally to be called back.
 */
public class OpenH5CSchemeMsg extends BaseMsg {
    public String openURL;
    public String callback;

    public OpenH5CSchemeMsg(JSONObject json) {
        super(json);
        openURL = json.optString("openURL", null);
        callback = json.optString("callback", null);
    }

    public boolean validate() {
        return !TextUtils.isEmpty(openURL);
    }
}
