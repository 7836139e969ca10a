/*
 * Holds the fields of a voice-room notification carried as a custom IM attachment, and converts
 * them to and from a JsonObject. packData writes each of the eight fields under its own key, and
 * parseData reads them back from the keys. The two methods must keep their key strings in step, or
 * a round trip loses values. The attachment's type tag for the superclass comes from Util.d. There
 * are no setters, so in the code shown only parseData assigns the fields.
 */
package com.netease.gl.serviceim.business.voiceroom.attach;

import android.util.Log;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class VoiceNotificationAttachment extends CustomAttachment {
    private String nick;
    private String uid;
    private String icon;
    private String content;
    private String title;


    /**
     * Set from the JSON value, with 0 used when the value is absent.
     */
    private long time;

    private String channelId;
    private String roomType;


    public VoiceNotificationAttachment() {
        super(Util.d(""));
    }

    public String getChannelId() {
        return channelId;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getNick() {
        return nick;
    }

    public String getRoomType() {
        return roomType;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public JsonObject packData() {
        JsonObject data = new JsonObject();
        // Gson's addProperty stores a null string as JSON null, so fields that were never set are
        // still written under their keys.
        try {
            data.addProperty(Util.d(""), nick);
            data.addProperty(Util.d(""), uid);
            data.addProperty(Util.d(""), icon);
            data.addProperty(Util.d(""), channelId);
            data.addProperty(Util.d(""), roomType);
            data.addProperty(Util.d(""), content);
            data.addProperty(Util.d(""), title);
            data.addProperty(Util.d(""), time);
        } catch (Exception e) {
            // Any failure is only logged, and the partly filled object is still returned.
            Log.e(this.getClass().getSimpleName(), Util.d(""), e);
        }
        return data;
    }

    @Override
    public void parseData(JsonObject data) {
        // A null object leaves every field as it was.
        if (data == null) {
            return;
        }
        this.nick = JsonUtil.getString(data, Util.d(""));
        this.uid = JsonUtil.getString(data, Util.d(""));
        this.icon = JsonUtil.getString(data, Util.d(""));
        this.channelId = JsonUtil.getString(data, Util.d(""));
        this.roomType = JsonUtil.getString(data, Util.d(""));
        this.content = JsonUtil.getString(data, Util.d(""));
        this.title = JsonUtil.getString(data, Util.d(""));
        // 0L is passed as the default, so a missing time reads back as 0.
        this.time = JsonUtil.getLong(data, Util.d(""), 0L);
    }
}
