package com.netease.httpdns.score.speedtest;

/**
 * A way to measure the round trip to an IP; the manager tries them by priority, highest first.
 */
public abstract class BaseSpeedTest implements ISpeedTest {

    public abstract int getPriority();

    public abstract boolean isActive();
}
