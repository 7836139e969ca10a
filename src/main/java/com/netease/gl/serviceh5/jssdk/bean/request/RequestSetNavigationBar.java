package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestSetNavigationBar {

    public static final TypeToken<Request<RequestSetNavigationBar>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestSetNavigationBar>>() {
    };

    @SerializedName("title")
    public String title;

    @SerializedName("color")
    public String color;

    @SerializedName("backgroundImage")
    public String backgroundImage;

    @SerializedName("backgroundColor")
    public String backgroundColor;

    @SerializedName("reset")
    public boolean reset;
}
