package com.netease.cloudmusic.core.jsbridge.handler;

/**
 * A handler that also receives the events dispatched by name.
 */
public interface EventReceiver {
    void onEvent(String event, String params);
}
