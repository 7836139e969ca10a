package com.elrozo.virtual.client.core;

/**
 * Callback receiving launch trace events.
 */
public interface LaunchTraceCallback {

    /**
     * A launch trace event has occurred.
     *
     * @param event Current launch event.
     */
    void onLaunchTrace(LaunchTraceEvent event);
}
