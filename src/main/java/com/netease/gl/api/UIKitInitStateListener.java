package com.netease.gl.api;

/**
 * Told once the UI kit has finished its start.
 */
public interface UIKitInitStateListener {
    void onFinish();
}
