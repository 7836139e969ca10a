// Stand-in for Alipay's identity verification SDK (com.alipay.mobile.android.verify.sdk), which no registry
// serves: starts a verification with the given parameters.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface IService {
    void startService(Map<String, Object> params, boolean showLoading, ICallback callback);
}
