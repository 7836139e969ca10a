/*
 * Sends an account name together with this device's id, and reads back two strings, a uuid and a
 * sign. The getters return them after unpackResults has run.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetOptServerParamProto extends GLApiProto {

    private String sign;
    private String uuid;
    private String account;

    public GetOptServerParamProto(String account) {
        this.account = account;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), account);
        jsonObject.addProperty(Util.d(""), YXFDeviceInfo.getDeviceId());
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);
        // A null reply, a missing field or a non-string value throws inside the try, and the stack
        // trace is printed. Fields set before the failure keep their values, so uuid can be filled
        // while sign stays null.
        try {
            uuid = jsonObject.get(Util.d("")).getAsString();
            sign = jsonObject.get(Util.d("")).getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSign() {
        return sign;
    }

    public String getUuid() {
        return uuid;
    }
}
