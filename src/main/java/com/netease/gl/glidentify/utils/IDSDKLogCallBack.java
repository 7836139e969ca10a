package com.netease.gl.glidentify.utils;

import java.util.Map;

/**
 * Receives the identify flow's log records (a tag and its parameters) for the host app to report.
 */
public interface IDSDKLogCallBack {

    void onLog(String tag, Map<String, Object> params);
}
