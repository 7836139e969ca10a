/*
 * Binds an existing RoleEntity together with an account cipher. packParams reads app key, role id
 * and server from that entity. unpackResults parses the reply into a second RoleEntity, then
 * copies uid, flag and update time from it onto the entity that was sent, so the caller's object
 * and getRoleEntity() both reflect the reply.
 */
package com.netease.gl.servicefeed.user.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class BindGameRoleProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoleEntity mRoleEntity;
    /**
     * Kept separate from mRoleEntity: it holds the parsed reply and is what getRoleEntity()
     * returns, null before unpackResults.
     */
    private RoleEntity updatedRoleEntity;
    private String accountCipher;

    public BindGameRoleProto(RoleEntity roleEntity, String accountCipher) {
        mRoleEntity = roleEntity;
        this.accountCipher = accountCipher;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public RoleEntity getRoleEntity() {
        return updatedRoleEntity;
    }

    @Override
    public void packParams(JsonObject jo) {
        if (!PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94855,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(jo);
            jo.addProperty(Util.d(""), mRoleEntity.getAppKey());
            jo.addProperty(Util.d(""), mRoleEntity.getRoleId());
            // When isServerEmpty() is true, null is sent so Gson writes a JSON null in place of
            // the entity's value; a role whose server is "s1" sends "s1".
            String server = mRoleEntity.isServerEmpty() ? null : mRoleEntity.getServer();
            jo.addProperty(Util.d(""), server);
            jo.addProperty(Util.d(""),accountCipher);
        }
    }

    @Override
    public void unpackResults(JsonObject o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 94856,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.unpackResults(o);
            updatedRoleEntity = JsonUtil.fromJson(o, RoleEntity.class);
            // Copy the server-assigned values back onto the role that was sent
            if (mRoleEntity != null && updatedRoleEntity != null) {
                mRoleEntity.setUid(updatedRoleEntity.getUid());
                mRoleEntity.setFlag(updatedRoleEntity.getFlag());
                mRoleEntity.setUpdateTime(updatedRoleEntity.getUpdateTime());
            }
        }
    }
}
