/*
 * Requests the member list of a guild identified by appKey, server and guildId, and turns the
 * response array into ChatRoleEntity objects. packParams sends the three identifiers.
 * unpackResults reads each element's fields, keeps only entries with both role and nick, and
 * stamps each with this request's appKey and server. Results collect in members, which getMembers
 * returns directly.
 */
package com.netease.gl.service.base.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取公会成员列表定义类
 */
public class ListGuildMemberProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appKey;
    private String server;
    private String guildId;
    /**
     * Starts empty, so getMembers never returns null. unpackResults appends without clearing, so
     * entries from repeated calls on one instance accumulate.
     */
    private List<ChatRoleEntity> members = new ArrayList<>();

    public ListGuildMemberProto(String appKey, String server, String guildId) {
        this.appKey = appKey;
        this.server = server;
        this.guildId = guildId;
    }

    @Override
    public String api(){
        return Util.d("");
    }

    public List<ChatRoleEntity> getMembers() {
        return members;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 88913, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), appKey);
        jsonObject.addProperty(Util.d(""), server);
        jsonObject.addProperty(Util.d(""), guildId);

    }

    @Override
    public void unpackResults(JsonArray members) {
        if (PatchProxy.proxy(new Object[]{members}, this, changeQuickRedirect, false, 88914, new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        // The parent receives the array before the null check, so it also sees a null array.
        super.unpackResults(members);
        if (members==null){
            return;
        }
        for (int i = 0; i < members.size(); i++) {
            // getAsJsonObject throws if an element is not a JSON object. That ends the loop and
            // keeps the entries added before it.
            JsonObject json = members.get(i).getAsJsonObject();
            String role = JsonUtil.getString(json, Util.d(""));
            String nick = JsonUtil.getString(json, Util.d(""));
            String level = JsonUtil.getString(json, Util.d(""));
            String avatar = JsonUtil.getString(json, Util.d(""));
            int orgJobId = JsonUtil.getInt(json, Util.d(""), 0);
            String orgJobName = JsonUtil.getString(json, Util.d(""));
            String orgMemberType = JsonUtil.getString(json, Util.d(""));

            // Entries missing a role or nick are skipped silently. Level, avatar and the org
            // fields are not checked.
            if (!TextUtils.isEmpty(role) && !TextUtils.isEmpty(nick)) {
                ChatRoleEntity entity = new ChatRoleEntity();
                // appKey and server come from the request rather than the response, so every
                // entity in one list shares them.
                entity.setAppKey(appKey);
                entity.setServer(server);
                entity.setRole(role);
                entity.setNick(nick);
                entity.setLevel(level);
                entity.setAvatar(avatar);
                entity.setOrgJobId(orgJobId);
                entity.setOrgJobName(orgJobName);
                entity.setOrgMemberType(orgMemberType);
                this.members.add(entity);
            }
        }
    }
}
