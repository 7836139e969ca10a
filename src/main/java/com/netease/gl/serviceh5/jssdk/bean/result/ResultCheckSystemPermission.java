package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultCheckSystemPermission {

    public static final TypeToken<Result<ResultCheckSystemPermission>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultCheckSystemPermission>>() {
    };

    @SerializedName("open")
    public boolean open;
}
