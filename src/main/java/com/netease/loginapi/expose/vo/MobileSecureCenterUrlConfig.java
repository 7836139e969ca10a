package com.netease.loginapi.expose.vo;

import com.netease.loginapi.expose.Reserved;

/**
 * Which module of the security centre to open, for the account of token.
 */
public class MobileSecureCenterUrlConfig implements Reserved {
    private final String module;
    private final String token;

    private MobileSecureCenterUrlConfig(String module, String token) {
        this.module = module;
        this.token = token;
    }

    public static MobileSecureCenterUrlConfig fromLoginModule(String module, String token) {
        return new MobileSecureCenterUrlConfig(module, token);
    }

    public String getModule() {
        return module;
    }

    public String getToken() {
        return token;
    }
}
