package com.netease.epay.brick.ocrkit;

import android.content.Context;

/**
 * The pay side's request that counts a recognition for billing; the scan screen's launcher names
 * its class, which needs a public no-argument constructor.
 */
public interface IBizNetCaller {
    void billCount(Context context, String requestId, String bizType);
}
