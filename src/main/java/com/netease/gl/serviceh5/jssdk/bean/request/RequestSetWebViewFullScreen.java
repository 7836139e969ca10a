package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestSetWebViewFullScreen {

    public static final TypeToken<Request<RequestSetWebViewFullScreen>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestSetWebViewFullScreen>>() {
    };

    @SerializedName("isFullScreen")
    public boolean isFullScreen;

    @SerializedName("isTransparent")
    public boolean isTransparent;
}
