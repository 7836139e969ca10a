package com.netease.glav;

/**
 * Told when the engine's current effect run has finished.
 */
public interface UBoatFinishCallback {
    void onFinish();
}
