package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import java.util.List;

public class RequestTouchHitArea {
    public static final TypeToken<Request<RequestTouchHitArea>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestTouchHitArea>>() {
    };

    public List<TouchHitArea> areaList;
}
