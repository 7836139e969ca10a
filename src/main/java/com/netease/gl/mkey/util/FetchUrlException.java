package com.netease.gl.mkey.util;

/**
 * A request of the key's HTTP client failed; the code tells how (Utils.translateFetchUrlException
 * turns it into a message).
 */
public class FetchUrlException extends Exception {
    private final int code;

    public FetchUrlException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
