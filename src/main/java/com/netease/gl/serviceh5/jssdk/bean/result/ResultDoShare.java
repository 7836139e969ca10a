package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

/** Whether the share that the page asked for went through. */
public class ResultDoShare {
    public static final TypeToken<Result<ResultDoShare>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultDoShare>>() {
    };

    @SerializedName("state")
    public boolean state;
}
