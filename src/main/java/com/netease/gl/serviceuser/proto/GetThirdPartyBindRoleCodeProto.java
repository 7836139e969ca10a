/*
 * Sends an app key and reads a bind code and its expiry time from the response object. The getters
 * return null and 0 until unpackResults has run.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 获取第三方绑定角色码
 */
public class GetThirdPartyBindRoleCodeProto extends GLApiProto {

    private String appKey;
    private String bindCode;
    private int expireTime;

    public GetThirdPartyBindRoleCodeProto(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getBindCode() {
        return bindCode;
    }

    public int getExpireTime() {
        return expireTime;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), appKey);
    }

    @Override
    public void unpackResults(JsonObject response) {
        super.unpackResults(response);
        // Each value is read only when its key is present. An absent key leaves bindCode null or
        // expireTime 0 rather than failing the unpack.
        if (response.get(Util.d("")) != null) {
            bindCode = response.get(Util.d("")).getAsString();
        }
        if (response.get(Util.d("")) != null) {
            expireTime = response.get(Util.d("")).getAsInt();
        }
    }
}
