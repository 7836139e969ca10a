/*
 * Sends a single bind code and maps the reply body to a RoleEntity. packParams adds the code on
 * top of the base-class params, and unpackResults stores the parsed role. getRoleEntity stays null
 * until unpackResults has run.
 */
package com.netease.gl.serviceuser.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class BindGameRoleGMSdkProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoleEntity mRoleEntity;
    /**
     * This is the only request input. It is written unchanged, so a null code reaches the body as
     * a JSON null.
     */
    private String bindCode;

    public BindGameRoleGMSdkProto(final String bindCode) {
        this.bindCode = bindCode;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124323, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), this.bindCode);
    }

    @Override
    public void unpackResults(JsonObject body) {
        // If a patch handles the call, no parsing happens and mRoleEntity keeps its previous
        // value.
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124324, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(body);
        mRoleEntity = JsonUtil.fromJson(body, RoleEntity.class);
    }

    public RoleEntity getRoleEntity() {
        return mRoleEntity;
    }
}
