/*
 * Looks up users for a batch of chat roles. packParams sends one object per role with its app key,
 * role and server. unpackResults parses the reply array into GangRoleInfoEntity items, stamps each
 * with a shared time, and copies avatar, nick and org fields from the request entry at the same
 * index. Both getters return the stored lists directly. chatRoleEntityList must therefore still
 * match the list the request was built from when the reply is unpacked.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class BatchGetUserByRoleProto extends GLApiProto {
    private List<ChatRoleEntity> chatRoleEntityList;
    private List<GangRoleInfoEntity> gangRoleInfoEntityList;

    public BatchGetUserByRoleProto(List<ChatRoleEntity> chatRoleEntityList) {
        this.chatRoleEntityList = chatRoleEntityList;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        JsonArray jData = new JsonArray();
        // The order of entries here fixes the index that each reply item is paired with in
        // unpackResults.
        ListUtils.foreach(chatRoleEntityList, (chatRoleEntity) -> {
            JsonObject jobj = new JsonObject();
            jobj.addProperty(Util.d(""), chatRoleEntity.getAppKey());
            jobj.addProperty(Util.d(""), chatRoleEntity.getRole());
            jobj.addProperty(Util.d(""), chatRoleEntity.getServer());
            jData.add(jobj);
        });
        params.add(Util.d(""), jData);
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        gangRoleInfoEntityList = JsonUtil.fromJson(results, GangRoleInfoEntity.LIST_TYPE_TOKEN);
        // If parsing gives null, gangRoleInfoEntityList stays null and no entries are touched.
        if (gangRoleInfoEntityList != null) {
            // results are matched to the requested roles by position
            long now = System.currentTimeMillis();
            for (int i = 0; i < gangRoleInfoEntityList.size(); i++) {
                GangRoleInfoEntity gangRoleInfoEntity = gangRoleInfoEntityList.get(i);
                if (gangRoleInfoEntity != null) {
                    gangRoleInfoEntity.setUpdateTime(now);
                    // The bounds check handles a reply longer than the request. Extra items keep
                    // only the timestamp, and a null request entry is skipped the same way.
                    // Example: with 3 roles sent and 4 items back, the item at index 3 gets the
                    // time but no avatar, nick or org data.
                    if (i < chatRoleEntityList.size() && chatRoleEntityList.get(i) != null) {
                        gangRoleInfoEntity.setAvatar(chatRoleEntityList.get(i).getAvatar());
                        gangRoleInfoEntity.setNick(chatRoleEntityList.get(i).getNick());
                        gangRoleInfoEntity.setOrgJobId(chatRoleEntityList.get(i).getOrgJobId());
                        gangRoleInfoEntity.setOrgJobName(chatRoleEntityList.get(i).getOrgJobName());
                        gangRoleInfoEntity.setOrgMemberType(chatRoleEntityList.get(i).getOrgMemberType());
                    }
                }
            }
        }
    }

    public List<ChatRoleEntity> getChatRoleEntityList() {
        return chatRoleEntityList;
    }

    public List<GangRoleInfoEntity> getGangRoleInfoEntityList() {
        return gangRoleInfoEntityList;
    }
}
