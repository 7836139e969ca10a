/*
 * Result object for a payment that copies three entries out of a string map by exact key match.
 * Unknown keys are ignored, and a missing key or a null map leaves the matching field null.
 */
package com.netease.gl.service.cg.pay;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.Map;

public class PayResult {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map gives an object whose three getters all return null.
        if (rawResult == null) {
            return;
        }

        // If two keys matched the same field, the later one in iteration order would win; with a
        // plain map each key appears once.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, Util.d(""))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, Util.d(""))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, Util.d(""))) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93909, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Concatenates labels with status, memo and result in that order; null fields print as
        // "null".
        return Util.d("") + resultStatus + Util.d("") + memo
                + Util.d("") + result + Util.d("");
    }

    public String getResultStatus() {
        return resultStatus;
    }


    public String getMemo() {
        return memo;
    }


    public String getResult() {
        return result;
    }

}
