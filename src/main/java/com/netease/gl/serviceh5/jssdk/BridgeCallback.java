package com.netease.gl.serviceh5.jssdk;

/** The answer of a native page that a bridge call opened. */
public interface BridgeCallback {

    void error(int code, String message, String data);

    void success(Object data);
}
