package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultShowPopup {
    public static final TypeToken<Result<ResultShowPopup>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultShowPopup>>() {
    };

    public String action;
}
