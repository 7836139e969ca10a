package com.netease.epay.sdk.datac;

import com.netease.epay.sdk.base.datacoll.DataPointWrapper;

/**
 * The data point the SDK's own modules build: the common attributes of DataPointWrapper (channel,
 * account, order, session, SDK version) with the event's own set by the caller.
 */
public class SdkDataPointWrapper extends DataPointWrapper {
    @SuppressWarnings("deprecation")
    public SdkDataPointWrapper() {
        super();
    }
}
