package com.netease.urs.model;

/**
 * A third-party sign-in's answer: the channel's access token (or code) and the account's id there.
 */
public class OAuthToken {
    private String accessToken;
    private String openId;

    public OAuthToken() {
    }

    public OAuthToken(String accessToken, String openId) {
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
