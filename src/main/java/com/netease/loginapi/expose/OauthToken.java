package com.netease.loginapi.expose;

import com.netease.urs.model.OAuthToken;

/**
 * A third-party authorisation's answer as the product's callback gets it.
 */
public class OauthToken implements Reserved {
    private final String accessToken;
    private final String openId;

    public OauthToken(OAuthToken token) {
        this.accessToken = token.getAccessToken();
        this.openId = token.getOpenId();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
