/*
 * Deprecated Room entity for the gNotification table, with one row per messageId. Each row holds a
 * notification's sender, target, text, attachment, time, type, status and unread flag. Every
 * @SerializedName value equals its column name, so the same object can come from JSON and be
 * stored without renaming fields. The class has only getters and setters and no other logic.
 */
package com.netease.gl.serviceim.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Deprecated
@Entity(tableName = "gNotification")
public class GroupNotificationEntity implements Serializable {
    /**
     * The only named value for the type field; no other type codes are defined in this class.
     */
    public static final int TYPE_TEAM_KICK = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("attach")
    @ColumnInfo(name = "attach")
    @Nullable
    private String attach;

    @SerializedName("content")
    @ColumnInfo(name = "content")
    @Nullable
    private String content;

    @SerializedName("fromAccount")
    @ColumnInfo(name = "fromAccount")
    @Nullable
    private String fromAccount;

    /**
     * The primary key defaults to an empty string, so it is never null, but rows that are never
     * given an id all share the same key.
     */
    @SerializedName("messageId")
    @NonNull
    @ColumnInfo(name = "messageId")
    @PrimaryKey
    private String messageId = "";

    @SerializedName("status")
    @ColumnInfo(name = "status")
    private int status;

    @SerializedName("targetId")
    @ColumnInfo(name = "targetId")
    @Nullable
    private String targetId;

    @SerializedName("time")
    @ColumnInfo(name = "time")
    private long time;

    @SerializedName("type")
    @ColumnInfo(name = "type")
    private int type;

    /**
     * Defaults to false, so a new object counts as read until setUnread(true) is called.
     */
    @SerializedName("unread")
    @ColumnInfo(name = "unread")
    private boolean unread;

    @Nullable
    public String getAttach() {
        return this.attach;
    }

    @Nullable
    public String getContent() {
        return this.content;
    }

    @Nullable
    public String getFromAccount() {
        return this.fromAccount;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public int getStatus() {
        return this.status;
    }

    @Nullable
    public String getTargetId() {
        return this.targetId;
    }

    public long getTime() {
        return this.time;
    }

    public int getType() {
        return this.type;
    }

    public boolean isUnread() {
        return this.unread;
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

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
