package com.netease.gl.servicelog.interfaces;

/**
 * The event logger's names as some callers use them.
 */
public interface ServiceLogger {
    /**
     * The parameters of one tracked event; the same builder as {@link IEventTracker.MapBuilder}.
     */
    class LogEventBuilder extends IEventTracker.MapBuilder {
    }
}
