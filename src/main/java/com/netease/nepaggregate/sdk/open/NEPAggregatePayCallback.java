package com.netease.nepaggregate.sdk.open;

/** Told how an aggregate payment (WeChat, UnionPay ...) ended. */
public interface NEPAggregatePayCallback {
    void onResult(NEPAggregatePayResult result);
}
