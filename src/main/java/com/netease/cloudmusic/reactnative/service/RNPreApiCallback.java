package com.netease.cloudmusic.reactnative.service;

/**
 * Receives a preloaded API result (null when there is none).
 */
public interface RNPreApiCallback {
    void onApiResult(RNPreAiResult result);
}
