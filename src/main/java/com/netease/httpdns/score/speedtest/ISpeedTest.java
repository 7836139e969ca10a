package com.netease.httpdns.score.speedtest;

public interface ISpeedTest {
    /**
     * @return the round trip in ms, or SpeedTestManager.OCCUR_ERROR
     */
    int speedTest(String ip);
}
