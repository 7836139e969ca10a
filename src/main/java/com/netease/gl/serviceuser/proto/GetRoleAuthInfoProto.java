/*
 * Sends authentication values taken from an AuthEntity and parses the reply object into a
 * RoleAuthInfo. packParams adds the auth type, token and id only when the entity is non-null.
 * unpackResults turns the result object back into text and parses that text into RoleAuthInfo. A
 * null response leaves the result null, and getRoleAuthInfo returns whatever was stored last.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class GetRoleAuthInfoProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AuthEntity mEntity;
    private RoleAuthInfo mRoleAuthInfo;

    public GetRoleAuthInfoProto(AuthEntity entity) {
        mEntity = entity;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94622, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // The three values are added together or not at all. A null entity sends only the base
        // parameters.
        if (mEntity != null) {
            params.addProperty(Util.d(""), mEntity.getAuthType());
            params.addProperty(Util.d(""), mEntity.getUrsAuthedToken());
            params.addProperty(Util.d(""), mEntity.getUrsAuhtedId());
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 94623, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        if (results != null) {
            // The object is turned into a string and parsed again, not mapped from the tree.
            mRoleAuthInfo = JsonUtil.fromJson(results.toString(), RoleAuthInfo.class);
        }
    }

    public RoleAuthInfo getRoleAuthInfo() {
        return mRoleAuthInfo;
    }
}
