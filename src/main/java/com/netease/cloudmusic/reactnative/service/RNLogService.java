package com.netease.cloudmusic.reactnative.service;

import java.util.Map;

/**
 * Where empty-screen and LCP reports of RN pages go.
 */
public interface RNLogService extends RNService {
    void onEmptyScreenInfo(String moduleName, String component, String bundleVersion, Map<String, Object> data);

    void onLcpInfo(String name, Map<String, Object> data);
}
