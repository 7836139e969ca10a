/*
 * Builds the request that sends a message to a chat room channel and reads the server's message id
 * back. packParams first lets BaseMsgProto add its fields. It then adds the routing ids, the
 * content and type, and the sender. After that come the mentions, reply, bot and visibility data,
 * and finally the sender's profile extras. Packing also changes the message itself: it may replace
 * a TimelineAttachment with a copy, and it sets chatRoomInfo.fromNick and fromExt. unpackResults
 * fills msgId and nivStatus from the response.
 */
package com.netease.gl.serviceim.net.chatroom

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.attach.LinkAttachmentExt
import com.netease.gl.coreim.chat.common.attach.StickerAttachment
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomExt
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment
import com.netease.gl.serviceim.net.BaseMsgProto
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import java.util.Locale

class ChatRoomSendMsgProto(message: IMMessage, private val serverId: String?, private val channelId: String?, private val squareId: String?) :
    BaseMsgProto(message) {
    /**
     * Stays -1 until unpackResults runs with a non-null response. It becomes 0 when that response
     * has no id key.
     */
    var msgId: Long = -1
    var nivStatus: String? = null

    /**
     * Adds fields that depend on the attachment type. It is called only from packParams for custom
     * messages, and it adds nothing when the attachment is null.
     */
    private fun addAttachmentParams(params: JsonObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 114722, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        val attachment = message.attachment
        attachment?.let {
            if (it is LinkAttachment) {
                params.addProperty(Util.d(""), Util.d(""))
                // The link extension is parsed from the attachment's ext string. The nested
                // business object with id and type is added only when both the ext and its
                // business part exist.
                val linkAttachmentExt = JsonUtil.fromJson(it.getExt(), LinkAttachmentExt::class.java)
                linkAttachmentExt?.let { extInfo ->
                    extInfo.business?.let { business ->
                        val businessJson = JsonObject()
                        businessJson.addProperty(Util.d(""), business.id)
                        businessJson.addProperty(Util.d(""), business.type)
                        params.add(Util.d(""), businessJson)
                    }
                }
            } else if (it is StickerAttachment) {
                params.addProperty(Util.d(""), Util.d(""))
            } else {
                params.addProperty(Util.d(""), Util.d(""))
            }

        }

    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 114721, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        super.packParams(params)

        // Unlike the revoke request, null ids are not skipped here: Gson's addProperty stores a
        // null value as JSON null.
        params.addProperty(Util.d(""), serverId)
        params.addProperty(Util.d(""), channelId)
        params.addProperty(Util.d(""), squareId)
        params.addProperty(Util.d(""), message.uuid)

        // A TimelineAttachment is copied through packData and parseData, given the poster's cached
        // user info, and swapped into the message. If that user is not in the cache, the original
        // attachment stays as it is.
        if (message.attachment is TimelineAttachment) {
            val tLA = message.attachment as TimelineAttachment
            val newTLA = TimelineAttachment()
            val userInfo = Sdks.serviceIMSdk.userInfoCache().getUser(tLA.uid)
            userInfo?.let {
                newTLA.parseData(tLA.packData())
                newTLA.setFromExtStr(it)
                message.attachment = newTLA
            }
        }
        // The content is the attachment's JSON when there is an attachment, so the swap above must
        // come first for the user info to be included. Without an attachment, the plain content is
        // sent.
        val content = if (message.attachment != null) message.attachment.toJson(true) else message.content
        params.addProperty(Util.d(""), content)

        if (message.msgType == MsgTypeEnum.custom) {
            addAttachmentParams(params)
        } else if (message.msgType == MsgTypeEnum.audio) {
            params.addProperty(Util.d(""), Util.d(""))
        } else {
            // Any other type sends its enum name in upper case, so a constant named abc would be
            // sent as ABC.
            val msgType = message.msgType.name.uppercase(Locale.getDefault())
            params.addProperty(Util.d(""), msgType)
        }

        val nickname = Sdks.serviceIMSdk.configManager().getNick()
        params.addProperty(Util.d(""), nickname)
        val uid = Sdks.serviceIMSdk.configManager().getUid()
        // The nickname that is sent is also written to chatRoomInfo.fromNick on the local message.
        // Nothing is written when chatRoomInfo is null.
        message.chatRoomInfo?.fromNick = nickname
        params.addProperty(Util.d(""), uid)

        params.add(Util.d(""), JsonUtil.toJsonObject(message.chatRoomInfo?.fromRole))
        params.add(Util.d(""), JsonUtil.toJsonObject(message.chatRoomInfo?.fromCommonRole))
        params.addProperty(Util.d(""), message.chatRoomInfo?.isMentionAll)


        // Each mention becomes an object with uid and nick, plus the click action only when it is
        // set. An empty mentions list still sends an empty array, while a null list sends no key.
        if (message.chatRoomInfo?.mentions != null) {
            val mentionArray = JsonArray()
            for (mention in message.chatRoomInfo!!.mentions!!) {
                val mentionItem = JsonObject().apply {
                    addProperty(Util.d(""), mention.uid)
                    addProperty(Util.d(""), mention.nick)
                    if (mention.clickAction != null) {
                        addProperty(Util.d(""), mention.clickAction)
                    }
                }
                mentionArray.add(mentionItem)
            }
            params.add(Util.d(""), mentionArray)
        }

        params.addProperty(Util.d(""), Util.d(""))
        params.addProperty(Util.d(""), message.pushContent)
        params.addProperty(Util.d(""), message.pushTitle)
        params.addProperty(Util.d(""), Util.d(""))
        params.addProperty(Util.d(""), message.chatBubbleV2)

        if (message.messageReply != null) {
            val clientExtraWithReply = message.messageReply.toJson(true)
            params.addProperty(Util.d(""), clientExtraWithReply)
            var replyId = message.messageReply.replyId
            // A reply whose replyId is null sends an empty string for it rather than JSON null.
            if (replyId == null) {
                replyId = ""
            }
            params.addProperty(Util.d(""), replyId)
        }

        // Bots are sent only when the list is non-empty. Each bot is converted with JsonUtil, and
        // any that converts to null is dropped, so three bots with one null conversion give a
        // two-element array.
        val isMentionAIBOT = message.chatRoomInfo?.bots?.isNotEmpty() ?: false
        if (isMentionAIBOT) {
            val mentions = JsonArray()
            for (mention in message.chatRoomInfo!!.bots!!) {
                val mentionObject = JsonUtil.toJsonObject(mention)
                if (mentionObject != null) {
                    mentions.add(mentionObject)
                }
            }
            params.add(Util.d(""), mentions)
        }
        val visibleUids = message.chatRoomInfo?.visibleUids
        // Visible uids are sent as an array of strings only when the list is present and
        // non-empty.
        if (!visibleUids.isNullOrEmpty()) {
            val uids = JsonArray()
            for (uid in visibleUids) {
                uids.add(uid)
            }

            params.add(Util.d(""), uids)
        }

        // The profile extras come from the current user's cached info. When the cache has no
        // entry, neither the ext object nor fromExt is set.
        val userInfo = Sdks.serviceIMSdk.userInfoCache().getUser(Sdks.serviceIMSdk.configManager().getUid())
        userInfo?.let {
            val eXTJsonObject = JsonObject().apply {
                addProperty(Util.d(""), it.getAvatar())
                addProperty(Util.d(""), it.getFrame())
                addProperty(Util.d(""), it.getIdentityType())
                it.getCooperatePartnerSquares()?.let {
                    // collect every non-empty square id into one array
                    val ids = JsonArray()
                    for (item in it) {
                        if (!TextUtils.isEmpty(item)) {
                            ids.add(item)
                        }
                    }
                    // The id array is added whenever the source list is non-empty, even if every
                    // entry was empty. For ["", "a"] it holds one id; for [""] it is an empty
                    // array.
                    if (it.isNotEmpty()) {
                        add(Util.d(""), ids)
                    }
                }
            }
            // The same ext object is converted to ChatRoomExt and stored on the message before it
            // is added to params, so the local extras match what is sent.
            message.chatRoomInfo?.fromExt = JsonUtil.fromJson(eXTJsonObject, ChatRoomExt::class.java)
            params.add(Util.d(""), eXTJsonObject)
        }

    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 114723, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        results?.let {
            // msgId becomes 0 when the key is missing, and asLong throws if the value is not
            // numeric. nivStatus is read through JsonUtil.getString.
            msgId = if (it.has(Util.d(""))) it.get(Util.d("")).asLong else 0
            nivStatus = JsonUtil.getString(it, Util.d(""))
        }

    }

    companion object {

        private const val CHAT_ROOM_MSG = "CHAT_ROOM_MSG"
        private const val SOURCE_TYPE = "ANDROID"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
