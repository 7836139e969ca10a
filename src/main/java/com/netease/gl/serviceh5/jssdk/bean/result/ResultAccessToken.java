package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

/** The grant a page asked for: an access token, or an auth code to trade for one, and when it expires. */
public class ResultAccessToken {

    public static final TypeToken<Result<ResultAccessToken>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultAccessToken>>() {
    };

    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("authCodeType")
    public String authCodeType;
    @SerializedName("code")
    public String code;
    @SerializedName("expiresAt")
    public long expiresAt;

    public ResultAccessToken(String accessToken, String authCodeType, String code, long expiresAt) {
        this.accessToken = accessToken;
        this.authCodeType = authCodeType;
        this.code = code;
        this.expiresAt = expiresAt;
    }
}
