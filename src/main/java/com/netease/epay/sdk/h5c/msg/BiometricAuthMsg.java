package com.netease.epay.sdk.h5c.msg;

import android.text.TextUtils;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks to open, verify, close or drop the fingerprint payment of an account.
 */
public class BiometricAuthMsg extends BaseMsg {
    public String type;
    public String accountId;
    public String openScene;
    public String h5cScene;

    public BiometricAuthMsg(JSONObject json) {
        super(json);
        type = json.optString("type", null);
        accountId = json.optString("accountId", null);
        openScene = json.optString("openScene", null);
        h5cScene = json.optString("h5cScene", null);
    }

    public boolean validate() {
        return !TextUtils.isEmpty(type);
    }
}
