/*
 * Requests one page of a weekly chat group ranking for a square and holds the parsed reply. The
 * constructor fixes the page number, page size, square id and update date, and packParams adds
 * them after the parent's parameters. unpackResults later fills the update hour and the ranked
 * group list from the reply.
 */
package com.netease.gl.servicefeed.feed.proto.discovery;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.discovery.RankChatGroupEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupWeekListProto extends GLApiProto {
    public static final int DEFAULT_COUNT = 20;

    private int pageNum;
    private int pageSize;
    private String squareId;
    private String updateDate;
    private String updateHour;


    /**
     * Starts empty, so before a reply, or when the reply lacks the list key, the getter returns an
     * empty list rather than null.
     */
    private List<RankChatGroupEntity> rankGroupEntityList = new ArrayList<>();

    public ChatGroupWeekListProto(int pageNum, int pageSize, String squareId, String updateDate) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.squareId = squareId;
        this.updateDate = updateDate;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<RankChatGroupEntity> getRankGroupEntityList() {
        return rankGroupEntityList;
    }

    public String getUpdateHour() {
        return updateHour;
    }

    @Override
    public void packParams(JsonObject param) {
        super.packParams(param);
        param.addProperty(Util.d(""), pageNum);
        param.addProperty(Util.d(""), pageSize);
        param.addProperty(Util.d(""), squareId);
        param.addProperty(Util.d(""), updateDate);
    }

    @Override
    public void unpackResults(JsonObject json) {
        super.unpackResults(json);
        // A null reply body leaves both results as they were: updateHour stays null and the list
        // stays empty.
        if (json != null) {
            String updateHourKey = Util.d("");
            // Each key is checked before reading, so a reply without the hour keeps updateHour
            // null.
            if (json.has(updateHourKey)) {
                updateHour = json.get(updateHourKey).getAsString();
            }
            String rankListKey = Util.d("");
            if (json.has(rankListKey)) {
                JsonArray rankListValue = json.get(rankListKey).getAsJsonArray();
                // The inline TypeToken keeps the element type so the array becomes
                // RankChatGroupEntity objects; the result replaces the initial list rather than
                // being appended to it.
                rankGroupEntityList = JsonUtil.fromJson(rankListValue, new TypeToken<List<RankChatGroupEntity>>(){});
            }
        }
    }
}
