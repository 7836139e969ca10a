package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestAddFavoriteFeed {
    public static final TypeToken<Request<RequestAddFavoriteFeed>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestAddFavoriteFeed>>() {
    };

    public String uid;
    public String fid;
}
