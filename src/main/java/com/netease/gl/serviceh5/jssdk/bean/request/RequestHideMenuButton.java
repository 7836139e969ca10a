package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

/** isAlways is 1 when the menu button stays hidden. */
public class RequestHideMenuButton {

    public static final TypeToken<Request<RequestHideMenuButton>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestHideMenuButton>>() {
    };

    @SerializedName("isAlways")
    public int isAlways;
}
