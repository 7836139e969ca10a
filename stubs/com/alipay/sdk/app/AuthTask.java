// Stand-in for the Alipay sign-in SDK (com.alipay.sdk.app), which no registry serves. Authorisation runs
// in Alipay's app and server, which this build can't reach, so it is never granted: resultStatus 4000
// and no auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** The result as a map with the keys resultStatus, memo and result. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", PayTask.STATUS_FAILED);
        result.put("memo", PayTask.MEMO);
        result.put("result", "");
        return result;
    }
}
