/*
 * Records one application to join a guild, stored by Room in game_guild_apply and mapped by Gson
 * through @SerializedName keys. A row is keyed by ownerId, appKey, roleId and server, so the same
 * role applying under two owners gives two rows. toRecentContact wraps the entity as a
 * RecentContact. Most of its getters read the entity's fields each time they are called instead of
 * copying them once.
 */
package com.netease.gl.serviceim.business.game.gamegroup.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Entity(primaryKeys = {"ownerId", "appKey", "roleId", "server"}, tableName = "game_guild_apply")
public class GuildApplyEntity implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<List<GuildApplyEntity>> LIST_TYPE_TOKEN = new TypeToken<List<GuildApplyEntity>>() {
    };

    @SerializedName("applyTime")
    @ColumnInfo(name = "applyTime")
    public long applyTime;
    @SerializedName("applyMessage")
    @Nullable
    @ColumnInfo(name = "applyMessage")
    public String applyMessage;
    // gender and unreadNum are @Ignore and so are not columns. unreadNum is set from outside
    // through setUnreadNum and reported as the contact's unread count.
    @SerializedName("gender")
    @Nullable
    @Ignore
    public String gender;
    @SerializedName("hasRead")
    @NonNull
    @ColumnInfo(name = "hasRead")
    public boolean hasRead;
    @SerializedName("occupId")
    @Nullable
    @ColumnInfo(name = "occupId")
    public String occupId;
    @SerializedName("occupName")
    @Nullable
    @ColumnInfo(name = "occupName")
    public String occupName;
    @SerializedName("roleIcon")
    @Nullable
    @ColumnInfo(name = "roleIcon")
    public String roleIcon;
    @SerializedName("roleLevel")
    @Nullable
    @ColumnInfo(name = "roleLevel")
    public String roleLevel;
    @SerializedName("roleName")
    @Nullable
    @ColumnInfo(name = "roleName")
    public String roleName;
    @SerializedName("appKey")
    @NonNull
    @ColumnInfo(name = "appKey")
    public String appKey;
    @SerializedName("roleId")
    @NonNull
    @ColumnInfo(name = "roleId")
    public String roleId;
    @SerializedName("server")
    @NonNull
    @ColumnInfo(name = "server")
    public String server;
    // Defaults to the empty string, unlike the other key fields, which stay null until they are
    // assigned.
    @SerializedName("ownerId")
    @NonNull
    @ColumnInfo(name = "ownerId")
    public String ownerId = "";
    @SerializedName("unreadNum")
    @Ignore
    public int unreadNum;

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    // isEmpty is fixed when the contact is created and picks which content text it shows. Values
    // read from the outer fields come from the entity at call time, so a later setUnreadNum shows
    // through a contact that already exists.
    public RecentContact toRecentContact(boolean isEmpty) {
        ChangeQuickRedirect changeQuickRedirect = GuildApplyEntity.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 113577, new Class[]{Boolean.TYPE}, RecentContact.class);
        if (result.isSupported) {
            return (RecentContact) result.result;
        }
        return new RecentContact() {

            // This is the anonymous class's own patch hook; it shadows the outer field, and only
            // getContactId and getContent consult it.
            public static ChangeQuickRedirect changeQuickRedirect;

            public String getContactId() {
                PatchProxyResult contactIdResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113578, new Class[0], String.class);
                // Joins the four key fields with no separator. For example, appKey "a", roleId
                // "12", server "s1" and ownerId "o" give "a12s1o".
                return contactIdResult.isSupported ? (String) contactIdResult.result : appKey + roleId + server + ownerId;
            }

            public String getContent() {
                PatchProxyResult contentResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113579, new Class[0], String.class);
                if (contentResult.isSupported) {
                    return (String) contentResult.result;
                }
                // When isEmpty is false, the text is a format pattern with roleName filled in as
                // its single argument.
                return isEmpty ? Util.d("") : String.format(Util.d(""), roleName);
            }

            public SessionTypeEnum getSessionType() {
                return SessionTypeEnum.GameSystemGangManageNotification;
            }

            public String getFromAccount() {
                return null;
            }

            public String getFromNick() {
                return null;
            }

            // Scales applyTime by 1000, so 1500 becomes 1500000; a value stored in seconds is
            // reported in milliseconds.
            public long getTime() {
                return applyTime * 1000;
            }

            public int getUnreadCount() {
                return unreadNum;
            }

            public MsgTypeEnum getMsgType() {
                return MsgTypeEnum.custom;
            }

            public String getRecentMessageId() {
                return null;
            }

            public String getSourceType() {
                return null;
            }

            // The setters here discard their input and the matching getters return fixed values,
            // so the status is always success, the tag 0 and the extension null.
            public void setMsgStatus(MsgStatusEnum msgStatusEnum) {
            }

            public void setExtension(Map<String, Object> map) {
            }

            public Map<String, Object> getExtension() {
                return null;
            }

            public void setTag(long tag) {
            }

            public long getTag() {
                return 0;
            }

            public MsgStatusEnum getMsgStatus() {
                return MsgStatusEnum.success;
            }

            public MsgAttachment getAttachment() {
                return null;
            }
        };
    }
}
