package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestSetMenuButtonIcon {

    public static final TypeToken<Request<RequestSetMenuButtonIcon>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestSetMenuButtonIcon>>() {
    };

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("text")
    public String text;

    @SerializedName("color")
    public String color;
}
