package com.netease.gl.servicelog.constant;

/**
 * A card of a scrolling list that reports its own exposure: once when it comes into view, then the span of
 * time it stayed visible.
 */
public interface ILogCircle {
    void exposure_pre();

    void log_consume(long startTime, long endTime);
}
