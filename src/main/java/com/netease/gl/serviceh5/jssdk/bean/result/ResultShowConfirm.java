package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultShowConfirm {

    public static final TypeToken<Result<ResultShowConfirm>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultShowConfirm>>() {
    };

    @SerializedName("actionType")
    public String actionType;
}
