package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenFriendPage {
    public static final TypeToken<Request<RequestOpenFriendPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenFriendPage>>() {
    };

    public String tab;
}
