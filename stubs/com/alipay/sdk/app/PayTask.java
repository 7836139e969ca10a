// Stand-in for the Alipay payment SDK (com.alipay.sdk.app), which no registry serves. Payment runs in
// Alipay's app and server, which this build can't reach, so every payment answers unpaid: resultStatus
// 4000 (order payment failed), with a memo that says why.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static final String STATUS_FAILED = "4000";
    static final String MEMO = "Alipay is not available in this build";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** The result as "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + STATUS_FAILED + "};memo={" + MEMO + "};result={}";
    }

    /** The result as a map with the keys resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_FAILED);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }
}
