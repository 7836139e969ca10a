/*
 * Fetches registered roles as a JSON array and converts it into RegisteredRoleEntity objects.
 * unpackResults lets the base class handle the array first. getRegisterRoleEntityList returns null
 * until a response has been unpacked.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class GetRegisteredRoleListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<RegisteredRoleEntity> mRegisterRoleEntityList;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 124060,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);

        // Conversion uses the entity's own list type token and replaces any earlier list.
        mRegisterRoleEntityList = JsonUtil.fromJson(results, RegisteredRoleEntity.LIST_TYPE_TOKEN);
    }

    public List<RegisteredRoleEntity> getRegisterRoleEntityList() {
        return mRegisterRoleEntityList;
    }
}
