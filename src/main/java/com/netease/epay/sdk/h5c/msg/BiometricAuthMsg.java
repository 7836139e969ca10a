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
    /** The page's callback that each failed scan is reported to, if any. */
    public String internalCallback;

    public BiometricAuthMsg(JSONObject json) {
        super(json);
        type = json.optString("type", null);
        accountId = json.optString("accountId", null);
        openScene = json.optString("openScene", null);
        h5cScene = json.optString("h5cScene", null);
        internalCallback = json.optString("internalCallback", null);
    }

    public boolean validate() {
        return !TextUtils.isEmpty(type);
    }
}
