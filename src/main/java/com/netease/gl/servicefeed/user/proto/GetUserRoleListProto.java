/*
 * Fetches the game role list for a uid, with an optional app key. packParams always sends the uid
 * and adds the app key only when it is non-empty. The reply is expected as a JSON array and is
 * turned into a list of RoleEntity through that class's list type token. getRoleEntities returns
 * null until that overload has run.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetUserRoleListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mUid;
    private String mAppKey;
    private List<RoleEntity> mRoleEntities;

    public GetUserRoleListProto(String uid, String appKey) {
        this.mUid = uid;
        this.mAppKey = appKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94650,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), mUid);
        // A null or empty app key is left out of the request rather than sent as a blank value.
        if (!TextUtils.isEmpty(mAppKey)) {
            params.addProperty(Util.d(""), mAppKey);
        }
    }

    @Override
    public void unpackResults(JsonArray result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94651,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
        // Only the array form of the reply is handled here, because no other unpackResults
        // overload is overridden.
        mRoleEntities = JsonUtil.fromJson(result, RoleEntity.LIST_TYPE_TOKEN);
    }

    public final List<RoleEntity> getRoleEntities() {
        return mRoleEntities;
    }
}
