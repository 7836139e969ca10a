/*
 * Binds the role held in a caller-supplied RoleEntity, sending its app key, role id, optional
 * server and a cipher string. The reply is parsed into a new RoleEntity that getRoleEntity
 * returns. The reply's uid, flag and update time are also copied into the caller's entity, so the
 * object passed to the constructor is changed in place after a successful unpack.
 */
package com.netease.gl.serviceuser.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class BindGameRoleProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String accountCipher;
    private RoleEntity mRoleEntity;
    private RoleEntity updatedRoleEntity;

    /**
     * 绑定游戏角色
     * @param roleEntity 游戏角色对象
     * @param pwdCipher 账号密文
     */
    public BindGameRoleProto(RoleEntity roleEntity, String pwdCipher) {
        this.mRoleEntity = roleEntity;
        this.accountCipher = pwdCipher;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124328, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(body);
        RoleEntity tempRoleEntity = JsonUtil.fromJson(body, RoleEntity.class);
        this.updatedRoleEntity = tempRoleEntity;
        // The copy-back needs both objects. A null reply leaves the caller's entity untouched, and
        // getRoleEntity then returns null.
        if (mRoleEntity != null && tempRoleEntity != null) {
            mRoleEntity.setUid(tempRoleEntity.getUid());
            // updatedRoleEntity is the same object as tempRoleEntity at this point, so all three
            // copied values come from the reply.
            mRoleEntity.setFlag(updatedRoleEntity.getFlag());
            mRoleEntity.setUpdateTime(updatedRoleEntity.getUpdateTime());
        }
    }

    @Override
    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124327, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        // mRoleEntity must be non-null here, because, unlike unpackResults, this method
        // dereferences it with no check.
        body.addProperty(Util.d(""), this.mRoleEntity.getAppKey());
        body.addProperty(Util.d(""), this.mRoleEntity.getRoleId());
        // When isServerEmpty is true, the server key is still written, but its value is null,
        // which Gson stores as a JSON null.
        String server = null;
        if (!this.mRoleEntity.isServerEmpty()) {
            server = this.mRoleEntity.getServer();
        }
        body.addProperty(Util.d(""), server);
        body.addProperty(Util.d(""), this.accountCipher);
    }

    /**
     * 获取更新后的RoleEntity
     */
    public RoleEntity getRoleEntity() {
        return updatedRoleEntity;
    }
}
