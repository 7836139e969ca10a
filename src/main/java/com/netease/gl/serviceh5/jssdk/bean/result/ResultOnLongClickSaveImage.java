package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.jsbridge.CallBackFunction;

public class ResultOnLongClickSaveImage {
    public static final TypeToken<Result<ResultOnLongClickSaveImage>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultOnLongClickSaveImage>>() {
    };

    private String localUrl;
    private String originalUrl;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    private transient CallBackFunction callBackFunction;

    public CallBackFunction getCallBackFunction() {
        return callBackFunction;
    }

    public void setCallBackFunction(CallBackFunction callBackFunction) {
        this.callBackFunction = callBackFunction;
    }
}
