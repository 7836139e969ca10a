/*
 * Builds a request that sends an app key and reads the JSON array reply as a list of RoleEntity.
 * packParams adds the key after the base parameters. unpackResults maps the whole array in one
 * call, and getRoleEntities returns that list, or null before any reply.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetBindingListByAccountProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<RoleEntity> mRoleEntities;
    private String appKey;

    public GetBindingListByAccountProto(String appKey) {
        this.appKey = appKey;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Marked final so subclasses cannot change what this getter returns.
     */
    public final List<RoleEntity> getRoleEntities() {
        return mRoleEntities;
    }

    public void packParams(JsonObject jsonObject) {
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94552, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jsonObject);
        // Written after super.packParams, so this property wins if the base class used the same
        // name.
        jsonObject.addProperty(Util.d(""), appKey);
    }

    public void unpackResults(JsonArray jsonArray) {
        if(PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 94553, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jsonArray);
        // The list type token keeps the RoleEntity element type through Gson's type erasure; each
        // unpack replaces the previous list.
        mRoleEntities = JsonUtil.fromJson(jsonArray, RoleEntity.LIST_TYPE_TOKEN);
    }

}
