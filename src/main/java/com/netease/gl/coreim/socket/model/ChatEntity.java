/*
 * Models one chat message as Gson reads it from JSON, with nested sender, receiver, square-level
 * and environment blocks. Concrete subclasses decide how the content payload is held, and they
 * supply getContent as text. The dynamic field is kept as a raw JsonElement and is turned into a
 * string only when getDynamic is called. Sender also serves as a Room table row keyed by uid, but
 * its square level is left out of that table.
 */
package com.netease.gl.coreim.socket.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;

import java.io.Serializable;
import java.util.List;

public abstract class ChatEntity implements Serializable {
    /**
     * Read through PatchProxy at the top of each method. When the proxy yields a supported result,
     * that result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captures the generic type List<ChatEntity> at runtime, so a Gson call can be told the list's
     * element type; plain List.class would lose it.
     */
    public static final TypeToken<List<ChatEntity>> TYPE_TOKEN = new TypeToken<List<ChatEntity>>() {
    };
    @SerializedName("id")
    @Nullable
    public String id;
    @SerializedName("msgType")
    @Nullable
    public String msgType;
    @SerializedName("innerAlert")
    @Nullable
    public AppAlertEntity innerAlert;
    @SerializedName("ext")
    @Nullable
    public String ext;
    @SerializedName("chatId")
    @Nullable
    public String chatId;
    @SerializedName("sender")
    @Nullable
    public Sender sender;
    @SerializedName("receiver")
    @Nullable
    public Receiver receiver;
    @SerializedName("msgSender")
    public boolean msgSender;
    @SerializedName("contentType")
    @Nullable
    public String contentType;
    @SerializedName("msgTime")
    public long msgTime;
    /**
     * Gson fills this field from the JSON key clientMsgId, so the field name and the wire name
     * differ.
     */
    @SerializedName("clientMsgId")
    @Nullable
    public String serverId;
    @SerializedName("gameCode")
    @Nullable
    public String gameCode;
    @SerializedName("sourceType")
    @Nullable
    public String sourceType;
    @SerializedName("notifyBizType")
    @Nullable
    public String notifyBizType;
    @SerializedName("squareId")
    @Nullable
    public String squareId;
    /**
     * Held as an untyped JsonElement because the payload may be a JSON string or structured JSON.
     * Read it through getDynamic.
     */
    @SerializedName("dynamic")
    @Nullable
    public JsonElement dynamic;
    @SerializedName("pushOption")
    @Nullable
    public String pushOption;
    @SerializedName("replyOption")
    @Nullable
    public String replyOption;
    @SerializedName("envSdkValue")
    @Nullable
    public EnvSdkValue envSdkValue;
    @SerializedName("chatBubble")
    @Nullable
    public String chatBubble;
    @SerializedName("chatBubbleV2")
    @Nullable
    public String chatBubbleV2;
    @SerializedName("groupId")
    @Nullable
    public String groupId;

    /**
     * Returns the message payload as text. Each subclass chooses how its own content field is
     * rendered.
     */
    public abstract String getContent();

    /**
     * Turns dynamic into a string. A missing value or JSON null gives null, a JSON string gives
     * its value without quotes, and any other value gives its JSON text. For example, "hi" returns
     * hi, {"k":1} returns {"k":1}, and the number 3 returns 3.
     */
    @Nullable
    public String getDynamic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72319,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (dynamic == null || dynamic.isJsonNull()) return null;
        return dynamic.isJsonPrimitive() && dynamic.getAsJsonPrimitive().isString()
                ? dynamic.getAsString() : dynamic.toString();
    }


    public static class EnvSdkValue implements Serializable {
        @SerializedName("remindType")
        public int remindType;
        @SerializedName("envCode")
        public int envCode;
    }

    /**
     * Room stores senders in chat_entity_sender with uid as the whole primary key, which is why
     * uid is marked non-null.
     */
    @Entity(tableName = "chat_entity_sender",
            primaryKeys = {"uid"}
    )
    public static class Sender implements Serializable {
        @ColumnInfo(name = "uid")
        @SerializedName("uid")
        @NonNull
        public String uid;
        @ColumnInfo(name = "nickName")
        @SerializedName("nickName")
        @Nullable
        public String nickName;
        @ColumnInfo(name = "server")
        @SerializedName("server")
        @Nullable
        public String server;
        @ColumnInfo(name = "roleId")
        @SerializedName("roleId")
        @Nullable
        public String roleId;
        @ColumnInfo(name = "avatar")
        @SerializedName("avatar")
        @Nullable
        public String avatar;
        @ColumnInfo(name = "channelAvatar")
        @SerializedName("channelAvatar")
        @Nullable
        public String channelAvatar;
        @ColumnInfo(name = "weight")
        @SerializedName("weight")
        public long weight;

        // Excluded from the Room table by @Ignore, so it is filled only from JSON and is not
        // restored when a sender is read back from the database.
        @SerializedName("squareUserLevel")
        @Nullable
        @Ignore
        public SquareUserLevel squareUserLevel;
    }

    public static class SquareUserLevel implements Serializable {
        @SerializedName("squareId")
        @Nullable
        public String squareId;
        @SerializedName("level")
        @Nullable
        public String level;
        @SerializedName("levelDescription")
        @Nullable
        public String levelDescription;
        @SerializedName("medals")
        @Nullable
        public List<String> medals;
    }

    public static class Receiver implements Serializable {
        @SerializedName("uid")
        @Nullable
        public String uid;
        @SerializedName("roleId")
        @Nullable
        public String roleId;
        @SerializedName("server")
        @Nullable
        public String server;
        @SerializedName("online")
        @Nullable
        public String online;
    }
}
