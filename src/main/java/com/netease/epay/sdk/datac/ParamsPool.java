package com.netease.epay.sdk.datac;

/**
 * The settings of the SDK's error reports: the host's app id and the report server.
 */
public final class ParamsPool {
    /** Hosts whose package starts with this are the SDK's own test apps: their reports are only logged. */
    public static final String TEST_APP_ID = "com.netease.epay.sdk";

    public static String appID;
    /** The report server; null keeps the default. */
    public static String sentryURL;

    private ParamsPool() {
    }
}
