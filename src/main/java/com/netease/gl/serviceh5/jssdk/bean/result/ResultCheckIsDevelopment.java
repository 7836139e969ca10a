package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultCheckIsDevelopment {

    public static final TypeToken<Result<ResultCheckIsDevelopment>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultCheckIsDevelopment>>() {
    };

    @SerializedName("isDevelopment")
    public boolean isDevelopment;

    public ResultCheckIsDevelopment(boolean isDevelopment) {
        this.isDevelopment = isDevelopment;
    }
}
