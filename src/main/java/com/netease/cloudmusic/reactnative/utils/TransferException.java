package com.netease.cloudmusic.reactnative.utils;

/**
 * A transfer that stopped; code 1: stopped on request (QuitGuard).
 */
public class TransferException extends Exception {
    private final int code;

    public TransferException(int code) {
        super("transfer stopped, code " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
