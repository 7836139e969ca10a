package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultCheckCpsChannelEntrance {
    public static final TypeToken<Result<ResultCheckCpsChannelEntrance>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultCheckCpsChannelEntrance>>() {
    };

    public boolean hide;

    public ResultCheckCpsChannelEntrance() {
    }

    public ResultCheckCpsChannelEntrance(boolean hide) {
        this.hide = hide;
    }
}
