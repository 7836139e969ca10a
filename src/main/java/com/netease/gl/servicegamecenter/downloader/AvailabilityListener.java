/*
 * Callback interface whose one method reports a boolean availability result.
 */
package com.netease.gl.servicegamecenter.downloader;

public interface AvailabilityListener {
    void onAuth(boolean available);
}
