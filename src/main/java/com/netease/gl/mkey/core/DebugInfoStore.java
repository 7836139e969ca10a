package com.netease.gl.mkey.core;

/**
 * The server's debug switches as the last server-time call (EkeyApi.getServerTimestamp) gave them:
 * whether failures are reported with debug info, and whether that call has succeeded yet.
 */
public class DebugInfoStore {

    public static volatile boolean needDebug = false;

    public static volatile boolean gotServerConfig = false;

    private DebugInfoStore() {
    }
}
