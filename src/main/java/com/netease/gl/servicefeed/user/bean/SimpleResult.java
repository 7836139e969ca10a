/*
 * Carries a success flag and an optional error message as the outcome of an operation. netError()
 * builds a failed result whose message comes from Util.d, unless a Robust redirect returns its own
 * instance.
 */
package com.netease.gl.servicefeed.user.bean;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class SimpleResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isSuccess;

    @Nullable
    public String errorMsg;

    public SimpleResult(boolean isSuccess, @Nullable String errorMsg) {
        this.isSuccess = isSuccess;
        this.errorMsg = errorMsg;
    }

    public static SimpleResult netError() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94041, new Class[0], SimpleResult.class);
        if (result.isSupported) {
            return (SimpleResult) result.result;
        }
        // Each call returns a new instance with isSuccess false, so a caller that edits its fields
        // does not affect other callers.
        return new SimpleResult(false, Util.d(""));
    }
}
