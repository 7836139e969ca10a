package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestQueryCalendar {
    public static final TypeToken<Request<RequestQueryCalendar>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestQueryCalendar>>() {
    };

    public String id;
}
