/*
 * Records, per channel, the latest message and the read, maximum and mention-me message ids, both
 * as a Room row in chat_room_latest_msg and as a Gson object. LIST_TYPE_TOKEN supplies the generic
 * type Gson needs to parse a JSON array into a list of records. The nested converters turn
 * latestMsg into JSON text when Room writes the row and back when it reads it. copy produces a
 * detached record that callers can change without touching the original's scalar fields.
 */
package com.netease.gl.serviceim.business.chatroom.model.socket;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity;

import java.util.List;

@Entity(tableName = "chat_room_latest_msg")
public class ChatRoomMsgRecord {
    /**
     * A TypeToken keeps the List element type that erasure would otherwise drop, so Gson builds
     * ChatRoomMsgRecord elements rather than generic maps.
     */
    public static TypeToken<List<ChatRoomMsgRecord>> LIST_TYPE_TOKEN = new TypeToken<List<ChatRoomMsgRecord>>() {
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName(value = "channelId")
    @Nullable
    @ColumnInfo(name = "channelId")
    public String channelId;
    @SerializedName(value = "fromUid")
    @Nullable
    @Ignore
    public String fromUid;
    /**
     * Room treats 0 as unset on insert and assigns a new row id, so records built from JSON get
     * their key from the database.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public long id;
    @SerializedName(value = "lastFetchTime")
    @ColumnInfo(name = "lastFetchTime")
    public long lastFetchTime;
    /**
     * Stored as one JSON text column through ChatRoomMsgConverters rather than as separate
     * columns.
     */
    @Nullable
    @TypeConverters({ChatRoomMsgConverters.class})
    @ColumnInfo(name = "latest_msg")
    public ChatRoomMsgEntity latestMsg;
    @SerializedName(value = "maxMsgId")
    @ColumnInfo(name = "maxMsgId")
    public long maxMsgId;
    @SerializedName(value = "mentionMeMaxMsgId")
    @ColumnInfo(name = "mentionMeMaxMsgId")
    public long mentionMeMaxMsgId;
    @SerializedName(value = "msgId")
    @ColumnInfo(name = "msgId")
    public long msgId;
    @SerializedName(value = "readMsgId")
    @ColumnInfo(name = "readMsgId")
    public long readMsgId;
    /**
     * Starts at 0, which stays in place when Gson finds no matching key in the JSON.
     */
    @SerializedName(value = "recentContactTimeAnchor")
    @ColumnInfo(name = "recentContactTimeAnchor")
    public long recentContactTimeAnchor = 0;
    @SerializedName(value = "serverId")
    @Nullable
    @ColumnInfo(name = "serverId")
    public String serverId;

    /**
     * Every instance field is copied, including id, so the copy maps to the same row; latestMsg is
     * shared by reference, so changes inside it are seen by both records.
     */
    public ChatRoomMsgRecord copy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113397, new Class[0], ChatRoomMsgRecord.class);
        if (result.isSupported) {
            return (ChatRoomMsgRecord) result.result;
        }
        ChatRoomMsgRecord chatRoomMsgRecord = new ChatRoomMsgRecord();
        chatRoomMsgRecord.id = this.id;
        chatRoomMsgRecord.msgId = this.msgId;
        chatRoomMsgRecord.serverId = this.serverId;
        chatRoomMsgRecord.channelId = this.channelId;
        chatRoomMsgRecord.maxMsgId = this.maxMsgId;
        chatRoomMsgRecord.readMsgId = this.readMsgId;
        chatRoomMsgRecord.mentionMeMaxMsgId = this.mentionMeMaxMsgId;
        chatRoomMsgRecord.fromUid = this.fromUid;
        chatRoomMsgRecord.latestMsg = this.latestMsg;
        chatRoomMsgRecord.lastFetchTime = this.lastFetchTime;
        chatRoomMsgRecord.recentContactTimeAnchor = this.recentContactTimeAnchor;
        return chatRoomMsgRecord;
    }

    /**
     * Room calls entityToString when writing latest_msg and stringToEntity when reading it, so the
     * two must stay inverse JSON mappings.
     */
    public static class ChatRoomMsgConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public ChatRoomMsgEntity stringToEntity(String json) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 113398, new Class[]{String.class}, ChatRoomMsgEntity.class);
            if (result.isSupported) {
                return (ChatRoomMsgEntity) result.result;
            }
            return JsonUtil.fromJson(json, ChatRoomMsgEntity.class);
        }

        @Nullable
        @TypeConverter
        public String entityToString(ChatRoomMsgEntity chatRoomMsgEntity) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{chatRoomMsgEntity}, this, changeQuickRedirect, false, 113399, new Class[]{ChatRoomMsgEntity.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return JsonUtil.toJsonString(chatRoomMsgEntity);
        }
    }
}
