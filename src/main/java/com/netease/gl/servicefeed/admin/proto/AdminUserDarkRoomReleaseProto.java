/*
 * Admin request carrying only a user id, with no day count; packParams adds it after the base
 * parameters, and unpackResults adds nothing to the base handling.
 */
package com.netease.gl.servicefeed.admin.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AdminUserDarkRoomReleaseProto extends GLApiProto {
    private String mUid;

    public AdminUserDarkRoomReleaseProto(String uid) {
        this.mUid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }
    @Override
    public void packParams(JsonObject parent) {
        super.packParams(parent);
        parent.addProperty(Util.d(""), mUid);
    }

    @Override
    public void unpackResults(JsonObject data) {
        super.unpackResults(data);
    }

}
