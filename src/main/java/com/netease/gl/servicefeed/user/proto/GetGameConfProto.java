/*
 * Builds a request that sends one config key and reads the JSON object reply into a
 * GameConfigEntity. The key is set at construction and added after the base parameters.
 * unpackResults replaces the entity that getGameConfigEntity returns, which is null until then.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.bean.GameConfigEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetGameConfProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    private GameConfigEntity gameConfigEntity;
    private String configKey;

    public GetGameConfProto(String configKey) {
        this.configKey = configKey;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    public GameConfigEntity getGameConfigEntity() {
        return gameConfigEntity;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94571, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jsonObject);
        // Added after the base parameters, so this value replaces any same-named base property.
        jsonObject.addProperty(Util.d(""), configKey);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94572, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jsonObject);
        // The whole reply object is mapped; the entity is replaced on each unpack.
        gameConfigEntity = JsonUtil.fromJson(jsonObject, GameConfigEntity.class);
    }



}
