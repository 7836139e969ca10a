package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenUserFeedSearchPage {
    public static final TypeToken<Request<RequestOpenUserFeedSearchPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenUserFeedSearchPage>>() {
    };

    public String uid;
}
