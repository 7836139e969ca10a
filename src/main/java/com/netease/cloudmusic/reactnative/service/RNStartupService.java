package com.netease.cloudmusic.reactnative.service;

import com.netease.cloudmusic.reactnative.lcp.IStartUpDelegate;

/**
 * Start-up tracing of RN pages: one delegate per load session, and the LCP thresholds.
 */
public interface RNStartupService extends RNService {
    double getAreaCoverRate();

    long collectorTimeoutTime();

    IStartUpDelegate get(String sessionId);

    IStartUpDelegate create(String moduleName, String sessionId);

    void remove(String sessionId);
}
