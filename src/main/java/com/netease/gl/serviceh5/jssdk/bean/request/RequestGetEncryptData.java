package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestGetEncryptData {
    public static final TypeToken<Request<RequestGetEncryptData>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestGetEncryptData>>() {
    };

    private String text;
    private String usageType;

    public String getText() {
        return text;
    }

    public String getUsageType() {
        return usageType;
    }
}
