package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenGameCenterPage {
    public static final TypeToken<Request<RequestOpenGameCenterPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenGameCenterPage>>() {
    };

    public String squareId;
}
