package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenGameLandingPage {
    public static final TypeToken<Request<RequestOpenGameLandingPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenGameLandingPage>>() {
    };

    public String entity;
}
