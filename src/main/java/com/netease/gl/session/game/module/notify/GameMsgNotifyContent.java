/*
 * Parses a notification string into a GameMsgNotifyContent with Gson and exposes its notifyData
 * payload as one of two typed views. parse returns null for null or empty input, for input whose
 * trimmed form lacks the expected prefix, and for malformed JSON. Each view is converted from
 * notifyData on its first call and cached in its own field, so later calls return the same object.
 */
package com.netease.gl.session.game.module.notify;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class GameMsgNotifyContent {

    @SerializedName("notifyType")
    private String notifyType;

    @SerializedName("notifyData")
    private JsonObject notifyData;

    /**
     * Caches for the two views; both are derived from notifyData and are not read from JSON.
     */
    private GameMsgNotifyUpdateAnnouncement msgNotifyUpdateAnnouncement;

    private GameMsgNotifyData msgNotifyData;

    public static final TypeToken<GameMsgNotifyContent> TYPE_TOKEN = new TypeToken<GameMsgNotifyContent>() {};

    public static GameMsgNotifyContent parse(String notifyContent) {
        if (notifyContent == null || notifyContent.isEmpty()) {
            return null;
        }
        // Trimming applies only to the prefix check; fromJson parses the untrimmed string.
        if (notifyContent.trim().startsWith(Util.d("hw==\n"))) {
            try {
                return JsonUtil.fromJson(notifyContent, TYPE_TOKEN);
            } catch (JsonSyntaxException e) {
                // malformed content is treated as no content
            }
        }
        return null;
    }

    public GameMsgNotifyUpdateAnnouncement getMsgNotifyUpdateAnnouncement() {
        if (msgNotifyUpdateAnnouncement == null) {
            // Both getters read the same notifyData. If a conversion yields null, the next call
            // converts again instead of returning a cached value.
            msgNotifyUpdateAnnouncement = JsonUtil.fromJson(notifyData, GameMsgNotifyUpdateAnnouncement.class);
        }
        return msgNotifyUpdateAnnouncement;
    }
    public GameMsgNotifyData getNotifyDataMsg() {
        if (msgNotifyData == null) {
            msgNotifyData = JsonUtil.fromJson(notifyData, GameMsgNotifyData.class);
        }
        return msgNotifyData;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }
}
