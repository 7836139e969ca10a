package com.netease.epay.brick.seclib;

/**
 * How the debug monitor runs: the gap between checks in milliseconds, whether the process exits
 * once a debugger is found, whether it traces itself, the tracer-id threshold, and who hears the
 * findings.
 */
public class DebugMonitorConfig {

    public int timeGap;
    public boolean isExitIfDebugged;
    public boolean selfPtrace;
    public int traceIdThreshold;
    public DebugCallback callback;

    /** Checks once a second, reports only: no exit, no self trace, no threshold. */
    public static DebugMonitorConfig defaultConfig() {
        DebugMonitorConfig config = new DebugMonitorConfig();
        config.timeGap = 1000;
        config.isExitIfDebugged = false;
        config.selfPtrace = false;
        config.traceIdThreshold = 0;
        return config;
    }
}
