package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestShowToast {

    public static final TypeToken<Request<RequestShowToast>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestShowToast>>() {
    };

    @SerializedName("content")
    public String content;

    @SerializedName("duration")
    public int duration;

    @SerializedName("position")
    public String position;
}
