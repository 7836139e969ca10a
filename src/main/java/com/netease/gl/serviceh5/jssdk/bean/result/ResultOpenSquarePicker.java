package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultOpenSquarePicker {
    public static final TypeToken<Result<ResultOpenSquarePicker>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultOpenSquarePicker>>() {
    };

    public AppConfigEntity square;

    public ResultOpenSquarePicker() {
    }

    public ResultOpenSquarePicker(AppConfigEntity square) {
        this.square = square;
    }
}
