package com.netease.gl.servicelog.constant;

/**
 * A card of a scrolling list that reports its own exposure: once when it comes into view, then the span of
 * time it stayed visible.
 */
public interface ILogCircle {
    void exposure_pre();

    void log_consume(long startTime, long endTime);

    /** Whether this card reports at all (its data carries a log unit). */
    boolean isVailLogUnit();

    /** The module information reported with the card's exposure. */
    String getModuleInfo();
}
