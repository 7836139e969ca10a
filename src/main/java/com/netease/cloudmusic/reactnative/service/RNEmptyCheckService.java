package com.netease.cloudmusic.reactnative.service;

/**
 * How the empty-screen check runs.
 */
public interface RNEmptyCheckService extends RNService {
    boolean enableCheckEmptyScreen();

    long checkScreenDuration();

    float emptyScreenPercent();

    String blackListStr();

    IRNEmptyImageUploader getEmptyImageUploader();
}
