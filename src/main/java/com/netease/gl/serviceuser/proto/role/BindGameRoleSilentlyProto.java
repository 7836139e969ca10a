/*
 * Binds a role described by a LoginSilenceRoleEntity, reading its public fields directly, and adds
 * the current user's uid from RepoHelper. The reply is parsed into a separate RoleEntity. Unlike
 * BindGameRoleProto, the input entity is never changed. The input and the parsed result can both
 * be read back through the two getters; the parsed one is null until unpackResults runs.
 */
package com.netease.gl.serviceuser.proto.role;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.xcrash.Util;

public class BindGameRoleSilentlyProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LoginSilenceRoleEntity mLoginSilenceRoleEntity;
    private RoleEntity updatedRoleEntity;

    /**
     * 绑定游戏角色
     *
     * @param silenceRoleEntity 游戏角色对象
     */
    public BindGameRoleSilentlyProto(LoginSilenceRoleEntity silenceRoleEntity) {
        this.mLoginSilenceRoleEntity = silenceRoleEntity;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124330, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(body);
        updatedRoleEntity = JsonUtil.fromJson(body, RoleEntity.class);
    }

    @Override
    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124329, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), this.mLoginSilenceRoleEntity.appKey);
        body.addProperty(Util.d(""), this.mLoginSilenceRoleEntity.roleId);
        // A null or empty server (per TextUtils.isEmpty) is sent as a JSON null rather than an
        // empty string.
        String server = null;
        if (!TextUtils.isEmpty(this.mLoginSilenceRoleEntity.server)) {
            server = this.mLoginSilenceRoleEntity.server;
        }
        body.addProperty(Util.d(""), server);
        body.addProperty(Util.d(""), mLoginSilenceRoleEntity.accountCipher);
        String pwdCipher = mLoginSilenceRoleEntity.cipher;
        // The cipher key is added only when the cipher is non-null, so a null cipher leaves that
        // key out entirely. By contrast, a null server above still writes its key with a null
        // value.
        if (pwdCipher != null) {
            body.addProperty(Util.d(""), pwdCipher);
        }
        // The value sent is the inverse of needActive: true when no activation is needed, false
        // when it is.
        body.addProperty(Util.d(""), !mLoginSilenceRoleEntity.needActive);
        // The uid is read when packParams runs, not when the object is constructed, so it reflects
        // whoever is current at send time.
        body.addProperty(Util.d(""), RepoHelper.getUid());
    }

    public LoginSilenceRoleEntity getLoginSilenceRoleEntity() {
        return mLoginSilenceRoleEntity;
    }

    /**
     * 获取更新后的RoleEntity
     */
    public RoleEntity getRoleEntity() {
        return updatedRoleEntity;
    }
}
