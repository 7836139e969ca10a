package com.netease.urs;

/**
 * Holds the app id that the login server gave this installation.
 */
public interface AppIdManager {
    void clearAppId();

    /** Reads the stored app id into memory. */
    void loadAppId();
}
