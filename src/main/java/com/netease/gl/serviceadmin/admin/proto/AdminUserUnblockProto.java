/*
 * Describes one user-unblock request: the constructor stores a user id, packParams adds it under a
 * decoded key after the base parameters, and unpackResults only defers to the base class.
 */
package com.netease.gl.serviceadmin.admin.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 解封用户接口
 */
public class AdminUserUnblockProto extends GLApiProto {

    private String mUid;

    public AdminUserUnblockProto(String uid) {
        mUid = uid;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject data) {
        super.packParams(data);
        data.addProperty(Util.d(""), mUid);
    }

    @Override
    public void unpackResults(JsonObject data) {
        super.unpackResults(data);
    }

}
