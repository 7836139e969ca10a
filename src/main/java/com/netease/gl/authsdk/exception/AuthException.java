package com.netease.gl.authsdk.exception;

/**
 * An authorization request that cannot be made, with the error code that the caller is told.
 */
public class AuthException extends RuntimeException {

    private final int errorCode;

    public AuthException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
