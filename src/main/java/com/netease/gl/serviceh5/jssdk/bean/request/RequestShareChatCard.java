package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import java.util.List;

public class RequestShareChatCard {
    public static final TypeToken<Request<RequestShareChatCard>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestShareChatCard>>() {
    };

    public String link;
    public String imgUrl;
    public String title;
    public String titleLabel;
    public String desc;
    public List<String> labels;
    public String leftBar;
    public String rightBar;
    public String targetType;
    public String target;
    public String serverId;
}
