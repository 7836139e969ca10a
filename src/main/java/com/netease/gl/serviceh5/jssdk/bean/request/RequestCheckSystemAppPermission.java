package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestCheckSystemAppPermission {

    public static final TypeToken<Request<RequestCheckSystemAppPermission>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestCheckSystemAppPermission>>() {
    };

    @SerializedName("type")
    public String type;
}
