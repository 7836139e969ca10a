/*
 * Represents a voice-room invitation sent as a custom IM attachment that can be replied to. It
 * carries channel identifiers, the inviter, two counts and a list of member icons and nicknames.
 * Setters or parseData fill the fields, and from builds an instance straight from a JsonObject.
 * packData writes the counts as strings and the members as an array of icon/nick objects.
 * parseData reads the same keys back, taking counts with getInt and the list through Gson with
 * MemberInfo's TypeToken. The reply brief formats the channel name into a template from Util.d.
 */
package com.netease.gl.serviceim.business.voiceroom.attach;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.List;

public class VoiceRoomAttachment extends CustomAttachment {
    private String channelId;
    private String channelName;
    private String roomType;
    private String nimChannelName;
    private String inviterUid;
    private int memberCount;
    private List<MemberInfo> memberInfos;

    /**
     * Kept apart from memberCount; no relation between the two counts is enforced.
     */
    private int speakerCount;

    public VoiceRoomAttachment() {
        super(Util.d(""));
    }

    @Override
    public boolean canReply() {
        return true;
    }

    /**
     * Null input returns null rather than an empty attachment, so callers must check the result.
     */
    public static VoiceRoomAttachment from(JsonObject data) {
        if (data == null) {
            return null;
        }
        VoiceRoomAttachment attach = new VoiceRoomAttachment();
        attach.parseData(data);
        return attach;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getInviterUid() {
        return inviterUid;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public List<MemberInfo> getMemberInfos() {
        return memberInfos;
    }

    @Override
    public String getMessageReplyBrief() {
        return String.format(Util.d(""), getChannelName());
    }

    public String getNimChannelName() {
        return nimChannelName;
    }

    @Override
    public String getPushContent() {
        return Util.d("");
    }

    public String getRoomType() {
        return roomType;
    }

    public int getSpeakerCount() {
        return speakerCount;
    }

    @Override
    public JsonObject packData() {
        JsonObject data = new JsonObject();
        try {
            data.addProperty(Util.d(""), channelName);
            data.addProperty(Util.d(""), channelId);
            data.addProperty(Util.d(""), roomType);
            data.addProperty(Util.d(""), nimChannelName);
            data.addProperty(Util.d(""), inviterUid);
            // Both counts are written as strings, so a memberCount of 3 becomes "3". parseData
            // reads them back with JsonUtil.getInt.
            data.addProperty(Util.d(""), String.valueOf(memberCount));
            data.addProperty(Util.d(""), String.valueOf(speakerCount));
            // The member array is always added, and stays empty when memberInfos is null or empty.
            // Null entries are skipped, so the array can be shorter than memberInfos and need not
            // match memberCount.
            JsonArray array = new JsonArray();
            if(CollectionUtil.isNoEmpty(memberInfos)){
                for(MemberInfo memberInfo : memberInfos){
                    if(memberInfo != null){
                        JsonObject obj = new JsonObject();
                        obj.addProperty(Util.d(""), memberInfo.icon);
                        obj.addProperty(Util.d(""), memberInfo.nick);
                        array.add(obj);
                    }
                }
            }
            data.add(Util.d(""), array);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), Util.d(""), e);
        }
        return data;
    }

    @Override
    public void parseData(JsonObject data) {
        if (data == null) {
            return;
        }
        this.channelName = JsonUtil.getString(data, Util.d(""));
        this.channelId = JsonUtil.getString(data, Util.d(""));
        this.roomType = JsonUtil.getString(data, Util.d(""));
        this.nimChannelName = JsonUtil.getString(data, Util.d(""));
        this.inviterUid = JsonUtil.getString(data, Util.d(""));
        // 0 is passed as the default for both counts when the key is missing.
        this.memberCount = JsonUtil.getInt(data, Util.d(""), 0);
        this.speakerCount = JsonUtil.getInt(data, Util.d(""), 0);
        String memberListKey = Util.d("");
        // The list is replaced only when the key holds a JSON array. Otherwise memberInfos keeps
        // its earlier value, which is null on a fresh instance.
        if (data.has(memberListKey) && data.get(memberListKey).isJsonArray()) {
            this.memberInfos = JsonUtil.fromJson(data.get(memberListKey).getAsJsonArray(), MemberInfo.LIST_TYPE_TOKEN);
        }
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setInviterUid(String inviterUid) {
        this.inviterUid = inviterUid;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberInfos(List<MemberInfo> memberInfos) {
        this.memberInfos = memberInfos;
    }

    public void setNimChannelName(String nimChannelName) {
        this.nimChannelName = nimChannelName;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setSpeakerCount(int speakerCount) {
        this.speakerCount = speakerCount;
    }

    /**
     * Holds one member's icon and nickname. These two fields are what packData writes for each
     * member and what parseData maps back through Gson.
     */
    public static class MemberInfo implements Serializable{
        public String icon;
        public String nick;

        /**
         * Keeps the generic List<MemberInfo> type that Gson needs at runtime, since Java erases
         * type arguments.
         */
        public static final TypeToken<List<MemberInfo>> LIST_TYPE_TOKEN = new TypeToken<List<MemberInfo>>(){};

        /**
         * Builds a member from its icon and nick in one call. Either value may be null.
         */
        public static MemberInfo convert(String icon, String nick){
            MemberInfo info = new MemberInfo();
            info.icon = icon;
            info.nick = nick;
            return info;
        }
    }
}
