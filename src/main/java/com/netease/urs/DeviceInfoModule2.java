package com.netease.urs;

import com.netease.urs.err.URSException;

/**
 * Gives the SDK's other modules the device's details (DeviceModule2).
 */
public interface DeviceInfoModule2 {
    DeviceInfo getDeviceInfo() throws URSException;

    /** The device id read by the last getDeviceInfo, or null before one. */
    String getDeviceIdFromCache();

    NetworkInfo getNetworkInfo();
}
