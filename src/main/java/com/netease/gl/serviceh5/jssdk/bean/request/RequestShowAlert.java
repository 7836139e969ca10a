package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestShowAlert {

    public static final TypeToken<Request<RequestShowAlert>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestShowAlert>>() {
    };

    @SerializedName("content")
    public String content;

    @SerializedName("buttonText")
    public String buttonText;
}
