package com.netease.gl.servicegamecenter.event;

/**
 * Posted when the user cleared the app's cache.
 */
public class ClearCacheEvent {
}
