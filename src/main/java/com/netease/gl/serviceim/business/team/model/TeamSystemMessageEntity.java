/*
 * Stores team system messages as Room rows in team_system_msg, keyed by server id and indexed on
 * type and fromAccount, and converts them to and from the TeamSystemMessage model. Server JSON
 * carries type and status as strings in the non-persisted typeRaw and statusRaw fields. The int
 * type and status columns are derived from those strings by setTypeRaw, setStatusRaw or init. Gson
 * assigns fields directly without calling setters, so init has to run after parsing for the int
 * columns to reflect the strings. Read state is stored as an int, where 1 means read.
 */
package com.netease.gl.serviceim.business.team.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageStatus;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageType;
import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群系统消息实体
 */

@Entity(tableName = "team_system_msg", indices = {@Index(value = {"type"}), @Index({"fromAccount"})})
public class TeamSystemMessageEntity implements Serializable {
    // Static hook passed to each PatchProxy.proxy call here; plain getters and setters bypass it.
    public static ChangeQuickRedirect changeQuickRedirect;

    // Gson type token for parsing a JSON array into List<TeamSystemMessageEntity> with its element
    // type intact.
    public static final TypeToken<List<TeamSystemMessageEntity>> LIST_TYPE_TOKEN = new TypeToken<List<TeamSystemMessageEntity>>() {
    };

    // Primary key, read from JSON key id and copied from TeamSystemMessage.getServerId in
    // convertToEntity.
    @SerializedName("id")
    @NonNull
    @ColumnInfo
    @PrimaryKey
    private String serverId = "";

    // Has no SerializedName, so Gson uses the field name fromAccount as its JSON key; it is also
    // an indexed column.
    @ColumnInfo
    @Nullable
    private String fromAccount;

    @SerializedName("operator")
    @ColumnInfo
    @Nullable
    private String operator;

    @ColumnInfo
    private long time;

    @ColumnInfo
    @Nullable
    private String targetId;

    @ColumnInfo
    @Nullable
    private String content;

    @ColumnInfo
    @Nullable
    private String attach;

    // 1 means read; toSystemMessage treats any other value as unread, and convertToEntity writes
    // only 0 or 1.
    @ColumnInfo
    private int read;

    // Int form of the type; Gson may fill it from typeint, but init and setTypeRaw overwrite it
    // from typeRaw.
    @SerializedName("typeint")
    @ColumnInfo
    private int type;

    @ColumnInfo
    @SerializedName("statusint")
    private int status;

    // @Ignore keeps it out of the table, so an entity loaded from Room has typeRaw null, and
    // calling init on it would reset type to the value of TeamSystemMessageType.undefined.
    @SerializedName("type")
    @Ignore
    @Nullable
    private String typeRaw;

    // Also not persisted; init on a Room-loaded entity sets status to the value of
    // TeamSystemMessageStatus.init.
    @SerializedName("status")
    @Ignore
    @Nullable
    private String statusRaw;


    // Returns a new list, empty for null or empty input, holding one freshly built
    // TeamSystemMessage per entity in order; these are copies, so later entity changes do not
    // reach them.
    public static List<TeamSystemMessage> convertSysMsgEntity2SysMsg(List<TeamSystemMessageEntity> entities) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entities}, null, changeQuickRedirect, true, 113929, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<TeamSystemMessage> sysMsgs = new ArrayList<>();
        if (entities == null || entities.size() == 0) {
            return sysMsgs;
        }
        for (TeamSystemMessageEntity entity : entities) {
            sysMsgs.add(entity.toSystemMessage());
        }
        return sysMsgs;
    }

    public static TeamSystemMessageEntity convertToEntity(TeamSystemMessage systemMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{systemMessage}, null, changeQuickRedirect, true, 113928, new Class[]{TeamSystemMessage.class}, TeamSystemMessageEntity.class);
        if (result.isSupported) {
            return (TeamSystemMessageEntity) result.result;
        }
        // A null message yields null; otherwise getStatus and getType must be non-null, because
        // getValue is called on them directly.
        if (systemMessage == null) {
            return null;
        }
        TeamSystemMessageEntity entity = new TeamSystemMessageEntity();
        entity.setAttach(systemMessage.getAttach());
        entity.setContent(systemMessage.getContent());
        entity.setFromAccount(systemMessage.getFromAccount());
        entity.setTargetId(systemMessage.getTargetId());
        // Type and status are copied as ints while typeRaw and statusRaw stay null, so calling
        // init afterwards would replace them with the undefined and init values.
        entity.setStatus(systemMessage.getStatus().getValue());
        entity.setTime(systemMessage.getTime());
        entity.setType(systemMessage.getType().getValue());
        // Stores the inverse of the flag: unread true becomes 0 and false becomes 1, which
        // toSystemMessage maps back unchanged.
        entity.setRead(systemMessage.isUnread() ? 0 : 1);
        entity.setServerId(systemMessage.getServerId());
        entity.setOperator(systemMessage.getOperator());
        return entity;
    }

    private TeamSystemMessageStatus getSystemMessageStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113931, new Class[]{}, TeamSystemMessageStatus.class);
        if (result.isSupported) {
            return (TeamSystemMessageStatus) result.result;
        }

        // An empty or null statusRaw, or a string that matches no case, yields
        // TeamSystemMessageStatus.init.
        if (!TextUtils.isEmpty(statusRaw)) {
            // 按原始状态字符串的哈希值匹配，再比较字符串本身
            switch (statusRaw.hashCode()) {
                // Each case returns only when statusRaw equals its Util.d string; a different
                // string with the same hash breaks out to the default result.
                case -1942051728:
                    if (statusRaw.equals(Util.d(""))) {
                        return TeamSystemMessageStatus.passed;
                    }
                    break;
                case -1824569166:
                    if (statusRaw.equals(Util.d(""))) {
                        return TeamSystemMessageStatus.ignored;
                    }
                    break;
                case -591252731:
                    if (statusRaw.equals(Util.d(""))) {
                        return TeamSystemMessageStatus.expired;
                    }
                    break;
                case 2252048:
                    if (statusRaw.equals(Util.d(""))) {
                        return TeamSystemMessageStatus.init;
                    }
                    break;
                case 1350822958:
                    if (statusRaw.equals(Util.d(""))) {
                        return TeamSystemMessageStatus.declined;
                    }
                    break;
                default:
                    break;
            }
        }
        return TeamSystemMessageStatus.init;
    }

    private TeamSystemMessageType getSystemMessageType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113930, new Class[]{}, TeamSystemMessageType.class);
        if (result.isSupported) {
            return (TeamSystemMessageType) result.result;
        }
        // An empty, null or unmatched typeRaw yields TeamSystemMessageType.undefined; only four
        // raw strings map to other types.
        if (!TextUtils.isEmpty(typeRaw)) {
            // 按原始类型字符串的哈希值匹配，再比较字符串本身
            switch (typeRaw.hashCode()) {
                case -1184500949:
                    if (typeRaw.equals(Util.d(""))) {
                        return TeamSystemMessageType.TeamInvite;
                    }
                    break;
                case -1104252020:
                    if (typeRaw.equals(Util.d(""))) {
                        return TeamSystemMessageType.RejectTeamApply;
                    }
                    break;
                case -14766270:
                    if (typeRaw.equals(Util.d(""))) {
                        return TeamSystemMessageType.DeclineTeamInvite;
                    }
                    break;
                case 752813217:
                    if (typeRaw.equals(Util.d(""))) {
                        return TeamSystemMessageType.ApplyJoinTeam;
                    }
                    break;
                default:
                    break;
            }
        }
        return TeamSystemMessageType.undefined;
    }

    @Nullable
    public String getAttach() {
        return attach;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    @Nullable
    public String getFromAccount() {
        return fromAccount;
    }

    @Nullable
    public String getOperator() {
        return operator;
    }

    public int getRead() {
        return read;
    }

    @NonNull
    public String getServerId() {
        return serverId;
    }

    public int getStatus() {
        return status;
    }

    @Nullable
    public String getStatusRaw() {
        return statusRaw;
    }

    @Nullable
    public String getTargetId() {
        return targetId;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getTypeRaw() {
        return typeRaw;
    }

    // Recomputes both int columns from the raw strings, type first and then status, overwriting
    // any typeint or statusint value that came from the JSON. It must run after Gson parsing,
    // because Gson sets typeRaw and statusRaw without going through the setters.
    public void init() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113932, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        setType(getSystemMessageType().getValue());
        setStatus(getSystemMessageStatus().getValue());
    }

    public void setAttach(@Nullable String attach) {
        this.attach = attach;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
    }

    public void setFromAccount(@Nullable String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setOperator(@Nullable String operator) {
        this.operator = operator;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setServerId(@NonNull String serverId) {
        this.serverId = serverId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusRaw(@Nullable String statusRaw) {
        if (PatchProxy.proxy(new Object[]{statusRaw}, this, changeQuickRedirect, false, 113925, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.statusRaw = statusRaw;
        // Keeps status in step with the raw string at once; passing null sets status to the init
        // value.
        setStatus(getSystemMessageStatus().getValue());
    }

    public void setTargetId(@Nullable String targetId) {
        this.targetId = targetId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeRaw(@Nullable String typeRaw) {
        if (PatchProxy.proxy(new Object[]{typeRaw}, this, changeQuickRedirect, false, 113926, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.typeRaw = typeRaw;
        // Keeps type in step with the raw string at once; passing null or an unknown string sets
        // type to the undefined value.
        setType(getSystemMessageType().getValue());
    }

    public TeamSystemMessage toSystemMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113927, new Class[]{}, TeamSystemMessage.class);
        if (result.isSupported) {
            return (TeamSystemMessage) result.result;
        }

        TeamSystemMessage systemMessage = new TeamSystemMessage();
        systemMessage.setAttach(getAttach());
        systemMessage.setContent(getContent());
        systemMessage.setFromAccount(getFromAccount());
        systemMessage.setTargetId(getTargetId());
        // The entity has no message id field, so every converted message gets 0.
        systemMessage.setMessageId(0L);
        // Status goes back through statusOfValue, while type is passed on as the stored int.
        systemMessage.setStatus(TeamSystemMessageStatus.statusOfValue(getStatus()));
        systemMessage.setTime(getTime());
        systemMessage.setType(getType());
        // Any read value other than 1, including the default 0, makes the message unread.
        systemMessage.setUnread(getRead() != 1);
        systemMessage.setServerId(getServerId());
        systemMessage.setOperator(getOperator());
        return systemMessage;
    }
}
