/*
 * Sends a setting for one session to the endpoint from api(). The fields are a fixed value, the
 * session type, the user id, and a value under a last key that isMute selects. All fields are
 * final, so each instance describes a single change, and the response array is only handed to the
 * base class.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class DoNotDisturbProto extends GLApiProto {

    private final String uid;
    private final boolean isMute;
    private final String sessionType;

    public DoNotDisturbProto(String uid, boolean isMute, String sessionType) {
        this.uid = uid;
        this.isMute = isMute;
        this.sessionType = sessionType;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), Util.d(""));
        params.addProperty(Util.d(""), sessionType);
        params.addProperty(Util.d(""), uid);

        String params_list;
        // Both branches write under the same key. isMute true sends the first fixed value and
        // false sends the second.
        if (isMute) {
            params_list = Util.d("");
        } else {
            params_list = Util.d("");
        }

        params.addProperty(Util.d(""), params_list);
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
    }
}
