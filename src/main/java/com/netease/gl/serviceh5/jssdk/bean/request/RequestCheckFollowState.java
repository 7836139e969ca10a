package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import java.util.List;

public class RequestCheckFollowState {
    public static final TypeToken<Request<RequestCheckFollowState>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestCheckFollowState>>() {
    };

    public List<String> uidList;
}
