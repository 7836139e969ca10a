package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import java.util.List;

public class ResultChooseImage {
    public static final TypeToken<Result<ResultChooseImage>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultChooseImage>>() {
    };

    public List<String> localIds;

    public ResultChooseImage() {
    }

    public ResultChooseImage(List<String> localIds) {
        this.localIds = localIds;
    }
}
