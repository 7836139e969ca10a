package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultGetAppPackageStatus {
    public static final TypeToken<Result<ResultGetAppPackageStatus>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetAppPackageStatus>>() {
    };

    public String status;

    public ResultGetAppPackageStatus() {
    }

    public ResultGetAppPackageStatus(String status) {
        this.status = status;
    }
}
