package com.netease.permission;

/**
 * The answer to a request, one permission at a time.
 */
public interface MultiResultCall {

    void multiGranted(String permission);

    void multiDenied(String permission, boolean permanent);
}
