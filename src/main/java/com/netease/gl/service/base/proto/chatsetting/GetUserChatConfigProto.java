/*
 * Requests one user's chat configuration by uid and keeps one string value from the reply.
 * packParams sends the uid after the base parameters. unpackResults reads a single string field,
 * which getP2pReceiveScope returns, so the getter yields null until a reply has been unpacked.
 */
package com.netease.gl.service.base.proto.chatsetting;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetUserChatConfigProto extends GLApiProto {
    @Override
    public String api() {
        return Util.d("");
    }

    public GetUserChatConfigProto(String uid) {
        this.mUid = uid;
    }

    private String mUid;
    private String mP2pReceiveScope;

    public String getP2pReceiveScope() {
        return mP2pReceiveScope;
    }

    @Override
    public void packParams(JsonObject json) {
        super.packParams(json);
        json.addProperty(Util.d(""), mUid);
    }

    @Override
    public void unpackResults(JsonObject json) {
        super.unpackResults(json);
        mP2pReceiveScope = JsonUtil.getString(json, Util.d(""));
    }
}
