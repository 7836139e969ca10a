package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestCircleRedPacketSwitch {
    public static final TypeToken<Request<RequestCircleRedPacketSwitch>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestCircleRedPacketSwitch>>() {
    };

    private String squareId;
    private Boolean enabled;

    public String getSquareId() {
        return squareId;
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
