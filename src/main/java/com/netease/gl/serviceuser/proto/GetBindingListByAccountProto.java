/*
 * Requests the roles bound under one app key. packParams adds the key after the base fields, and
 * unpackResults expects an array response and turns it into a RoleEntity list through
 * RoleEntity.LIST_TYPE_TOKEN.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetBindingListByAccountProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }

    private List<RoleEntity> mRoleEntities;
    private String appKey;

    public GetBindingListByAccountProto(String appKey){
        this.appKey = appKey;
    }

    /**
     * Returns the list from the last unpack, or null before any unpack; final keeps subclasses
     * from overriding it.
     */
    public final List<RoleEntity> getRoleEntities() {
        return mRoleEntities;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);

        jsonObject.addProperty(Util.d(""), appKey);
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        // Each unpack replaces the previous list instead of appending to it.
        mRoleEntities = JsonUtil.fromJson(results, RoleEntity.LIST_TYPE_TOKEN);
    }
}
