package com.netease.nepaggregate.sdk.open;

/** Told the device pay (a phone maker's pay under UnionPay) that the device offers, or why none. */
public interface QuerySEPayInfoCallback {
    void onError(String seName, String seType, String errorCode, String errorDesc);
}
