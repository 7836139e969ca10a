package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultGetAppTheme {

    public static final TypeToken<Result<ResultGetAppTheme>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetAppTheme>>() {
    };

    @SerializedName("theme")
    public String theme;

    public ResultGetAppTheme(String theme) {
        this.theme = theme;
    }
}
