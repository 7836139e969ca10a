package com.netease.gl.serviceoauth.model;

import com.google.gson.annotations.SerializedName;

/**
 * 开放平台授权的结果：授权码或 access token；授权码类型为票据登录时，还有登录后跳转的地址
 */
public class OAuthResult {
    @SerializedName("authCodeType")
    public String authCodeType;
    @SerializedName("code")
    public String code;
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("expiresAt")
    public long expiresAt;
    @SerializedName("redirectUrl")
    public String redirectUrl;
    @SerializedName("loginErrorUrl")
    public String loginErrorUrl;
}
