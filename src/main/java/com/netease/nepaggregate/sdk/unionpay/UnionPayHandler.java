package com.netease.nepaggregate.sdk.unionpay;

import android.content.Context;
import android.content.Intent;

/** A pay policy that runs in UnionPayActivity: it starts there and gets the UnionPay result back there. */
public interface UnionPayHandler {
    void start(Context activity);

    void handleResult(Intent data);
}
