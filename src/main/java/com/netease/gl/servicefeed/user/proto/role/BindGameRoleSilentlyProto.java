/*
 * Binds a role described by a LoginSilenceRoleEntity, reading its public fields directly when
 * packing and adding the value from RepoHelper.getUid(). The reply is parsed into a new RoleEntity
 * exposed by getRoleEntity(). Nothing is copied back onto the input, which
 * getLoginSilenceRoleEntity() returns as given.
 */
package com.netease.gl.servicefeed.user.proto.role;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class BindGameRoleSilentlyProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LoginSilenceRoleEntity mLoginSilenceRoleEntity;
    private RoleEntity updatedRoleEntity;

    public BindGameRoleSilentlyProto(LoginSilenceRoleEntity loginSilenceRoleEntity) {
        mLoginSilenceRoleEntity = loginSilenceRoleEntity;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public LoginSilenceRoleEntity getLoginSilenceRoleEntity() {
        return mLoginSilenceRoleEntity;
    }

    public RoleEntity getRoleEntity() {
        return updatedRoleEntity;
    }

    @Override
    public void packParams(JsonObject jo) {
        if (!PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94857,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(jo);
            jo.addProperty(Util.d(""), mLoginSilenceRoleEntity.appKey);
            jo.addProperty(Util.d(""), mLoginSilenceRoleEntity.roleId);
            // TextUtils.isEmpty treats both null and "" as empty, so either case sends JSON null
            // for the server.
            String server = TextUtils.isEmpty(mLoginSilenceRoleEntity.server) ? null : mLoginSilenceRoleEntity.server;
            jo.addProperty(Util.d(""), server);
            jo.addProperty(Util.d(""), mLoginSilenceRoleEntity.accountCipher);
            // The cipher key is left out entirely when null, whereas the other null values above
            // still produce a JSON null entry.
            if (mLoginSilenceRoleEntity.cipher != null) {
                jo.addProperty(Util.d(""), mLoginSilenceRoleEntity.cipher);
            }

            // The flag sent is the inverse of needActive: needActive true sends false.
            jo.addProperty(Util.d(""), !mLoginSilenceRoleEntity.needActive);
            // Read from RepoHelper at packing time, not captured in the constructor.
            jo.addProperty(Util.d(""), RepoHelper.getUid());
        }
    }

    @Override
    public void unpackResults(JsonObject o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 94858,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.unpackResults(o);
            updatedRoleEntity = JsonUtil.fromJson(o, RoleEntity.class);
        }
    }
}
