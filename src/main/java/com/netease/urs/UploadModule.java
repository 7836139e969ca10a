package com.netease.urs;

/**
 * Sends the SDK's collected events and logs.
 */
public interface UploadModule {
    void uploadImmediately();
}
