package com.netease.cloudmusic.reactnative.utils;

/**
 * Asked during a long transfer whether it should stop.
 */
public interface QuitGuard {
    boolean isQuit();
}
