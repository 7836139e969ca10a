/*
 * Builds a request that sends an app key and reads the JSON object reply into one
 * BindRolePwdEntity. The key is final and set at construction, so each instance serves only one
 * app. packParams appends the key after the base parameters, and unpackResults fills the entity
 * that getBindRolePwdEntity returns.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.BindRolePwdEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetBindRolePwdProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final String appKey;
    private BindRolePwdEntity bindRolePwdEntity;

    public GetBindRolePwdProto(String appKey) {
        this.appKey = appKey;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    public BindRolePwdEntity getBindRolePwdEntity() {
        return bindRolePwdEntity;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94550, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jsonObject);
        // The key is added after the base parameters, so it replaces any base property with the
        // same name.
        jsonObject.addProperty(Util.d(""), appKey);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94551, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jsonObject);
        // Each unpack replaces the entity, so only the latest reply is kept.
        bindRolePwdEntity = JsonUtil.fromJson(jsonObject, BindRolePwdEntity.class);
    }

}
