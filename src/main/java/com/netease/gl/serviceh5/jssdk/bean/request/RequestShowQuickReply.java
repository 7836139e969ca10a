package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestShowQuickReply {
    public static final TypeToken<Request<RequestShowQuickReply>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestShowQuickReply>>() {
    };

    public String uid;
    public String fid;
    public String text;
    public String placeholder;
    public RequestLinkCard linkCard;
    public boolean isCbgMsg;
}
