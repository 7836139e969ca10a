// Stand-in for Alipay's identity verification SDK (com.alipay.mobile.android.verify.sdk), which no registry
// serves. Verification runs in Alipay's app and server, which this build can't reach, so it is never passed:
// each request is answered at once with resultStatus 4000 (system error).
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public final class ServiceFactory {
    private ServiceFactory() {
    }

    public static void init(Context context) {
    }

    public static Builder create(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public IService build() {
            return (params, showLoading, callback) -> {
                Map<String, String> response = new HashMap<>();
                response.put("resultStatus", "4000");
                if (callback != null) {
                    callback.onResponse(response);
                }
            };
        }
    }
}
