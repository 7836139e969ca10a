/*
 * Gson model of a team bot: the BotInfo itself plus a list of client actions, each with optional
 * payload and entry details.
 */
package com.netease.gl.serviceim.business.team.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TeamBotInfo {

    @SerializedName("bot")
    public BotInfo bot;

    @SerializedName("clientActionList")
    public List<BotClientAction> clientActionList;

    /**
     * One entry of clientActionList; Gson leaves any field whose key is absent as null.
     */
    public static class BotClientAction {

        @SerializedName("type")
        public String type;

        @SerializedName("icon")
        public String icon;

        @SerializedName("name")
        public String name;

        @SerializedName("botId")
        public String botId;

        @SerializedName("url")
        public String url;

        @SerializedName("view")
        public String view;

        /**
         * The JSON key payload maps to payloadInfo; the nested object supplies a botId and
         * keywords.
         */
        @SerializedName("payload")
        public PayloadInfo payloadInfo;

        @SerializedName("enterInfo")
        public EnterInfo enterInfo;

        @SerializedName("entranceLocation")
        public String entranceLocation;

    }

    public static class PayloadInfo {

        @SerializedName("botId")
        public String botId;

        /**
         * Declared as ArrayList rather than List, so Gson builds that concrete type.
         */
        @SerializedName("keywords")
        public ArrayList<String> keywords;

    }

    public static class EnterInfo {

        @SerializedName("type")
        public String type;

        @SerializedName("text")
        public String text;
    }
}
