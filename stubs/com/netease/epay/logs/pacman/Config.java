/*
 * Stand-in for the PacMan log batching SDK (com.netease.epay.logs.pacman), which no registry
 * serves: the settings of its batching.
 */
package com.netease.epay.logs.pacman;

public abstract class Config {
    /** How many entries one upload takes at most. */
    public abstract int batchSize();

    /** How often queued entries are uploaded, in milliseconds. */
    public abstract long executeInterval();

    public abstract void handleException(Exception e);

    /** How many characters may wait in the queue of one action; the oldest go first beyond it. */
    public abstract long maxSize();
}
