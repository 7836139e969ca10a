/*
 * Sends a user id together with a day count to the endpoint from api(). Both values are appended
 * after the base-class fields, and the reply goes only to the base class.
 */
package com.netease.gl.serviceadmin.admin.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AdminUserDarkRoomProto extends GLApiProto {
    private String mUid;
    /**
     * The day count is taken as given. Zero or negative values are sent unchanged.
     */
    private int mDays;

    public AdminUserDarkRoomProto(String uid, int days) {
        this.mUid = uid;
        this.mDays = days;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), mUid);
        // The int is boxed and written as a JSON number, so days = 7 is sent as 7, not as the
        // string "7".
        jsonObject.addProperty(Util.d(""), mDays);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);
    }
}
