package com.netease.nepaggregate.sdk.wxpay;

import android.content.Intent;

/** A pay policy that takes the pay app's answer as the intent that came back to the host's entry screen. */
public interface PayResponseHandler {
    void handlePayResponse(Intent data);
}
