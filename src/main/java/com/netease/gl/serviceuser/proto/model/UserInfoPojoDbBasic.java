/*
 * A minimal UserInfo backed by a Room row. The user entity's fields are embedded as columns of
 * that row, while imInfo is kept out of storage and has to be assigned in code. Only getUid,
 * getUinfo and getImInfo return stored data. Every other interface method returns a fixed 0, 0.0
 * or null.
 */
package com.netease.gl.serviceuser.proto.model;

import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Ignore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.ImInfoEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

public class UserInfoPojoDbBasic implements UserInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Embedded
    public UserInfoEntity uinfo;

    @Ignore
    public ImInfoEntity imInfo;

    public String getUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124270, new Class[0], String.class);
        // Returns null when uinfo is absent, which happens when all the embedded columns were
        // null.
        return result.isSupported ? (String) result.result : this.uinfo != null ? this.uinfo.getUid() : null;
    }

    public int getRoleCount() {
        return 0;
    }

    public RoleEntity getRole(int pos) {
        return null;
    }

    public UserInfoEntity getUinfo() {
        return this.uinfo;
    }

    public RecordEntity getRecord() {
        return null;
    }

    public String getCcUid() {
        return null;
    }

    public ImInfoEntity getImInfo() {
        return this.imInfo;
    }

    public long getDistance() {
        return 0L;
    }

    public UserSnsInfoFullEntity getUserSnsInfo() {
        return null;
    }

    public double getSnsInfoPercentage() {
        return 0.0d;
    }

    public CCLiveEntity getCCLiveEntity() {
        return null;
    }
}
