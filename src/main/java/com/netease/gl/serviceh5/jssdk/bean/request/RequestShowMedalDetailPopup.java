package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestShowMedalDetailPopup {
    public static final TypeToken<Request<RequestShowMedalDetailPopup>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestShowMedalDetailPopup>>() {
    };

    public String uid;
    public String medalId;
}
