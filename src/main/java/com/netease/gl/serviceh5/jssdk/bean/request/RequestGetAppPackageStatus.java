package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestGetAppPackageStatus {
    public static final TypeToken<Request<RequestGetAppPackageStatus>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestGetAppPackageStatus>>() {
    };

    public String url;
    public String filename;
}
