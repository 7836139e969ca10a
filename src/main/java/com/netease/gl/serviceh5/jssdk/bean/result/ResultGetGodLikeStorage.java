package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultGetGodLikeStorage {
    public static final TypeToken<Result<ResultGetGodLikeStorage>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetGodLikeStorage>>() {
    };

    public String value;

    public ResultGetGodLikeStorage() {
    }

    public ResultGetGodLikeStorage(String value) {
        this.value = value;
    }
}
