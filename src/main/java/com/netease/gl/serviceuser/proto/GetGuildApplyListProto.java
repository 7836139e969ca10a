/*
 * Loads the current user's pending guild join applications and logs each response shape through
 * the IM SDK's guild log helper. Only an array response fills guildApplyList. Object and primitive
 * responses are passed to the base class and logged, and the list is left null.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.sdk.Sdks;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 获取用户未审核加入群申请列表
 *
 */
public class GetGuildApplyListProto extends GLApiProto {

    private List<GuildApplyEntity> guildApplyList;

    @Override
    public String api() {
        return Util.d("");
    }

    public List<GuildApplyEntity> getGuildApplyList() {
        return guildApplyList;
    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        super.unpackResults(jsonArray);
        guildApplyList = JsonUtil.fromJson(jsonArray, GuildApplyEntity.LIST_TYPE_TOKEN);
        // The logger receives the raw array, not the parsed list.
        Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(jsonArray);
    }

    /**
     * This overload and the primitive one exist only to log the response; neither touches the
     * list.
     */
    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);
        Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(jsonObject);
    }

    @Override
    public void unpackResults(JsonPrimitive jsonPrimitive) {
        super.unpackResults(jsonPrimitive);
        Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(jsonPrimitive);
    }
}
