package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultCheckAppInstalled {

    public static final TypeToken<Result<ResultCheckAppInstalled>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultCheckAppInstalled>>() {
    };

    @SerializedName("isInstalled")
    public boolean isInstalled;

    public ResultCheckAppInstalled(boolean isInstalled) {
        this.isInstalled = isInstalled;
    }
}
