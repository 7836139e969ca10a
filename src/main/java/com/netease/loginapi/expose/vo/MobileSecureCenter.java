package com.netease.loginapi.expose.vo;

import com.netease.loginapi.expose.Reserved;

/**
 * The address of the account's security centre page.
 */
public class MobileSecureCenter implements Reserved {
    private final String url;

    public MobileSecureCenter(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
