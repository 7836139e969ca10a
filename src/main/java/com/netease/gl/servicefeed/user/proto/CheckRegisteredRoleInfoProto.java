/*
 * Sends a role key, its type, an app key and a server to the endpoint from api(), then maps the
 * object response onto RegisteredRoleEntity, which getRoleEntity returns. The entity is a plain
 * Gson target whose field names follow the response keys through SerializedName. The one exception
 * is the response's appName, which lands in the field called game.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CheckRegisteredRoleInfoProto extends GLApiProto {

    private String mRoleKey; // 账号
    private String mRoleKeyType; // 账号类型
    private String mAppKey; // appkey
    private String mServer; // server
    private RegisteredRoleEntity mRoleEntity;

    public CheckRegisteredRoleInfoProto(String roleKey, String roleKeyType, String appKey, String server){
        mRoleKey = roleKey;
        mRoleKeyType = roleKeyType;
        mAppKey = appKey;
        mServer = server;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // The four values are added in constructor order. Gson's addProperty stores a null value
        // as JSON null instead of dropping the key.
        params.addProperty(Util.d(""), mRoleKey);
        params.addProperty(Util.d(""), mRoleKeyType);
        params.addProperty(Util.d(""), mAppKey);
        params.addProperty(Util.d(""), mServer);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // mRoleEntity stays null until a response is unpacked. Response keys that are absent leave
        // the matching entity fields null.
        mRoleEntity = JsonUtil.fromJson(results, RegisteredRoleEntity.class);
    }

    public RegisteredRoleEntity getRoleEntity() {
        return mRoleEntity;
    }

    /**
     * Holds one role as returned by the server. Its fields are filled only by Gson reflection and
     * are read only through the getters below.
     */
    public static class RegisteredRoleEntity{

        /**
         * The JSON key appName maps to the field game, so getGame returns the server's appName
         * value.
         */
        @SerializedName("appName")
        private String game;

        @SerializedName("appKey")
        private String appKey;

        @SerializedName("server")
        private String server;

        @SerializedName("roleId")
        private String roleId;

        @SerializedName("nick")
        private String nick;

        @SerializedName("icon")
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

        public String getNick() {
            return nick;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getServer() {
            return server;
        }
    }

}
