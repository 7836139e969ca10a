package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenTopicPage {
    public static final TypeToken<Request<RequestOpenTopicPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenTopicPage>>() {
    };

    public String name;
}
