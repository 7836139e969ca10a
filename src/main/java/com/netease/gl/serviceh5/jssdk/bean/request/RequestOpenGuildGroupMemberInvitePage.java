package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenGuildGroupMemberInvitePage {
    public static final TypeToken<Request<RequestOpenGuildGroupMemberInvitePage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenGuildGroupMemberInvitePage>>() {
    };

    public String appKey;
    public String server;
    public String guildId;
}
