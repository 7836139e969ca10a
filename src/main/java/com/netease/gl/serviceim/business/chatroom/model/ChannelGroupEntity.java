/*
 * Stores the channel groups of one server as a row of chat_room_channel_group_info, keyed by
 * serverId. The group list lives in the roomChannel column as JSON, written and read back by the
 * nested converter through JsonUtil. Equality and hashing use serverId alone. Each method first
 * defers to a Robust patch through PatchProxy when one is loaded.
 */
package com.netease.gl.serviceim.business.chatroom.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;

import java.util.List;
import java.util.Objects;

@Entity(
        tableName = "chat_room_channel_group_info"
)
public class ChannelGroupEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @ColumnInfo(name = "serverId")
    @PrimaryKey
    public String serverId;

    @Nullable
    @ColumnInfo(name = "roomChannel")
    @TypeConverters(ChannelGroupListTypeConverters.class)
    public List<ChannelGroup> channelGroup;

    /**
     * Stored as plain text with no converter. The constructor leaves it null; on read, Room sets
     * it through the public field because it is not a constructor parameter.
     */
    @Nullable
    @ColumnInfo(name = "localExtension")
    public String localExtension;

    public ChannelGroupEntity(@NonNull String serverId, @Nullable List<ChannelGroup> channelGroup) {
        this.serverId = serverId;
        this.channelGroup = channelGroup;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 113167, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 113167, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChannelGroupEntity that = (ChannelGroupEntity) obj;
        // Two entities with the same serverId are equal whatever their group lists hold. serverId
        // must be non-null here.
        return serverId.equals(that.serverId);
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113168, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113168, new Class[0], Integer.TYPE)).intValue();
        }
        // Consistent with equals, only serverId feeds the hash, giving 31 plus serverId's own hash
        // code.
        return Objects.hash(serverId);
    }

    public static class ChannelGroupListTypeConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public String listToString(@Nullable List<ChannelGroup> value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113170, new Class[]{List.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113170, new Class[]{List.class}, String.class);
            }
            return JsonUtil.toJsonString(value);
        }

        @Nullable
        @TypeConverter
        public List<ChannelGroup> stringToList(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113169, new Class[]{String.class}, List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113169, new Class[]{String.class}, List.class);
            }
            // The TypeToken subclass preserves the ChannelGroup element type through erasure, so
            // the list holds ChannelGroup objects instead of generic maps.
            return JsonUtil.fromJson(value, new TypeToken<List<ChannelGroup>>() {
            });
        }
    }
}
