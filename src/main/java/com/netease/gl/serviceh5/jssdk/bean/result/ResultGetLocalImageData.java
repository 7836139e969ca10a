package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultGetLocalImageData {
    public static final TypeToken<Result<ResultGetLocalImageData>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetLocalImageData>>() {
    };

    public String localData;

    public ResultGetLocalImageData() {
    }

    public ResultGetLocalImageData(String localData) {
        this.localData = localData;
    }
}
