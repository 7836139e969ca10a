package com.netease.nepaggregate.sdk.unionpay;

import android.content.Context;

import com.netease.nepaggregate.sdk.open.QuerySEPayInfoCallback;

/**
 * Stand-in for the UnionPay device-pay query (the phone maker's pay SDK is not in the build): every
 * device answers that it offers no device pay.
 */
public final class SEPayInfoQuery {

    private SEPayInfoQuery() {
    }

    public static void query(Context context, QuerySEPayInfoCallback callback) {
        if (callback != null) {
            callback.onError(null, null, "SE_NOT_SUPPORTED", "no device pay on this device");
        }
    }
}
