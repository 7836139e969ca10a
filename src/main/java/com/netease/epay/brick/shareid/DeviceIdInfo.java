package com.netease.epay.brick.shareid;

import java.util.List;

/**
 * The device ids found in the shared stores, newest first, and a bitmask of which stores held a
 * copy.
 */
public class DeviceIdInfo {
    public final List<String> deviceId;
    public final int caseInfo;

    public DeviceIdInfo(List<String> deviceId, int caseInfo) {
        this.deviceId = deviceId;
        this.caseInfo = caseInfo;
    }
}
