package com.netease.gl.servicenet.proto.result;

import com.google.gson.JsonObject;

/**
 * The outcome of a request as a repository hands it on (in an ApiResult): the server's code and message,
 * or the error that kept the answer from arriving. It reads a response the way {@link GLProtoResult} does.
 */
public class NetResult {
    public static final int CODE_SUCCESS = GLProtoResult.CODE_SUCCESS;
    public static final int CODE_NETWORK = GLProtoResult.CODE_NETWORK;
    public static final int CODE_TIMEOUT = GLProtoResult.CODE_TIMEOUT;
    public static final int CODE_UNKNOWN = GLProtoResult.CODE_UNKNOWN;

    public static final NetResult SUCCESS = new NetResult(CODE_SUCCESS, "");
    public static final NetResult UNKNOWN = new NetResult(CODE_UNKNOWN, "");

    private final int code;
    private final String message;
    private final GLCommError commError;

    public NetResult(int code, String message) {
        this.code = code;
        this.message = message;
        this.commError = null;
    }

    public NetResult(JsonObject json) {
        this(new GLProtoResult(json));
    }

    public NetResult(GLCommError e) {
        this(new GLProtoResult(e));
    }

    public NetResult(GLProtoResult result) {
        this.code = result.getCode();
        this.message = result.getMessage();
        this.commError = result.getCommError();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public GLCommError getCommError() {
        return commError;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isNerWorkFail() {
        return commError != null && commError.getReason() == GLCommError.Reason.network;
    }

    public boolean isNetWorkTimeOut() {
        return commError != null && commError.getReason() == GLCommError.Reason.timeout;
    }

    public boolean isHttpNotOK() {
        return commError != null && commError.getReason() == GLCommError.Reason.http;
    }

    @Override
    public String toString() {
        return commError != null ? commError.toString() : code + " " + message;
    }
}
