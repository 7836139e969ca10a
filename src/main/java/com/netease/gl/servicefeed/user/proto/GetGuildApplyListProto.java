/*
 * Fetches guild join applications and logs the raw reply through the IM SDK's game-gang log
 * helper, whatever JSON shape comes back. Only an array reply is parsed into GuildApplyEntity
 * items. A primitive or object reply is logged but leaves getGuildApplyList returning its earlier
 * value, which is null if nothing was parsed.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * desc: 获取申请列表
 */
public class GetGuildApplyListProto extends GLApiProto {

    private List<GuildApplyEntity> guildApplyList;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        guildApplyList = JsonUtil.fromJson(results, GuildApplyEntity.LIST_TYPE_TOKEN);
        // Logged only after the list field is assigned; each unpack overload makes the same log
        // call.
        Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(results);
    }

    @Override
    public void unpackResults(JsonPrimitive results) {
        super.unpackResults(results);
        Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(results);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(results);
    }

    public List<GuildApplyEntity> getGuildApplyList() {
        return guildApplyList;
    }
}
