package com.netease.epay.sdk.base.speed;

import android.os.SystemClock;

/**
 * One API a measured page waits for: whether it is optional, and how long its request took (-1
 * until it has finished).
 */
public class PageApiInfo {
    private final String api;
    private final boolean opt;
    private long startTime = -1;
    private long costTime = -1;

    public PageApiInfo(String api, boolean opt) {
        this.api = api;
        this.opt = opt;
    }

    public String getApi() {
        return api;
    }

    public boolean isOpt() {
        return opt;
    }

    public long getCostTime() {
        return costTime;
    }

    public boolean isLoading() {
        return startTime >= 0 && costTime < 0;
    }

    public void markRequestStart() {
        startTime = SystemClock.elapsedRealtime();
        costTime = -1;
    }

    public void markRequestFinish() {
        if (startTime >= 0) {
            costTime = SystemClock.elapsedRealtime() - startTime;
        }
    }

    @Override
    public String toString() {
        return api + ":" + costTime;
    }
}
