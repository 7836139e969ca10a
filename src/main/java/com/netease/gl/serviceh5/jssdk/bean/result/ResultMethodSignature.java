package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultMethodSignature {

    public static final TypeToken<Result<ResultMethodSignature>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultMethodSignature>>() {
    };

    @SerializedName("url")
    public String url;
}
