package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequesFollowUser {
    public static final TypeToken<Request<RequesFollowUser>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequesFollowUser>>() {
    };

    public String uid;
}
