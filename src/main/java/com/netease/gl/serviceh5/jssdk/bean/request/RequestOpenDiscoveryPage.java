package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenDiscoveryPage {
    public static final TypeToken<Request<RequestOpenDiscoveryPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenDiscoveryPage>>() {
    };

    public String tab;
    public String squareId;
}
