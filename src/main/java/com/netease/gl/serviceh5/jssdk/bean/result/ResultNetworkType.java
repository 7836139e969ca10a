package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultNetworkType {

    public static final TypeToken<Result<ResultNetworkType>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultNetworkType>>() {
    };

    @SerializedName("networkType")
    public int networkType;

    public ResultNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
