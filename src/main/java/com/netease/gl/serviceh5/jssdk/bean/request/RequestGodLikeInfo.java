package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestGodLikeInfo {

    public static final TypeToken<Request<RequestGodLikeInfo>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestGodLikeInfo>>() {
    };

    @SerializedName("needDunToken")
    public boolean needDunToken;
}
