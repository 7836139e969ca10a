package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultShowGuidePopup {
    public static final TypeToken<Result<ResultShowGuidePopup>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultShowGuidePopup>>() {
    };

    public boolean isShow;
}
