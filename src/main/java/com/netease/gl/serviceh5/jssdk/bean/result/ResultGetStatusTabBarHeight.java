package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultGetStatusTabBarHeight {

    public static final TypeToken<Result<ResultGetStatusTabBarHeight>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetStatusTabBarHeight>>() {
    };

    @SerializedName("statusBarHeight")
    public int statusBarHeight;

    @SerializedName("tabBarHeight")
    public int tabBarHeight;

    public ResultGetStatusTabBarHeight(int statusBarHeight, int tabBarHeight) {
        this.statusBarHeight = statusBarHeight;
        this.tabBarHeight = tabBarHeight;
    }
}
