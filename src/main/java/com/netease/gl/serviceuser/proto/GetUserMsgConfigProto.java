/*
 * Fetches the user's message configuration with no extra request parameters and maps the reply
 * object onto a UserMsgConfigEntity. getEntity returns that entity after unpackResults has run and
 * null before.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserMsgConfigEntity;
import com.netease.xcrash.Util;

/**
 * 获取用户消息配置
 */
public class GetUserMsgConfigProto extends GLApiProto {
    private UserMsgConfigEntity mEntity;

    @Override
    public String api() {
        return Util.d("");
    }

    public UserMsgConfigEntity getEntity() {
        return mEntity;
    }

    @Override
    public void unpackResults(JsonObject response) {
        super.unpackResults(response);
        mEntity = JsonUtil.fromJson(response, UserMsgConfigEntity.class);
    }
}
