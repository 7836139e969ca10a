/*
 * Maps one chat-room channel to a row of the Room table chat_room_channel_info, keyed by
 * channelId. The channel object and the manager list are stored as JSON text. Room calls the
 * nested converter classes to turn each value into a string when writing and back into an object
 * when reading, and each converter goes through JsonUtil. Identity rests on channelId alone, both
 * as the table key and in equals/hashCode. Every method first offers the call to a Robust patch
 * through PatchProxy before running its own body.
 */
package com.netease.gl.serviceim.business.chatroom.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;

import java.util.List;
import java.util.Objects;

@Entity(
        tableName = "chat_room_channel_info"
)
public class ChannelEntity {
    /**
     * Robust patch slot checked at the start of each method below: when PatchProxy.isSupport
     * reports a patch, the result of accessDispatch is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @SerializedName("channelId")
    @ColumnInfo(name = "channelId")
    @PrimaryKey
    public String channelId;

    /**
     * Gson uses the key roomChannel and Room uses the column roomChannel, not the field name, so
     * renaming the field alone leaves stored rows and JSON readable.
     */
    @Nullable
    @SerializedName("roomChannel")
    @ColumnInfo(name = "roomChannel")
    @TypeConverters(ChannelConverters.class)
    public Channel channel;

    @Nullable
    @SerializedName("managerList")
    @ColumnInfo(name = "managerList")
    @TypeConverters(MemberListTypeConverters.class)
    public List<ChatroomMember> managerList;

    /**
     * Room can build rows through this constructor because its parameter names match all three
     * mapped fields.
     */
    public ChannelEntity(@NonNull String channelId, @Nullable Channel channel, @Nullable List<ChatroomMember> managerList) {
        this.channelId = channelId;
        this.channel = channel;
        this.managerList = managerList;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 113156, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 113156, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChannelEntity that = (ChannelEntity) obj;
        // Only channelId is compared, so entities with the same id but different channel or
        // manager data are equal. Using getClass() instead of instanceof keeps subclass instances
        // unequal. This line needs channelId to be non-null, as its annotation requires.
        return channelId.equals(that.channelId);
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113157, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113157, new Class[0], Integer.TYPE)).intValue();
        }
        // Hashes channelId alone to stay consistent with equals. Objects.hash wraps it in a
        // one-element array, so for "a" the result is 31 + 97 = 128.
        return Objects.hash(channelId);
    }

    public static class ChannelConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public String entityToString(@Nullable Channel value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113159, new Class[]{Channel.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113159, new Class[]{Channel.class}, String.class);
            }
            return JsonUtil.toJsonString(value);
        }

        @Nullable
        @TypeConverter
        public Channel stringToEntity(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113158, new Class[]{String.class}, Channel.class)) {
                return (Channel) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113158, new Class[]{String.class}, Channel.class);
            }
            // Channel is not generic, so its Class is enough to rebuild it.
            return JsonUtil.fromJson(value, Channel.class);
        }
    }

    public static class MemberListTypeConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public String listToString(@Nullable List<ChatroomMember> value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113161, new Class[]{List.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113161, new Class[]{List.class}, String.class);
            }
            return JsonUtil.toJsonString(value);
        }

        @Nullable
        @TypeConverter
        public List<ChatroomMember> stringToList(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113160, new Class[]{String.class}, List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113160, new Class[]{String.class}, List.class);
            }
            // The anonymous TypeToken subclass keeps the List<ChatroomMember> element type that
            // erasure would drop, so elements come back as ChatroomMember instead of generic maps.
            return JsonUtil.fromJson(value, new TypeToken<List<ChatroomMember>>() {
            });
        }
    }
}
