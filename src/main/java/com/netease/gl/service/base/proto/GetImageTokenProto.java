/*
 * Requests an image token for an optional role. packParams adds the role id only when it is
 * non-empty. unpackResults reads the primitive response as the token string that getToken returns.
 */
package com.netease.gl.service.base.proto;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetImageTokenProto extends GLApiProto {
    private String token;
    private String roleId;
    public GetImageTokenProto(String roleId) {
        this.roleId = roleId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getToken() {
        return token;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        if (!TextUtils.isEmpty(roleId))
            jsonObject.addProperty(Util.d(""), roleId);
    }

    @Override
    public void unpackResults(JsonPrimitive response) {
        try {
            // Read failures are logged with the class name as tag and leave token unchanged.
            token = response.getAsString();
        } catch (Exception e) {
            Log.e(GetImageTokenProto.this.getClass().getSimpleName(), Util.d(""), e);
        }
    }
}
