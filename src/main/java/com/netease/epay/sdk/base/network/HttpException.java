package com.netease.epay.sdk.base.network;

/**
 * A request that got no usable HTTP answer (no response, or an error status).
 */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
