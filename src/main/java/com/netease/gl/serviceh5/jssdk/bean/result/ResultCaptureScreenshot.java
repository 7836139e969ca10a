package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultCaptureScreenshot {
    public static final TypeToken<Result<ResultCaptureScreenshot>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultCaptureScreenshot>>() {
    };

    public String localId;

    public ResultCaptureScreenshot() {
    }

    public ResultCaptureScreenshot(String localId) {
        this.localId = localId;
    }
}
