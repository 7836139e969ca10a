package com.netease.epay.lib.sentry;

/**
 * The outcome of one send: success, or an error code (an HTTP status, or a negative code of the
 * client's own).
 */
public final class TransportResult {
    private final boolean success;
    private final int code;

    private TransportResult(boolean success, int code) {
        this.success = success;
        this.code = code;
    }

    public static TransportResult success() {
        return new TransportResult(true, 200);
    }

    public static TransportResult error(int code) {
        return new TransportResult(false, code);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return success ? "success" : "error(" + code + ")";
    }
}
