/*
 * Packs a bot id, a team id, an optional keyword list, a result count and a time window into an
 * API request, and maps the reply onto a TeamBotDiscussInfo. The constructor fixes every request
 * value. packParams writes those values into the outgoing JSON after the base parameters.
 * unpackResults stores the mapped reply, which getTeamBotDiscussInfo returns afterwards and which
 * is null until a reply has been unpacked.
 */
package com.netease.gl.service.base.proto.bot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.discuss.TeamBotDiscussInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class TeamBotDiscussListProto extends GLApiProto {
    @Override
    public String api() {
        return Util.d("");
    }
    /*
    * 机器人id
    * */
    private String botId;
    /*
    * 讨论组id
    *
    * */
    private String teamId;
    /*
    *  检索词
    * */
    private List<String> keyWords;

    /*
     *
     * 单次搜索返回结果数量
     * */
    private int count;
    /**
     * 向前查找的最晚时间戳
     */
    private long maxTime;
    /*
    * 向前查找的最早时间戳
    * */
    private long minTime;

    private TeamBotDiscussInfo teamBotDiscussInfo;

    /**
     * Takes minTime before maxTime, the reverse of the field order, so callers passing them by
     * position must keep this order.
     */
    public TeamBotDiscussListProto(String botId, String teamId, List<String> keyWords, int count, long minTime, long maxTime) {
        this.botId = botId;
        this.teamId = teamId;
        this.keyWords = keyWords;
        this.count = count;
        this.maxTime = maxTime;
        this.minTime = minTime;
    }

    public TeamBotDiscussInfo getTeamBotDiscussInfo() {
        return teamBotDiscussInfo;
    }

    @Override
    public void packParams(JsonObject json) {
        super.packParams(json);
        JsonArray array = new JsonArray();
        // The keyword array is added only when the list has entries, so a null or empty list
        // leaves the key out of the request instead of sending an empty array.
        if (CollectionUtil.isNoEmpty(this.keyWords)) {
            for (String keyWord : this.keyWords) {
                array.add(keyWord);
            }
            json.add(Util.d(""),array);
        }
        // These five are always written; Gson turns a null botId or teamId into a JSON null, and
        // count, maxTime and minTime go out as numbers even when zero.
        json.addProperty(Util.d(""), botId);
        json.addProperty(Util.d(""), count);
        json.addProperty(Util.d(""), maxTime);
        json.addProperty(Util.d(""), minTime);
        json.addProperty(Util.d(""), teamId);
    }

    @Override
    public void unpackResults(JsonObject json) {
        super.unpackResults(json);
        // The whole reply object, not a nested field, is mapped onto TeamBotDiscussInfo.
        teamBotDiscussInfo = JsonUtil.fromJson(json, TeamBotDiscussInfo.class);
    }
}
