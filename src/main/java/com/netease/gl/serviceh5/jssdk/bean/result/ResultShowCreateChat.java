package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultShowCreateChat {
    public static final TypeToken<Result<ResultShowCreateChat>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultShowCreateChat>>() {
    };

    public String groupId;

    public ResultShowCreateChat() {
    }

    public ResultShowCreateChat(String groupId) {
        this.groupId = groupId;
    }
}
