package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenPostFeedPage {
    public static final TypeToken<Request<RequestOpenPostFeedPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenPostFeedPage>>() {
    };

    public String text;
}
