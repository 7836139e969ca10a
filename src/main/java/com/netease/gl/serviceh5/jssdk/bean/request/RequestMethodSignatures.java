package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestMethodSignatures {

    public static final TypeToken<Request<RequestMethodSignatures>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestMethodSignatures>>() {
    };

    @SerializedName("urlStr")
    public String urlStr;

    @SerializedName("contentStr")
    public String contentStr;

    @SerializedName("extra")
    public JsonElement extra;
}
