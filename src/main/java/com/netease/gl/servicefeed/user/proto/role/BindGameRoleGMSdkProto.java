/*
 * Sends a single bind code and parses the reply into a RoleEntity, which getRoleEntity() returns
 * once unpackResults has run and null before that.
 */
package com.netease.gl.servicefeed.user.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class BindGameRoleGMSdkProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String bindCode;
    /**
     * Filled only by unpackResults; the request itself carries no role data.
     */
    private RoleEntity mRoleEntity;

    public BindGameRoleGMSdkProto(String code) {
        this.bindCode = code;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public RoleEntity getRoleEntity() {
        return mRoleEntity;
    }

    @Override
    public void packParams(JsonObject jo) {
        if (!PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94851,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(jo);
            // The bind code is the only parameter added beyond the base ones; a null code is sent
            // as JSON null.
            jo.addProperty(Util.d(""), bindCode);
        }
    }

    @Override
    public void unpackResults(JsonObject o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 94852,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.unpackResults(o);
            mRoleEntity = JsonUtil.fromJson(o, RoleEntity.class);
        }
    }
}
