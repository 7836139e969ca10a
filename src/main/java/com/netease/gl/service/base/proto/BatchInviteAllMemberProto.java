/*
 * Sends an invite to a batch of chat roles along with a text message. packParams adds the text,
 * then an array holding only the role value of each entry, in list order. The class does not
 * override result unpacking.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class BatchInviteAllMemberProto extends GLApiProto {
    private List<ChatRoleEntity> chatRoleEntityList;
    private String text;

    public BatchInviteAllMemberProto(List<ChatRoleEntity> chatRoleEntityList, String text) {
        this.chatRoleEntityList = chatRoleEntityList;
        this.text = text;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), text);
        JsonArray jData = new JsonArray();
        // Only getRole() is sent for each entry. App key and server are not included, unlike the
        // batch user lookup.
        ListUtils.foreach(chatRoleEntityList, (chatRoleEntity) -> {
            jData.add(chatRoleEntity.getRole());
        });
        params.add(Util.d(""), jData);
    }
}
