/*
 * Stores a chat-room session row (an id and a time string) and adapts it to the RecentContact
 * interface so a chat room can be handled like any other recent contact. A caller loads or builds
 * the entity, then calls toRecentContact; the returned view reads sessionId and time from this
 * instance each time it is asked, and answers every other query with a fixed value.
 */
package com.netease.gl.serviceim.business.chatroom.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;

import java.util.Map;

/**
 * Room maps this class to the chat_room_recent_session table, one row per session, keyed by
 * sessionId.
 */
@Entity(tableName = "chat_room_recent_session")
public class ChatroomRecentSession {
    /**
     * Passed to each PatchProxy.proxy call in this file; when the proxy reports isSupported, its
     * result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "sessionId")
    public String sessionId = "";

    /**
     * Kept as text, but getTime parses it as a decimal long, so it must hold digits only (for
     * example "1234") for that call to succeed.
     */
    @Nullable
    @ColumnInfo(name = "time")
    public String time = "";

    /**
     * The returned object keeps a reference to this instance, so later changes to sessionId or
     * time show up in its getters.
     */
    public RecentContact toRecentContact() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113318, new Class[0], RecentContact.class);
        if (result.isSupported) {
            return (RecentContact) result.result;
        }
        // The contact has no message behind it: attachment, extension, sender and message id are
        // null, content is empty, and tag and unread count are 0.
        return new RecentContact() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public MsgAttachment getAttachment() {
                return null;
            }

            public String getContactId() {
                return sessionId;
            }

            @NonNull
            public String getContent() {
                return "";
            }

            public Map<String, Object> getExtension() {
                return null;
            }

            public String getFromAccount() {
                return null;
            }

            public String getFromNick() {
                return null;
            }

            @NonNull
            public MsgStatusEnum getMsgStatus() {
                // Status, type and session type are constants, so any filter on them treats every
                // such contact as a successful custom chat-room entry.
                return MsgStatusEnum.success;
            }

            @NonNull
            public MsgTypeEnum getMsgType() {
                return MsgTypeEnum.custom;
            }

            public String getRecentMessageId() {
                return null;
            }

            @NonNull
            public SessionTypeEnum getSessionType() {
                return SessionTypeEnum.Chatroom;
            }

            public String getSourceType() {
                return null;
            }

            public long getTag() {
                return 0;
            }

            // Parses on every call; "1234" gives 1234L, while a null, empty or non-numeric time
            // makes Long.parseLong throw NumberFormatException.
            public long getTime() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113319, new Class[0], Long.TYPE);
                if (result.isSupported) {
                    return ((Long) result.result).longValue();
                }
                return Long.parseLong(time);
            }

            public int getUnreadCount() {
                return 0;
            }

            // The three setters discard their arguments, so the getters above keep returning the
            // same values after any set call.
            public void setExtension(Map<String, Object> map) {
            }

            public void setMsgStatus(MsgStatusEnum msgStatusEnum) {
            }

            public void setTag(long tag) {
            }
        };
    }
}
