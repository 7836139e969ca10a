package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestGetGuildGroupBoundGameRoleMemberList {
    public static final TypeToken<Request<RequestGetGuildGroupBoundGameRoleMemberList>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestGetGuildGroupBoundGameRoleMemberList>>() {
    };

    public String appKey;
    public String server;
    public String guildId;
}
