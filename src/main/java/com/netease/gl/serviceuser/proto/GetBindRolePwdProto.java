/*
 * Requests data for one app key. packParams adds the key after the base fields, and unpackResults
 * maps the whole response object onto a BindRolePwdEntity. getBindRolePwdEntity returns that
 * entity, or null before results arrive.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.BindRolePwdEntity;
import com.netease.xcrash.Util;

public class GetBindRolePwdProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Final and set once in the constructor, so every packParams call sends the same key.
     */
    private final String appKey;
    private BindRolePwdEntity bindRolePwdEntity;

    public BindRolePwdEntity getBindRolePwdEntity() {
        return bindRolePwdEntity;
    }

    public GetBindRolePwdProto(String appKey){
        this.appKey = appKey;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), appKey);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // The whole response object is mapped, so the entity's fields come from its top-level
        // keys.
        bindRolePwdEntity = JsonUtil.fromJson(results, BindRolePwdEntity.class);
    }
}
