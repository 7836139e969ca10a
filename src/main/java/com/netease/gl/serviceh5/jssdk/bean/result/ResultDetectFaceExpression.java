package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultDetectFaceExpression {
    public static final TypeToken<Result<ResultDetectFaceExpression>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultDetectFaceExpression>>() {
    };

    public JsonObject result;

    public ResultDetectFaceExpression() {
    }

    public ResultDetectFaceExpression(JsonObject result) {
        this.result = result;
    }
}
