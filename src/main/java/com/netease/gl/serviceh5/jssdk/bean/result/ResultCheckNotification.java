package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultCheckNotification {
    public static final TypeToken<Result<ResultCheckNotification>> TYPE_TOKEN = new TypeToken<Result<ResultCheckNotification>>() {
    };

    public boolean enabled;

    public ResultCheckNotification() {
    }

    public ResultCheckNotification(boolean enabled) {
        this.enabled = enabled;
    }
}
