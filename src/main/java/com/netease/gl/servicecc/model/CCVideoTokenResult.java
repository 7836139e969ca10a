/*
 * Holds a token string and its expiredAt value, both set by the constructor.
 */
package com.netease.gl.servicecc.model;

public class CCVideoTokenResult {
    public String token;
    public String expiredAt;

    public CCVideoTokenResult(String token, String expiredAt) {
        this.token = token;
        this.expiredAt = expiredAt;
    }
}
