/*
 * Holds requests for unbinding a game role and for reading or changing per-session game chat
 * settings. UnBindRoleProto sends a role's app key, role ID and server. The nested classes take a
 * session ID and split it with GlGameChatHelper into a local role and a peer role. They then send
 * both roles' server and role values plus the local app key. The two get-config classes wrap the
 * raw response text, with their type and session, in a config object. The two update classes send
 * one boolean setting and keep no response.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonObject;
import com.netease.gl.service.base.db.entity.GameChatNewConfig;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.entity.GameChatConfig;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class UnBindRoleProto extends GLApiProto {
    /**
     * Can be null, in which case packParams sends only the base parameters.
     */
    private RoleEntity mRoleEntity;

    public UnBindRoleProto(RoleEntity roleEntity) {
        mRoleEntity = roleEntity;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        if (mRoleEntity != null) {
            params.addProperty(Util.d(""), mRoleEntity.getAppKey());
            params.addProperty(Util.d(""), mRoleEntity.getRoleId());
            params.addProperty(Util.d(""), mRoleEntity.getServer());
        }

    }
    /**
     * Reads chat settings for a session by type. config stays null until unpackResults runs.
     */
    public static class GameChatGetConfigProto extends GLApiProto {
        public GameChatConfig config;
        public String type;
        public String sessionId;

        public GameChatGetConfigProto(String type,String sessionId) {
            this.type = type;
            this.sessionId = sessionId;
        }

        @Override
        public String api() {
            return Util.d("");
        }

        @Override
        public void packParams(JsonObject params) {
            super.packParams(params);

            // Both results are dereferenced with no null check, so sessionId must be parseable
            // into both a local role and a peer role.
            ChatRoleEntity mine = GlGameChatHelper.parseMineRole(sessionId);
            ChatRoleEntity peer = GlGameChatHelper.parsePeerRole(sessionId);
            params.addProperty(Util.d(""), type);
            // Only the local role supplies the app key. The peer contributes only its server and
            // role.
            params.addProperty(Util.d(""),mine.getAppKey());
            params.addProperty(Util.d(""),mine.getServer());
            params.addProperty(Util.d(""),mine.getRole());
            params.addProperty(Util.d(""),peer.getServer());
            params.addProperty(Util.d(""),peer.getRole());

        }

        @Override
        public void unpackResults(JsonObject results) {
            super.unpackResults(results);
            // A new config object is built for each response. The response is stored as raw JSON
            // text, tagged with the request's type and sessionId.
            config = new GameChatConfig();
            config.setType(type);
            config.setSessionId(sessionId);
            config.setConfig(results.toString());
        }
    }

    /**
     * Same flow as GameChatGetConfigProto, but keyed by msgType, and the result goes into a
     * GameChatNewConfig.
     */
    public static class GameChatGetConfigNewProto extends GLApiProto {
        public GameChatNewConfig config;
        public String msgType;
        public String sessionId;

        public GameChatGetConfigNewProto(String msgType,String sessionId) {
            this.msgType = msgType;
            this.sessionId = sessionId;
        }

        @Override
        public String api() {
            return Util.d("");
        }

        @Override
        public void packParams(JsonObject params) {
            super.packParams(params);

            ChatRoleEntity mine = GlGameChatHelper.parseMineRole(sessionId);
            ChatRoleEntity peer = GlGameChatHelper.parsePeerRole(sessionId);
            params.addProperty(Util.d(""),mine.getAppKey());
            params.addProperty(Util.d(""), msgType);
            params.addProperty(Util.d(""),mine.getServer());
            params.addProperty(Util.d(""),mine.getRole());
            params.addProperty(Util.d(""),peer.getServer());
            params.addProperty(Util.d(""),peer.getRole());

        }

        @Override
        public void unpackResults(JsonObject results) {
            super.unpackResults(results);
            config = new GameChatNewConfig();
            config.setMsgType(msgType);
            config.setSessionId(sessionId);
            config.setConfigResult(results.toString());
        }
    }

    /**
     * Changes one boolean chat setting for a session. There is no unpackResults override here, so
     * the response is not kept.
     */
    public static class GameChatUpdateConfigProto extends GLApiProto {
        public String type;
        public String sessionId;
        public String key;
        public Boolean value;

        public GameChatUpdateConfigProto(String type,String sessionId,String key,Boolean value) {
            this.type = type;
            this.sessionId = sessionId;
            this.key = key;
            this.value = value;
        }

        @Override
        public String api() {
            return Util.d("");
        }

        @Override
        public void packParams(JsonObject params) {
            super.packParams(params);
            ChatRoleEntity mine = GlGameChatHelper.parseMineRole(sessionId);
            ChatRoleEntity peer = GlGameChatHelper.parsePeerRole(sessionId);
            params.addProperty(Util.d(""), type);
            params.addProperty(Util.d(""),mine.getAppKey());
            params.addProperty(Util.d(""),mine.getServer());
            params.addProperty(Util.d(""),mine.getRole());
            params.addProperty(Util.d(""),peer.getServer());
            params.addProperty(Util.d(""),peer.getRole());
            // The caller's key becomes a property name inside a nested object. For example, key
            // "notify" with value true produces {"notify":true} under the outer key.
            JsonObject jsonObject = new JsonObject();
            // A null value is written by Gson as JSON null, not omitted.
            jsonObject.addProperty(key,value);
            params.add(Util.d(""),jsonObject);
        }
    }

    /**
     * Unlike GameChatUpdateConfigProto, this class sends the setting's name and value as two
     * top-level properties, not as a nested object.
     */
    public static class GameChatUpdateConfigNewProto extends GLApiProto {
        public String sessionId;
        public String msgType;
        public String configType;

        public Boolean configValue;

        /**
         * sessionId comes first in this constructor, while GameChatUpdateConfigProto takes type
         * first. Callers must match each class's order.
         */
        public GameChatUpdateConfigNewProto(String sessionId,String msgType,String configType,Boolean configValue) {
            this.configType = configType;
            this.sessionId = sessionId;
            this.msgType = msgType;
            this.configValue = configValue;
        }

        @Override
        public String api() {
            return Util.d("");
        }

        @Override
        public void packParams(JsonObject params) {
            super.packParams(params);
            params.addProperty(Util.d(""), configType);
            // A null configValue is written by Gson as JSON null.
            params.addProperty(Util.d(""),configValue);
            params.addProperty(Util.d(""),msgType);


            // Both roles are parsed after the setting fields are added. They must parse
            // successfully, because they are dereferenced without a null check.
            ChatRoleEntity mine = GlGameChatHelper.parseMineRole(sessionId);
            ChatRoleEntity peer = GlGameChatHelper.parsePeerRole(sessionId);
            params.addProperty(Util.d(""),mine.getAppKey());
            params.addProperty(Util.d(""),mine.getServer());
            params.addProperty(Util.d(""),mine.getRole());
            params.addProperty(Util.d(""),peer.getServer());
            params.addProperty(Util.d(""),peer.getRole());
        }


    }
}
