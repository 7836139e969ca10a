package com.netease.epay.sdk.core;

import com.netease.epay.sdk.base.event.EpayEvent;

/** Told the result of a pay SDK call, once, when its flow ends. */
public interface EpayCallBack {
    void result(EpayEvent event);
}
