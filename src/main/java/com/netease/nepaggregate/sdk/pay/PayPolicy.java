package com.netease.nepaggregate.sdk.pay;

import android.app.Activity;

import com.netease.nepaggregate.sdk.open.NEPAggregatePayCallback;

/** One pay channel of the aggregate pay: starts a payment from the server's pay data. */
public interface PayPolicy {
    void startPay(Activity activity, String payData, NEPAggregatePayCallback callback);
}
