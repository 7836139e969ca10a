/*
 * Looks up a registered game role from four identifying strings and decodes the reply into a
 * RegisteredRoleEntity. The constructor stores the role key, key type, app key and server, and
 * packParams writes them as four request properties. unpackResults maps the whole response object
 * onto the nested entity class, which getRoleEntity returns.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CheckRegisteredRoleInfoProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mAppKey;
    private RegisteredRoleEntity mRoleEntity;
    private String mRoleKey;
    private String mRoleKeyType;
    private String mServer;

    /**
     * Gson fills each field from the JSON key named in its SerializedName, so the game field reads
     * the appName key. Fields missing from the response stay null.
     */
    public static class RegisteredRoleEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("appKey")
        private String appKey;
        @SerializedName("appName")
        private String game;
        @SerializedName("icon")
        private String icon;
        @SerializedName("nick")
        private String nick;
        @SerializedName("roleId")
        private String roleId;
        @SerializedName("server")
        private String server;

        public String getAppKey() {
            return this.appKey;
        }

        public String getGame() {
            return this.game;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getNick() {
            return this.nick;
        }

        public String getRoleId() {
            return this.roleId;
        }

        public String getServer() {
            return this.server;
        }
    }

    public CheckRegisteredRoleInfoProto(String roleKey, String roleKeyType, String appKey, String server) {
        this.mRoleKey = roleKey;
        this.mRoleKeyType = roleKeyType;
        this.mAppKey = appKey;
        this.mServer = server;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 123977, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // Gson's addProperty stores a null string as JsonNull, so a null constructor argument is
        // still written under its key.
        params.addProperty(Util.d(""), this.mRoleKey);
        params.addProperty(Util.d(""), this.mRoleKeyType);
        params.addProperty(Util.d(""), this.mAppKey);
        params.addProperty(Util.d(""), this.mServer);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 123978, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // The whole results object is mapped onto the entity. Keys without a matching
        // SerializedName are ignored.
        this.mRoleEntity = JsonUtil.fromJson(results, RegisteredRoleEntity.class);
    }

    /**
     * Returns null until unpackResults has run.
     */
    public RegisteredRoleEntity getRoleEntity() {
        return this.mRoleEntity;
    }
}
