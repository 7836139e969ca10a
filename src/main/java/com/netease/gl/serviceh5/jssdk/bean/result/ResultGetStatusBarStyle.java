package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultGetStatusBarStyle {

    public static final TypeToken<Result<ResultGetStatusBarStyle>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetStatusBarStyle>>() {
    };

    @SerializedName("style")
    public String style;

    public ResultGetStatusBarStyle(String style) {
        this.style = style;
    }
}
