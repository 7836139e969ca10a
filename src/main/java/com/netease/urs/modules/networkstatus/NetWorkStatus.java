package com.netease.urs.modules.networkstatus;

/**
 * The device's network connection as the SDK sees it.
 */
public enum NetWorkStatus {
    NONE,
    WIFI,
    MOBILE,
    OTHER
}
