/*
 * Asks the server whether notifications are muted for one configuration key. The constructor fixes
 * the key, packParams sends it, and unpackResults sets the flag that isMute reports.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetNotifyDisturbProto extends GLApiProto {
    private String configKey;
    private boolean isMute = false;

    public GetNotifyDisturbProto(String configKey) {
        this.configKey = configKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public boolean isMute() {
        return isMute;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), configKey);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);
        if(jsonObject != null) {
            // isMute becomes true only when the reply's string field equals the value from Util.d.
            // A null reply object leaves it at its default of false.
            isMute = TextUtils.equals(JsonUtil.getString(jsonObject, Util.d("")), Util.d(""));
        }
    }
}
