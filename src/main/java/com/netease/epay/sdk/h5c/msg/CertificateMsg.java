package com.netease.epay.sdk.h5c.msg;

import android.text.TextUtils;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

/**
 * A page asks to install, sign with, or uninstall the payment certificate.
 */
public class CertificateMsg extends BaseMsg {
    public String type;
    public String signData;

    public CertificateMsg(JSONObject json) {
        super(json);
        type = json.optString("type", null);
        signData = json.optString("signData", null);
    }

    public boolean validate() {
        return !TextUtils.isEmpty(type);
    }
}
