package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultUploadImage {
    public static final TypeToken<Result<ResultUploadImage>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultUploadImage>>() {
    };

    public String url;
    public String objectName;
    public String bucket;
    public String previewUrl;

    public ResultUploadImage() {
    }

    public ResultUploadImage(String url, String objectName, String bucket, String previewUrl) {
        this.url = url;
        this.objectName = objectName;
        this.bucket = bucket;
        this.previewUrl = previewUrl;
    }
}
