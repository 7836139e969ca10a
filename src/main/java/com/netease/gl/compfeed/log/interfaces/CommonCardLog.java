package com.netease.gl.compfeed.log.interfaces;

/** A list item that logs its own exposure and how long it stayed on screen. */
public interface CommonCardLog {

    /** Whether the item counts as shown now (visible and holding data). */
    boolean isVailLogUnit();

    void logExposure();

    void logConsume(long time);
}
