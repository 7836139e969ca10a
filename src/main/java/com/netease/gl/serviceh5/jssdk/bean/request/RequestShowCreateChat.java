package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestShowCreateChat {
    public static final TypeToken<Request<RequestShowCreateChat>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestShowCreateChat>>() {
    };

    public String name;
    public String icon;
}
