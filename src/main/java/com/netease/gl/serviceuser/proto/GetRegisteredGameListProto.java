/*
 * Fetches a registered-game list as a JSON array and maps each element onto the nested
 * RegisteredGameEntity model. unpackResults lets the base class handle the array first, then
 * converts it. The getter returns null until that has happened. The entity fields are filled by
 * Gson through their SerializedName annotations.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetRegisteredGameListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<RegisteredGameEntity> mRegisteredGameList;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 124059,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        // Base handling runs before the conversion, so any work the base class does on the raw
        // array comes first.
        super.unpackResults(results);

        mRegisteredGameList = JsonUtil.fromJson(results, RegisteredGameEntity.LIST_TYPE_TOKEN);
    }

    public List<RegisteredGameEntity> getRegisteredGameList() {
        return mRegisteredGameList;
    }

    public static class RegisteredGameEntity {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The anonymous TypeToken subclass captures List<RegisteredGameEntity> despite erasure.
         * One shared instance serves every conversion.
         */
        public static final TypeToken<List<RegisteredGameEntity>>
                LIST_TYPE_TOKEN = new TypeToken<List<RegisteredGameEntity>>() {
        };

        @SerializedName(value = "appKey")
        private String appKey;

        /**
         * The JSON key appName is stored in the field named game, so getGame returns that value.
         */
        @SerializedName(value = "appName")
        private String game;

        @SerializedName(value = "icon")
        private String icon;

        public String getAppKey() {
            return appKey;
        }

        public String getGame() {
            return game;
        }

        public String getIcon() {
            return icon;
        }
    }
}
