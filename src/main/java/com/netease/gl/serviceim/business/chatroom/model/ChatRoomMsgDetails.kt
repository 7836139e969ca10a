/*
 * Holds one chat-room message as Gson reads it from JSON, with each property bound to its
 * serialized key and content read through ExperimentStringAdapter. The hand-written hashCode,
 * equals and toString each first call PatchProxy.proxy with the shared changeQuickRedirect field;
 * when the returned result reports isSupported, that value is returned as is. Otherwise each one
 * walks the constructor properties in the same declared order. Because referenceMsgInfo is itself
 * a ChatRoomMsgDetails, every one of the three also descends into the quoted message.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.coreim.chat.common.attach.LinkBusinessState
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ExperimentStringAdapter
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

/**
 * Every property is a var, so changing one after the object is stored as a HashMap key or in a
 * HashSet changes its hash and it can no longer be found there.
 */
data class ChatRoomMsgDetails(
    @SerializedName("msgId") var msgId: Long?,
    @SerializedName("channelId") var channelId: String?,
    @SerializedName("serverId") var serverId: String?,
    @SerializedName("clientMsgId") var clientMsgId: String?,
    @SerializedName("content") @JsonAdapter(ExperimentStringAdapter::class) var content: String?,
    @SerializedName("contentType") var contentType: String?,
    @SerializedName("msgType") var msgType: String?,
    @SerializedName("fromNick") var fromNick: String?,
    @SerializedName("fromUid") var fromUid: String?,
    @SerializedName("fromRole") var fromRole: RoleEntity?,
    @SerializedName("fromCommonRole") var fromCommonRole: RoleEntity?,
    @SerializedName("mentions") var mentions: List<ChatRoomAitMember>?,
    @SerializedName("msgTime") var msgTime: Long?,
    @SerializedName("replyOption") var replyOption: String?,
    @SerializedName("sourceType") var sourceType: String?,
    @SerializedName("squareId") var squareId: String?,
    @SerializedName("chatBubbleV2") var chatBubbleV2: String?,
    @SerializedName("mentionAll") var mentionAll: Boolean?,
    
    @SerializedName("revokeOperator") var revokeOperator: RevokeOperator?,
    @SerializedName("envSdkValue") var envSdkValue: ChatEntity.EnvSdkValue?,
    @SerializedName("bots") var bots: List<ChatRoomAitBot>?,
    @SerializedName("referenceMsgInfo") var referenceMsgInfo: ChatRoomMsgDetails?,
    @SerializedName("visibleUids") var visibleUids: List<String>,
    @SerializedName("pinInfo") var pinInfo: ChatRoomPinInfo?,
    @SerializedName("nivStatus") var nivStatus: String?,
    @SerializedName("fromExt") var fromExt: ChatRoomExt?,
    @SerializedName("statusInfo") var statusInfo: LinkBusinessState?
) {
    override fun hashCode(): Int {
        // Robust hot-fix dispatch: a loaded patch may replace this method's result
        val patchResult: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 113240, emptyArray<Class<*>>(), Integer.TYPE)
        if (patchResult.isSupported) return patchResult.result as Int
        // Uses the standard 31-multiplier fold, where a null contributes 0 but still shifts by 31,
        // so a field's position affects the hash. For example, msgId = 5 and channelId = "a" give
        // 31 * 5 + 97 = 252 before the next fields are folded in. Int overflow simply wraps.
        var result = msgId?.hashCode() ?: 0
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (serverId?.hashCode() ?: 0)
        result = 31 * result + (clientMsgId?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (msgType?.hashCode() ?: 0)
        result = 31 * result + (fromNick?.hashCode() ?: 0)
        result = 31 * result + (fromUid?.hashCode() ?: 0)
        result = 31 * result + (fromRole?.hashCode() ?: 0)
        result = 31 * result + (fromCommonRole?.hashCode() ?: 0)
        result = 31 * result + (mentions?.hashCode() ?: 0)
        result = 31 * result + (msgTime?.hashCode() ?: 0)
        result = 31 * result + (replyOption?.hashCode() ?: 0)
        result = 31 * result + (sourceType?.hashCode() ?: 0)
        result = 31 * result + (squareId?.hashCode() ?: 0)
        result = 31 * result + (chatBubbleV2?.hashCode() ?: 0)
        result = 31 * result + (mentionAll?.hashCode() ?: 0)
        result = 31 * result + (revokeOperator?.hashCode() ?: 0)
        result = 31 * result + (envSdkValue?.hashCode() ?: 0)
        result = 31 * result + (bots?.hashCode() ?: 0)
        // Hashes the whole quoted message recursively, so a reply's hash depends on every field of
        // the message it quotes.
        result = 31 * result + (referenceMsgInfo?.hashCode() ?: 0)
        // visibleUids is the only non-nullable property, so it is hashed without a null fallback.
        result = 31 * result + visibleUids.hashCode()
        result = 31 * result + (pinInfo?.hashCode() ?: 0)
        result = 31 * result + (nivStatus?.hashCode() ?: 0)
        result = 31 * result + (fromExt?.hashCode() ?: 0)
        result = 31 * result + (statusInfo?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Passes other as the single argument, with Any as its declared type and primitive boolean
        // as the return type, so a patch can take over the comparison.
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 113241, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        // A patched result must be a Boolean, or this cast throws.
        if (patchResult.isSupported) return patchResult.result as Boolean
        if (this === other) return true

        // Subclass instances still pass this is-check.
        if (other !is ChatRoomMsgDetails) return false

        // Kotlin == on nullable values is null-safe and calls equals, so two nulls match, and
        // lists compare element by element. The fields checked are the same ones hashCode folds,
        // which keeps equal objects on equal hashes.
        return msgId == other.msgId && channelId == other.channelId &&
                serverId == other.serverId &&
                clientMsgId == other.clientMsgId &&
                content == other.content &&
                contentType == other.contentType &&
                msgType == other.msgType &&
                fromNick == other.fromNick &&
                fromUid == other.fromUid &&
                fromRole == other.fromRole &&
                fromCommonRole == other.fromCommonRole &&
                mentions == other.mentions &&
                msgTime == other.msgTime &&
                replyOption == other.replyOption &&
                sourceType == other.sourceType &&
                squareId == other.squareId &&
                chatBubbleV2 == other.chatBubbleV2 &&
                mentionAll == other.mentionAll &&
                revokeOperator == other.revokeOperator &&
                envSdkValue == other.envSdkValue &&
                bots == other.bots &&
                referenceMsgInfo == other.referenceMsgInfo &&
                visibleUids == other.visibleUids &&
                pinInfo == other.pinInfo &&
                nivStatus == other.nivStatus &&
                fromExt == other.fromExt &&
                statusInfo == other.statusInfo
    }

    // Builds the text by joining a Util.d label before each property with the property's own
    // toString, then closes with ")". Nested roles, lists and the quoted message print through
    // their own toString.
    override fun toString(): String {
        // Unlike the other two overrides, this call uses String::class.java as the expected return
        // type, and its constant differs from theirs.
        val patchResult: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 113239, emptyArray<Class<*>>(), String::class.java)
        return if (patchResult.isSupported) patchResult.result as String else (Util.d("") + msgId + Util.d("") + channelId + Util.d("") + serverId + Util.d("") + clientMsgId
                + Util.d("") + content + Util.d("") + contentType + Util.d("") + msgType + Util.d("") + fromNick + Util.d("") + fromUid + Util.d("") + fromRole + Util.d("") + fromCommonRole + Util.d("")
                + mentions + Util.d("") + msgTime + Util.d("") + replyOption + Util.d("") + sourceType + Util.d("") + squareId + Util.d("") + chatBubbleV2
                + Util.d("") + mentionAll + Util.d("") + revokeOperator + Util.d("") + envSdkValue + Util.d("") + bots + Util.d("") + referenceMsgInfo
                + Util.d("") + visibleUids + Util.d("") + pinInfo + Util.d("") + nivStatus + Util.d("") + fromExt + Util.d("") + statusInfo + ")")
    }

    // changeQuickRedirect is the one shared value handed to PatchProxy.proxy by all three
    // overrides.
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
