package com.netease.cloudmusic.reactnative.service;

/**
 * Builds a service on its first request from RNServiceCenter.
 */
public interface ServiceProvider {
    <T> T provide(Class<? extends RNService> clazz);
}
