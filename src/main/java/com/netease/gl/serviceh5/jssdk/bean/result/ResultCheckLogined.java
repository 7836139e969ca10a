package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultCheckLogined {

    public static final TypeToken<Result<ResultCheckLogined>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultCheckLogined>>() {
    };

    @SerializedName("isLogined")
    public boolean isLogined;

    public ResultCheckLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }
}
