package com.netease.epay.brick.rcollect;

/**
 * Which checks RuntimeCollectManager runs, and who analyzes and handles what each one collects.
 */
public interface IConfig {
    boolean isJavaCrashEnable();

    IAnalyzer getJavaCrashAnalyzer();

    IDisposer getJavaCrashDisposer();

    boolean isBlockEnable();

    IAnalyzer getBlockAnalyzer();

    IDisposer getBlockDisposer();

    /**
     * How long, in milliseconds, the main thread may be busy with one message before it counts as
     * blocked.
     */
    long getBlockThreshold();
}
