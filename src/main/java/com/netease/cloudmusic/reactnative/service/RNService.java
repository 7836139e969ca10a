package com.netease.cloudmusic.reactnative.service;

/**
 * A service that the RN host takes from the app, registered in RNServiceCenter by its interface.
 */
public interface RNService {
}
