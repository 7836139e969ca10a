package com.netease.cloudmusic.reactnative.service;

/**
 * The level of a monitor log entry.
 */
public enum MonitorLevel {
    INFO,
    WARN,
    ERROR
}
