// Stand-in for Alipay's identity verification SDK (com.alipay.mobile.android.verify.sdk), which no registry
// serves: told of the outcome of a verification as a map (resultStatus ...).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
