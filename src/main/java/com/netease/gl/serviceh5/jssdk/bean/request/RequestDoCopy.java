package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestDoCopy {

    public static final TypeToken<Request<RequestDoCopy>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestDoCopy>>() {
    };

    @SerializedName("copyContent")
    public String copyContent;
}
