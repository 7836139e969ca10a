package com.netease.cloudmusic.reactnative.service;

import java.util.Map;

/**
 * Extra data attached to the app's performance monitor, per page.
 */
public interface RNApmService extends RNService {
    void addExtraMap(String oid, Map<String, String> extra);

    void removeExtraMap(String oid);
}
