package com.netease.gl.serviceoauth.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/** The WeChat account bound to the user, if any. */
public class WeChatUserInfo {

    @SerializedName("openId")
    private String openId;

    @SerializedName("nickname")
    private String nickname;

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    /** True when a WeChat account is bound. */
    public boolean isValid() {
        return !TextUtils.isEmpty(openId);
    }
}
