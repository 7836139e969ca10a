/*
 * Wraps the key-value map from an Alipay certification call, keeping its status string and turning
 * it into an integer code and a message. The constructor reads only the status, and certifyId
 * stays null until setCertifyId is called. getResultStatusMsg relies on getResultStatusCode, so
 * both use the same parsed value.
 */
package com.netease.gl.servicewallet.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.Map;

public class AlipayCertifyResult {
    public static final int CODE_SUCCESS = 9000;
    public static final int CODE_SYSTEM_ERROR = 4000;
    public static final int CODE_USER_CANCEL = 6001;
    public static final int CODE_NET_ERROR = 6002;
    public static final int CODE_BUSINESS_ERROR = 6003;
    public static ChangeQuickRedirect changeQuickRedirect;

    private String certifyId;
    private String resultStatus;

    public AlipayCertifyResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            // A null map leaves resultStatus null, which getResultStatusCode later turns into code
            // 0.
            resultStatus = rawResult.get(Util.d(""));
        }
    }

    public String getCertifyId() {
        return certifyId;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public int getResultStatusCode() {
        // Robust hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125462,
                new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            // A null or non-numeric status such as "abc" throws here, so the trace is printed and
            // 0 is returned.
            return Integer.parseInt(resultStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getResultStatusMsg() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125463,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Codes with no case here fall through to default, including CODE_SYSTEM_ERROR (4000) and
        // the parse-failure value 0.
        switch (getResultStatusCode()) {
            case CODE_SUCCESS: {
                return Util.d("");
            }
            case CODE_USER_CANCEL: {
                return Util.d("");
            }
            case CODE_NET_ERROR: {
                return Util.d("");
            }
            case CODE_BUSINESS_ERROR: {
                return Util.d("");
            }
            default:
                return Util.d("");
        }
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
