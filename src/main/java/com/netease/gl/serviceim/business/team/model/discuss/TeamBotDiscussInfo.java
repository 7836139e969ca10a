/*
 * Gson model for a page of bot discussion results: a list of discussions, each paired with its
 * reply count, plus the time range to ask for next. Fields are filled from the JSON names given in
 * @SerializedName.
 */
package com.netease.gl.serviceim.business.team.model.discuss;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TeamBotDiscussInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * If the JSON lacks this field it stays null, and the getter returns null.
     */
    @SerializedName("nextRangeParam")
    private NextRangeParam nextRangeParam;
    @SerializedName("botDiscussList")
    private List<BotDiscuss> botDiscussList;

    /**
     * Returns the held list itself, so changes made by a caller show up here.
     */
    public List<BotDiscuss> getBotDiscussList() {
        return botDiscussList;
    }

    public NextRangeParam getNextRangeParam() {
        return nextRangeParam;
    }

    /**
     * minTime and maxTime bound the next range to request.
     */
    public static class NextRangeParam {
        @SerializedName("minTime")
        public long minTime;
        @SerializedName("maxTime")
        public long maxTime;
    }

    public static class BotDiscuss {
        @SerializedName("discuss")
        public Discuss discuss;
        /**
         * discussCount is a plain int and reads 0 when the field is absent.
         */
        @SerializedName("discussCount")
        public int discussCount;
    }

    public static class Discuss {
        @SerializedName("discussId")
        public String discussId;
        @SerializedName("teamId")
        public String teamId;
        @SerializedName("uid")
        public String uid;
        @SerializedName("msgTime")
        public long msgTime;
        @SerializedName("contentType")
        public String contentType;
        @SerializedName("content")
        public String content;
        @SerializedName("clientMsgId")
        public String clientMsgId;
    }
}
