/*
 * Extends the shared message model with chat-room data and persists it in the Room table
 * chat_room_msg. Sender nick, extension, role and common role, channel, visibility, mentions, pin
 * state and revoke operator each get their own column, while the listed inherited fields stay out
 * of the table. Room reaches the private fields through their getter and setter pairs. Each
 * structured value passes through one of the nested converters, which use JsonUtil to write it as
 * JSON text and read it back. isMsgPinned is the only logic beyond accessors and derives pinned
 * state from pinInfo.
 */
package com.netease.gl.serviceim.business.chatroom.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.entity.MessageEntity;

import java.util.List;

/**
 * No field with any of these names is declared in this class, so they come from MessageEntity.
 * Room keeps them in memory only and never writes them to chat_room_msg.
 */
@Entity(
        ignoredColumns = {"push",
                "payload",
                "pushoption",
                "config",
                "antispamoption",
                "chatBubble",
                "notifyBizType",
                "innerAlert",
                "reactions",
                "dynamic"
        },
        tableName = "chat_room_msg"
)
public class ChatRoomMsgEntity extends MessageEntity {
    // Robust patch slot: isMsgPinned and every converter method check it through
    // PatchProxy.isSupport and return the result of accessDispatch when a patch is present. The
    // plain accessors do not check it.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @ColumnInfo(name = "fromNick")
    private String fromNick;

    @Nullable
    @ColumnInfo(name = "fromExt")
    @TypeConverters(ExtConverters.class)
    private ChatRoomExt fromExt;

    // fromRole and fromCommonRole share RoleEntityConverters, and each is written as its own JSON
    // object in a separate column.
    @Nullable
    @ColumnInfo(name = "fromRole")
    @TypeConverters(RoleEntityConverters.class)
    private RoleEntity fromRole;

    @Nullable
    @ColumnInfo(name = "fromCommonRole")
    @TypeConverters(RoleEntityConverters.class)
    private RoleEntity fromCommonRole;

    @Nullable
    @ColumnInfo(name = "channelId")
    private String channelId;

    // Read back through VisibleUidsConverters, which returns null when parsing throws, so a bad
    // stored value loads as null instead of failing the read.
    @Nullable
    @ColumnInfo(name = "visibleUids")
    @TypeConverters(VisibleUidsConverters.class)
    private List<String> visibleUids;

    @Nullable
    @ColumnInfo(name = "bots")
    @TypeConverters(ChatRoomAitBotTypeConverters.class)
    private List<ChatRoomAitBot> bots;

    // Primitive, so every row has a value, false by default. Room finds its accessors through the
    // isMentionAll/setMentionAll names.
    @ColumnInfo(name = "mentionAll")
    private boolean mentionAll;

    @Nullable
    @ColumnInfo(name = "mentions")
    @TypeConverters(ChatRoomAitMemberTypeConverters.class)
    private List<ChatRoomAitMember> mentions;

    @Nullable
    @ColumnInfo(name = "pinInfo")
    @TypeConverters(PinInfoConverters.class)
    private ChatRoomPinInfo pinInfo;

    @Nullable
    @ColumnInfo(name = "revokeOperator")
    @TypeConverters(RevokeOperatorConverters.class)
    private RevokeOperator revokeOperator;

    // A plain column, not a key. It stays 0 until setMsgId is called.
    @ColumnInfo(name = "msgId")
    private long msgId;

    // The fields are private, so Room maps each column through a matching public getter and
    // setter. Removing or renaming one half of a pair would break that mapping.
    @Nullable
    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(@Nullable String fromNick) {
        this.fromNick = fromNick;
    }

    @Nullable
    public ChatRoomExt getFromExt() {
        return fromExt;
    }

    public void setFromExt(@Nullable ChatRoomExt fromExt) {
        this.fromExt = fromExt;
    }

    @Nullable
    public RoleEntity getFromRole() {
        return fromRole;
    }

    public void setFromRole(@Nullable RoleEntity fromRole) {
        this.fromRole = fromRole;
    }

    @Nullable
    public RoleEntity getFromCommonRole() {
        return fromCommonRole;
    }

    public void setFromCommonRole(@Nullable RoleEntity fromCommonRole) {
        this.fromCommonRole = fromCommonRole;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    @Nullable
    public List<String> getVisibleUids() {
        return visibleUids;
    }

    public void setVisibleUids(@Nullable List<String> visibleUids) {
        this.visibleUids = visibleUids;
    }

    @Nullable
    public List<ChatRoomAitBot> getBots() {
        return bots;
    }

    public void setBots(@Nullable List<ChatRoomAitBot> bots) {
        this.bots = bots;
    }

    public boolean isMentionAll() {
        return mentionAll;
    }

    public void setMentionAll(boolean mentionAll) {
        this.mentionAll = mentionAll;
    }

    @Nullable
    public List<ChatRoomAitMember> getMentions() {
        return mentions;
    }

    public void setMentions(@Nullable List<ChatRoomAitMember> mentions) {
        this.mentions = mentions;
    }

    @Nullable
    public ChatRoomPinInfo getPinInfo() {
        return pinInfo;
    }

    public void setPinInfo(@Nullable ChatRoomPinInfo pinInfo) {
        this.pinInfo = pinInfo;
    }

    @Nullable
    public RevokeOperator getRevokeOperator() {
        return revokeOperator;
    }

    public void setRevokeOperator(@Nullable RevokeOperator revokeOperator) {
        this.revokeOperator = revokeOperator;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    // A message counts as pinned only when pinInfo exists and its pin uid is non-empty.
    // TextUtils.isEmpty treats null and "" alike, so a pin uid of "" gives false and a pin uid of
    // "u1" gives true. No other pinInfo field is consulted.
    public boolean isMsgPinned() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113242, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113242, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (null != pinInfo && !TextUtils.isEmpty(pinInfo.getPinUid())) {
            return true;
        }
        return false;
    }

    public static class VisibleUidsConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public String entityToString(List<String> value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113256, new Class[]{List.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113256, new Class[]{List.class}, String.class);
            }
            return JsonUtil.toJsonString(value);
        }

        @Nullable
        @TypeConverter
        public List<String> stringToEntity(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113255, new Class[]{String.class}, List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113255, new Class[]{String.class}, List.class);
            }
            // result starts as null, so a parse that throws and a parse that yields nothing both
            // return null. Any exception from JsonUtil is swallowed.
            List<String> result = null;
            try {
                // Passes the Type from getType(), while the other list converters pass the
                // TypeToken itself. Either way the String element type survives erasure.
                result = JsonUtil.fromJson(value, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                //ignore..
            }
            return result;
        }
    }

    public static class ChatRoomAitBotTypeConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public String entityToString(List<ChatRoomAitBot> value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113244, new Class[]{List.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113244, new Class[]{List.class}, String.class);
            }
            return JsonUtil.toJsonString(value);
        }

        @Nullable
        @TypeConverter
        public List<ChatRoomAitBot> stringToEntity(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113243, new Class[]{String.class}, List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113243, new Class[]{String.class}, List.class);
            }
            // There is no try/catch here, unlike VisibleUidsConverters, so any exception thrown
            // while parsing reaches the caller. The TypeToken keeps the ChatRoomAitBot element
            // type.
            return JsonUtil.fromJson(value, new TypeToken<List<ChatRoomAitBot>>() {
            });
        }
    }

    public static class ChatRoomAitMemberTypeConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public String entityToString(List<ChatRoomAitMember> value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113246, new Class[]{List.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113246, new Class[]{List.class}, String.class);
            }
            return JsonUtil.toJsonString(value);
        }

        @Nullable
        @TypeConverter
        public List<ChatRoomAitMember> stringToEntity(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113245, new Class[]{String.class}, List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113245, new Class[]{String.class}, List.class);
            }
            // Same pattern as the bot converter: the element type is kept by the TypeToken, and
            // parse exceptions are not caught here.
            return JsonUtil.fromJson(value, new TypeToken<List<ChatRoomAitMember>>() {
            });
        }
    }

    public static class ExtConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public String entityToString(ChatRoomExt value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113248, new Class[]{ChatRoomExt.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113248, new Class[]{ChatRoomExt.class}, String.class);
            }
            return JsonUtil.toJsonString(value);
        }

        @Nullable
        @TypeConverter
        public ChatRoomExt stringToEntity(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113247, new Class[]{String.class}, ChatRoomExt.class)) {
                return (ChatRoomExt) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113247, new Class[]{String.class}, ChatRoomExt.class);
            }
            // ChatRoomExt is not generic, so its Class is enough for the reverse conversion.
            return JsonUtil.fromJson(value, ChatRoomExt.class);
        }
    }

    // isMsgPinned on a loaded row sees only what stringToEntity here rebuilds from the pinInfo
    // column, so the pin uid must survive this JSON round trip.
    public static class PinInfoConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public String entityToString(ChatRoomPinInfo value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113250, new Class[]{ChatRoomPinInfo.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113250, new Class[]{ChatRoomPinInfo.class}, String.class);
            }
            return JsonUtil.toJsonString(value);
        }

        @Nullable
        @TypeConverter
        public ChatRoomPinInfo stringToEntity(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113249, new Class[]{String.class}, ChatRoomPinInfo.class)) {
                return (ChatRoomPinInfo) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113249, new Class[]{String.class}, ChatRoomPinInfo.class);
            }
            return JsonUtil.fromJson(value, ChatRoomPinInfo.class);
        }
    }

    // Round-trips the revoke operator as a single JSON object. What happens on null input on
    // either side is decided by JsonUtil.
    public static class RevokeOperatorConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public String entityToString(RevokeOperator value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113252, new Class[]{RevokeOperator.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113252, new Class[]{RevokeOperator.class}, String.class);
            }
            return JsonUtil.toJsonString(value);
        }

        @Nullable
        @TypeConverter
        public RevokeOperator stringToEntity(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113251, new Class[]{String.class}, RevokeOperator.class)) {
                return (RevokeOperator) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113251, new Class[]{String.class}, RevokeOperator.class);
            }
            return JsonUtil.fromJson(value, RevokeOperator.class);
        }
    }

    // Serves both fromRole and fromCommonRole. Any change to the JSON form of RoleEntity affects
    // both columns and rows already written in the old form.
    public static class RoleEntityConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public String entityToString(RoleEntity value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113254, new Class[]{RoleEntity.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113254, new Class[]{RoleEntity.class}, String.class);
            }
            return JsonUtil.toJsonString(value);
        }

        @Nullable
        @TypeConverter
        public RoleEntity stringToEntity(String value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 113253, new Class[]{String.class}, RoleEntity.class)) {
                return (RoleEntity) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 113253, new Class[]{String.class}, RoleEntity.class);
            }
            return JsonUtil.fromJson(value, RoleEntity.class);
        }
    }
}
