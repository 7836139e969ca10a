/*
 * Holds a chat-room message update pushed over the socket, with Gson filling each field from the
 * same-named JSON key. Besides the ids, sender, times and pin and revoke details, content is typed
 * Object, so its shape depends on what the JSON holds. isMsgPinned works out the pinned state from
 * pinInfo.
 */
package com.netease.gl.serviceim.business.chatroom.model.socket;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomPinInfo;
import com.netease.gl.serviceim.business.chatroom.model.RevokeOperator;

public class ChatRoomUpdateMsg {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName(value = "channelId")
    public String channelId;
    @SerializedName(value = "clientMsgId")
    public String clientMsgId;
    /**
     * Declared as Object, so Gson fills it with generic values (maps, lists, strings or numbers)
     * instead of a typed model.
     */
    @SerializedName(value = "content")
    public Object content;
    @SerializedName(value = "contentType")
    public String contentType;
    @SerializedName(value = "fromNick")
    public String fromNick;
    @SerializedName(value = "fromUid")
    public String fromUid;
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "mentionAll")
    public boolean mentionAll;
    @SerializedName(value = "msgId")
    public long msgId;
    @SerializedName(value = "msgTime")
    public long msgTime;
    @SerializedName(value = "nivStatus")
    public String nivStatus;
    @SerializedName(value = "pinInfo")
    public ChatRoomPinInfo pinInfo;
    /**
     * Parsed from JSON, but isMsgPinned does not read it; the two can disagree.
     */
    @SerializedName(value = "pinned")
    public boolean pinned;
    @SerializedName(value = "revokeOperator")
    public RevokeOperator revokeOperator;
    @SerializedName(value = "serverId")
    public String serverId;
    @SerializedName(value = "updateTime")
    public long updateTime;

    /**
     * Gives false when pinInfo is missing or its pin uid is null or empty, and true for any
     * non-empty uid such as "42".
     */
    public boolean isMsgPinned() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113400, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.pinInfo != null && !TextUtils.isEmpty(this.pinInfo.getPinUid());
    }
}
