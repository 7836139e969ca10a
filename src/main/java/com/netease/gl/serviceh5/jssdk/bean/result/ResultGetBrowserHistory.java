package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultGetBrowserHistory {

    public static final TypeToken<Result<ResultGetBrowserHistory>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetBrowserHistory>>() {
    };

    @SerializedName("canGoBack")
    public boolean canGoBack;

    public ResultGetBrowserHistory(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }
}
