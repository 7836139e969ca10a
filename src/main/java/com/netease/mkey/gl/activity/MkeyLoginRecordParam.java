package com.netease.mkey.gl.activity;

import com.netease.gl.glbase.log.page.param.Param;
import com.netease.xcrash.Util;

/**
 * The page parameters the login-records page logs: the game and whether accounts are shown in
 * plain text ("1") or masked ("0").
 */
public class MkeyLoginRecordParam extends Param {
    private String appKey;
    private String accountPlaintext;

    public MkeyLoginRecordParam() {
        super(Util.d(""));
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAccountPlaintext() {
        return accountPlaintext;
    }

    public void setAccountPlaintext(String accountPlaintext) {
        this.accountPlaintext = accountPlaintext;
    }
}
