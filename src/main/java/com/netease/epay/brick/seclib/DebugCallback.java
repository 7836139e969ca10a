package com.netease.epay.brick.seclib;

/**
 * Hears the findings of the debug monitor.
 */
public interface DebugCallback {
    void onMessage(EnvInfo envInfo);
}
