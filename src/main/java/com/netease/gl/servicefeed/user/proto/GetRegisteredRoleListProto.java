/*
 * Fetches a list of registered roles as a JSON array and parses it with RegisteredRoleEntity's
 * list type token into the list that getRegisterRoleEntityList returns.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetRegisteredRoleListProto extends GLApiProto {
    private List<RegisteredRoleEntity> mRegisterRoleEntityList;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        super.unpackResults(jsonArray);
        // The parsed result replaces any earlier list. It is null until a reply has been unpacked.
        mRegisterRoleEntityList = JsonUtil.fromJson(jsonArray, RegisteredRoleEntity.LIST_TYPE_TOKEN);
    }

    public List<RegisteredRoleEntity> getRegisterRoleEntityList() {
        return mRegisterRoleEntityList;
    }
}
