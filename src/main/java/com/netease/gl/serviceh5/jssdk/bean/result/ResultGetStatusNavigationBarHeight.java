package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultGetStatusNavigationBarHeight {

    public static final TypeToken<Result<ResultGetStatusNavigationBarHeight>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetStatusNavigationBarHeight>>() {
    };

    @SerializedName("statusBarHeight")
    public int statusBarHeight;

    @SerializedName("navigationBarHeight")
    public int navigationBarHeight;

    public ResultGetStatusNavigationBarHeight(int statusBarHeight, int navigationBarHeight) {
        this.statusBarHeight = statusBarHeight;
        this.navigationBarHeight = navigationBarHeight;
    }
}
