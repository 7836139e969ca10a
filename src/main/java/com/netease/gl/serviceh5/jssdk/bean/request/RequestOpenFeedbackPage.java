package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenFeedbackPage {
    public static final TypeToken<Request<RequestOpenFeedbackPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenFeedbackPage>>() {
    };

    public String type;
    public String scene;
    public String advice;
    public String phone;
    public String gameCode;
}
