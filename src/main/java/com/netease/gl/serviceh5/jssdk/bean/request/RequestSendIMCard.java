package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestSendIMCard {

    public static final TypeToken<Request<RequestSendIMCard>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestSendIMCard>>() {
    };

    @SerializedName("type")
    public String type;

    @SerializedName("params")
    public String params;
}
