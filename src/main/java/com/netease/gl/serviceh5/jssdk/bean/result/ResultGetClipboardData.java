package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultGetClipboardData {

    public static final TypeToken<Result<ResultGetClipboardData>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetClipboardData>>() {
    };

    @SerializedName("data")
    public String data;

    public ResultGetClipboardData(String data) {
        this.data = data;
    }
}
