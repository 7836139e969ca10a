/*
 * Carries the outcome of an operation as a success flag plus an optional message; netError builds
 * the failure case whose message comes from Util.d.
 */
package com.netease.gl.serviceuser.bean;

import androidx.annotation.Nullable;

import com.netease.xcrash.Util;

public class SimpleResult {
    public boolean isSuccess;
    @Nullable
    public String errorMsg;//若结果失败时有提示的话，请在这个字段返回

    public static SimpleResult netError(){
        return new SimpleResult(false, Util.d(""));
    }

    public SimpleResult(boolean isSuccess, @Nullable String errorMsg) {
        this.isSuccess = isSuccess;
        this.errorMsg = errorMsg;
    }
}
