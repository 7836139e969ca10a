package com.netease.epay.sdk.base.network.security;

import java.io.IOException;

/**
 * A failure of the secure channel, with the SDK's error code (FC0011).
 */
public class SecurityChannelException extends IOException {
    private final String code;

    public SecurityChannelException(String code, String message) {
        super(code + ":" + message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
