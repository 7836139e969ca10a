package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultDownloadImage {
    public static final TypeToken<Result<ResultDownloadImage>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultDownloadImage>>() {
    };

    public String localId;

    public ResultDownloadImage() {
    }

    public ResultDownloadImage(String localId) {
        this.localId = localId;
    }
}
