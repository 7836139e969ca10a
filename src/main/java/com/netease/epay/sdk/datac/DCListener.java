package com.netease.epay.sdk.datac;

import com.netease.epay.sdk.base.datacoll.DataPoint;

/**
 * Told of each event the SDK collects, before it is queued for sending.
 */
public interface DCListener {
    void dc(DataPoint dataPoint);
}
