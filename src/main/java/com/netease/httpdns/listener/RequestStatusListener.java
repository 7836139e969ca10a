package com.netease.httpdns.listener;

import java.util.List;
import java.util.Map;

public interface RequestStatusListener {
    void requestFailed(String url, int code, String message);

    void requestSuccess(String url, String domains, int code, String response, Map<String, List<String>> result);
}
