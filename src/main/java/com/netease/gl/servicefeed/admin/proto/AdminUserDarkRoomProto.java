/*
 * Admin request carrying a user id and a day count; packParams writes both after the base
 * parameters, the count as a JSON number.
 */
package com.netease.gl.servicefeed.admin.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AdminUserDarkRoomProto extends GLApiProto {
    private String mUid;
    private int mDays = 0;

    public AdminUserDarkRoomProto(String uid, int days) {
        this.mUid = uid;
        this.mDays = days;
    }

    @Override
    public String api() {
        return Util.d("");
    }
    @Override
    public void packParams(JsonObject parent) {
        super.packParams(parent);
        parent.addProperty(Util.d(""), mUid);
        // The int is written as a JSON number with no range check, so zero or negative counts are
        // written as given.
        parent.addProperty(Util.d(""), mDays);
    }

    @Override
    public void unpackResults(JsonObject data) {
        super.unpackResults(data);
    }

}
