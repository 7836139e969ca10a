/*
 * Looks up a user by nickname. packParams sends the nick, and unpackResults maps the whole reply
 * object onto the userInfo field that getUserInfo returns, which is null before that. Unlike the
 * uid-based detail lookup, this class does not add the parsed user to the user info cache.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

/**
 * 通过昵称获取用户详情
 */
public class GetUserInfoByNickProto extends GLApiProto {
    private final String nick;
    // out
    private UserInfoPojoProto userInfo;

    public GetUserInfoByNickProto(String nick) {
        this.nick = nick;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), nick);
    }

    @Override
    public void unpackResults(JsonObject response) {
        super.unpackResults(response);
        userInfo = JsonUtil.fromJson(response, UserInfoPojoProto.class);
    }
}
