package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenPersonalPage {
    public static final TypeToken<Request<RequestOpenPersonalPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenPersonalPage>>() {
    };

    public String uid;
}
