package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestShowConfirm {

    public static final TypeToken<Request<RequestShowConfirm>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestShowConfirm>>() {
    };

    @SerializedName("content")
    public String content;

    @SerializedName("confirmButtonText")
    public String confirmButtonText;

    @SerializedName("cancelButtonText")
    public String cancelButtonText;
}
