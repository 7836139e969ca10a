/*
 * Requests a user's role list, narrowed by an optional app key and server type, and parses an
 * array reply into RoleEntity objects. The three inputs are fixed at construction and exposed
 * again through getters alongside the parsed roles.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetUserRoleListProto extends GLApiProto {
    private final String mUid;
    private final String mAppKey;
    private final String mServerType;
    private List<RoleEntity> mRoleEntities;

    public GetUserRoleListProto(String uid, String appKey, String serverType) {
        mUid = uid;
        mAppKey = appKey;
        mServerType = serverType;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getAppKey() {
        return mAppKey;
    }

    public final List<RoleEntity> getRoleEntities() {
        return mRoleEntities;
    }

    public String getServerType() {
        return mServerType;
    }

    public String getUid() {
        return mUid;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // The uid is sent on every request. The app key and server type are added only when
        // non-empty, so both null and "" leave their keys out.
        params.addProperty(Util.d(""), mUid);
        if (!TextUtils.isEmpty(mAppKey)) {
            params.addProperty(Util.d(""), mAppKey);
        }
        if (!TextUtils.isEmpty(mServerType)) {
            params.addProperty(Util.d(""), mServerType);
        }
    }

    @Override
    public void unpackResults(JsonArray response) {
        super.unpackResults(response);
        // mRoleEntities stays null until an array reply is unpacked. An object reply does not set
        // it.
        mRoleEntities = JsonUtil.fromJson(response, RoleEntity.LIST_TYPE_TOKEN);
    }
}
