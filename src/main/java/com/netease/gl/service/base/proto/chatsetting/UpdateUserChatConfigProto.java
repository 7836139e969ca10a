/*
 * Sends an update of one user's chat setting as three strings: the uid, a config type and its
 * value, written after the base parameters. Nothing from the reply is kept: unpackResults only
 * defers to the base class, so the class exposes no result fields.
 */
package com.netease.gl.service.base.proto.chatsetting;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UpdateUserChatConfigProto extends GLApiProto {
    @Override
    public String api() {
        return Util.d("");
    }

    private String mUid;
    private String mConfigType;
    private String mConfigValue;

    public UpdateUserChatConfigProto(String uid, String configType, String configValue) {
        this.mUid = uid;
        this.mConfigType = configType;
        this.mConfigValue = configValue;
    }

    @Override
    public void packParams(JsonObject json) {
        super.packParams(json);
        json.addProperty(Util.d(""), mUid);
        json.addProperty(Util.d(""), mConfigType);
        json.addProperty(Util.d(""), mConfigValue);
    }

    @Override
    public void unpackResults(JsonObject json) {
        super.unpackResults(json);
    }
}
