package com.netease.urs;

/**
 * Holds the app id that the login server gave this installation.
 */
public interface AppIdManager {
    void clearAppId();
}
