package com.netease.gl.servicenet.proto.exception;

/**
 * A request that was answered with a code other than success, thrown into an Rx stream with that code and
 * the server's message.
 */
public class CommonProtoException extends RuntimeException {
    public final int code;
    public final String msg;

    public CommonProtoException(int code, String msg) {
        super(code + " " + msg);
        this.code = code;
        this.msg = msg;
    }

}
