package com.netease.gl.servicenet.proto.result;

/**
 * A request that did not reach a readable answer: the network, a timeout, an HTTP status other than 200,
 * or a body that is no JSON object.
 */
public final class GLCommError extends Exception {
    public enum Reason {
        unspecific, network, timeout, http, json
    }

    private final Reason reason;
    private final int httpCode;
    private final Throwable throwable;

    public GLCommError() {
        this(Reason.unspecific, 0, null);
    }

    private GLCommError(Reason reason, int httpCode, Throwable throwable) {
        super(throwable);
        this.reason = reason;
        this.httpCode = httpCode;
        this.throwable = throwable;
    }

    public static GLCommError unspecific() {
        return new GLCommError(Reason.unspecific, 0, null);
    }

    public static GLCommError unspecific(Throwable t) {
        return new GLCommError(Reason.unspecific, 0, t);
    }

    public static GLCommError network(Throwable t) {
        return new GLCommError(Reason.network, 0, t);
    }

    public static GLCommError timeout(Throwable t) {
        return new GLCommError(Reason.timeout, 0, t);
    }

    public static GLCommError http_not_ok(int code) {
        return new GLCommError(Reason.http, code, null);
    }

    public static GLCommError json_malformed(Throwable t) {
        return new GLCommError(Reason.json, 0, t);
    }

    public static GLCommError json_root_not_object() {
        return new GLCommError(Reason.json, 0, null);
    }

    public Reason getReason() {
        return reason;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return reason + (reason == Reason.http ? " " + httpCode : "") + (throwable != null ? ": " + throwable : "");
    }
}
