/*
 * Fetches a game role's profile together with a user record. packParams sends the app key, server
 * and role. unpackResults maps the response object into a ChatRoleEntity and, when present, a
 * nested UserInfoEntity. The entity's app key, server and role come from the request, and every
 * other field is read from the body through JsonUtil helpers. Both results stay null until a
 * non-null body has been unpacked.
 */
package com.netease.gl.service.base.proto;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class GetRoleInfoProto extends GLApiProto {
    private String appKey;
    private String server;
    private String role;

    private ChatRoleEntity chatRoleEntity;
    private UserInfoEntity userInfo;

    public GetRoleInfoProto(String appKey, String server, String role) {
        this.appKey = appKey;
        this.server = server;
        this.role = role;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public ChatRoleEntity getChatRoleEntity() {
        return chatRoleEntity;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""),this.appKey);
        jsonObject.addProperty(Util.d(""),this.server);
        jsonObject.addProperty(Util.d(""),this.role);
    }

    @Override
    public void unpackResults(JsonObject body) {
        super.unpackResults(body);
        if (body != null) {
            chatRoleEntity = new ChatRoleEntity();
            chatRoleEntity.setAppKey(appKey);
            chatRoleEntity.setServer(server);
            chatRoleEntity.setRole(role);
            // String fields use JsonUtil.getString with keys from Util.d, so what a missing key
            // yields is decided in that helper.
            chatRoleEntity.setAvatar(JsonUtil.getString(body, Util.d("")));
            chatRoleEntity.setNick(JsonUtil.getString(body, Util.d("")));
            chatRoleEntity.setLevel(JsonUtil.getString(body, Util.d("")));
            chatRoleEntity.setRoleLevelStr(JsonUtil.getString(body, Util.d("")));
            chatRoleEntity.setServerName(JsonUtil.getString(body, Util.d("")));
            chatRoleEntity.setRoleOccup(JsonUtil.getString(body, Util.d("")));
            chatRoleEntity.setOrgId(JsonUtil.getString(body, Util.d("")));
            chatRoleEntity.setRoleSchool(JsonUtil.getString(body, Util.d("")));
            chatRoleEntity.setOrgName(JsonUtil.getString(body, Util.d("")));
            // Game status defaults to 0 when the key is absent and is passed on unchanged as an
            // int flag.
            int flagGameStatus = JsonUtil.getInt(body, Util.d(""), 0);
            chatRoleEntity.setFlagGameActive(flagGameStatus);
            chatRoleEntity.setAllowSendImage(JsonUtil.getBoolean(body, Util.d(""), false));// 默认不允许发图
            chatRoleEntity.setOrgMaster(JsonUtil.getBoolean(body, Util.d(""), false));// 默认是帮众
            JsonElement userInfoJson = body.get(Util.d(""));
            // The user info arrives as a JSON string inside the body, so it must be a primitive
            // and its text is parsed again. An object-valued field is ignored and userInfo stays
            // null.
            if (userInfoJson != null && userInfoJson.isJsonPrimitive()) {
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject elementObject = parser.parse(userInfoJson.getAsString()).getAsJsonObject();
                    // userInfo is assigned only after the inner text parses to an object, so
                    // malformed text leaves it unset.
                    userInfo = new UserInfoEntity();
                    userInfo.setUid(JsonUtil.getString(elementObject, Util.d("")));
                    userInfo.setUrsId(JsonUtil.getString(elementObject, Util.d("")));
                    userInfo.setNick(JsonUtil.getString(elementObject, Util.d("")));
                    userInfo.setIcon(JsonUtil.getString(elementObject, Util.d("")));
                    userInfo.setIntro(JsonUtil.getString(elementObject, Util.d("")));
                    // Gender falls back to 0 when missing.
                    userInfo.setGender(JsonUtil.getInt(elementObject, Util.d(""), 0));
                } catch (Exception e) {
                    // Parse errors are logged and do not discard the chatRoleEntity already built
                    // above.
                    Log.e(GetRoleInfoProto.this.getClass().getSimpleName(), Util.d(""), e);
                }
            }
        }
    }
}
