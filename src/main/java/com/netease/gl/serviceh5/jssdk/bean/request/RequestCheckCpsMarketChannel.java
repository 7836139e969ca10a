package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestCheckCpsMarketChannel {
    public static final TypeToken<Request<RequestCheckCpsMarketChannel>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestCheckCpsMarketChannel>>() {
    };

    public String entrance;
}
