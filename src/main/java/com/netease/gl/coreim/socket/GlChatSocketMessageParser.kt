/*
 * Turns raw socket ChatEntity payloads into local MessageEntity records or direct side effects,
 * and binds parser objects to SocketParserManager keys through register(). Each public parse
 * function takes one ChatEntity and either returns a MessageEntity for the caller or applies its
 * effects itself through Sdks.serviceIMSdk services: team and member caches, read and online
 * blocks, revoke records, alerts and notification observers. The message builders follow one
 * pattern. Session type comes from msgType and message type from contentType. Direction comes from
 * comparing the sender uid with the current uid, and outgoing copies are dropped when the message
 * service reports them as duplicates. Two object-level collections hold state across calls: the
 * recent custom-notification keys and the per-uid score-ranking flag.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.netease.gl.coreim.chat.common.attach.NewNotificationAttachment
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.manager.SocketParserManager
import com.netease.gl.coreim.chat.common.model.CustomNotification
import com.netease.gl.coreim.chat.common.model.Env
import com.netease.gl.coreim.chat.common.model.SystemMessageRevoke
import com.netease.gl.coreim.chat.team.attach.CommonNotificationAttachment
import com.netease.gl.coreim.chat.team.attach.GroupAnnouncementAttachment
import com.netease.gl.coreim.chat.team.attach.MemberChangeAttachment
import com.netease.gl.coreim.chat.team.constant.NotificationType
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum
import com.netease.gl.coreim.chat.team.constant.TeamMemberType
import com.netease.gl.coreim.chat.team.utils.NotificationTypeHelper
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.coreim.socket.model.MsgReviewNotifyEntity
import com.netease.gl.coreim.utils.FixedSizeCacheList
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.serviceim.business.customerservice.utils.GMMessageHelper
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.ChatOnlineStateEntity
import com.netease.gl.serviceim.business.game.model.ChatReadStateEntity
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.business.game.utils.U5EntityIdHelper
import com.netease.gl.serviceim.business.obsator.attach.ObsaTorInfoEntity
import com.netease.gl.serviceim.business.obsator.utils.CommonObsaTorAccountUtils
import com.netease.gl.serviceim.business.obsator.utils.CustomObsaTorAccountUtils
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.gl.serviceim.business.team.attach.BindSquareAttachment
import com.netease.gl.serviceim.business.team.attach.BotChangeAttachment
import com.netease.gl.serviceim.business.team.attach.TeamNickRuleNotificationAttachment
import com.netease.gl.serviceim.business.team.model.TeamEntity
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.gl.serviceim.helper.AnnouncementHelper
import com.netease.gl.serviceim.helper.RevokeMessageHelper
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import io.reactivex.schedulers.Schedulers

object GlChatSocketMessageParser {
    /**
     * Keys already dispatched by parseCustomNotification, built as chat id plus receiver uid, so
     * the same notification seen again is ignored; the list is created with a size of 50.
     */
    private val customNotificationMsgIdCacheList = FixedSizeCacheList<String>(50)

    /**
     * Marks the session as having the current user as a new member when the current uid is among
     * uids. A null list or an empty current uid does nothing, and the loop returns at the first
     * match, so putNewMember runs at most once per call.
     */
    private fun checkUpdateNewMember(sessionId: String, uids: List<String>?) {
        if (uids == null) {
            return
        }
        val uid = Sdks.serviceIMSdk.configManager().getUid()
        if (TextUtils.isEmpty(uid)) {
            return
        }
        for (member in uids) {
            if (uid == member) {
                AnnouncementHelper.putNewMember(sessionId, true)
                return
            }
        }
    }

    /**
     * Builds a MessageEntity for an ordinary chat message. The session id is the group id for team
     * and game-team sessions and otherwise the peer: the receiver uid when msgSender is true, the
     * sender uid when it is false. Example: if A sends to B and this copy has msgSender true, the
     * id is B.
     */
    private fun parse(chatEntity: ChatEntity): MessageEntity {
        val ret = MessageEntity()
        ret.fromId = chatEntity.sender?.uid
        // A null msgType and any msgType matching none of the four keys both give P2P.
        val sessionType = if (chatEntity.msgType == null) {
            SessionTypeEnum.P2P.value
        } else when (chatEntity.msgType) {
            Util.d("") -> SessionTypeEnum.Team.value
            Util.d("") -> SessionTypeEnum.Bot_P2P.value
            Util.d("") -> SessionTypeEnum.BOT_PET_P2P.value
            Util.d("") -> SessionTypeEnum.GAME_TEAM.value
            else -> SessionTypeEnum.P2P.value
        }
        ret.sessionType = sessionType
        if (ret.sessionType == SessionTypeEnum.Team.value || ret.sessionType == SessionTypeEnum.GAME_TEAM.value) {
            ret.setId(chatEntity.groupId)
        } else {
            // For one-to-one sessions msgSender picks the other party, so both directions of a
            // conversation land under the same session id.
            if (chatEntity.msgSender) {
                ret.setId(chatEntity.receiver?.uid)
            } else {
                ret.setId(chatEntity.sender?.uid)
            }
        }
        ret.time = chatEntity.msgTime
        ret.status = MsgStatusEnum.success.value
        ret.status2 = AttachStatusEnum.def.value
        ret.sourceType = chatEntity.sourceType

        val contentType = chatEntity.contentType
        // A non-null contentType that matches no key becomes custom; only a null contentType falls
        // through the elvis to text.
        var msgType = (if (contentType == null) null else when (contentType) {
            Util.d("") -> MsgTypeEnum.text
            Util.d("") -> MsgTypeEnum.notification
            Util.d("") -> MsgTypeEnum.image
            Util.d("") -> MsgTypeEnum.video
            Util.d("") -> MsgTypeEnum.audio
            Util.d("") -> MsgTypeEnum.textTyping
            Util.d("") -> MsgTypeEnum.markdownTyping
            Util.d("") -> MsgTypeEnum.imageTextTemplate
            else -> MsgTypeEnum.custom
        }) ?: MsgTypeEnum.text
        ret.setMsgType(msgType.value.toLong())

        // Non-text messages keep the raw content as their attachment. Text from a GM
        // customer-service session is switched to custom and also stored as an attachment, so
        // plain text content is set only for other sessions.
        if (msgType != MsgTypeEnum.text) {
            ret.setAttach(chatEntity.content)
        } else {
            if (GMMessageHelper.isGMCustomerService(ret.getId())) {
                ret.setMsgType(MsgTypeEnum.custom.value.toLong())
                ret.setAttach(chatEntity.content)
            } else {
                ret.setContent(chatEntity.content)
            }
        }

        // A message is outgoing when its sender uid equals the current uid; a null current uid
        // only matches a null sender uid.
        if (Sdks.serviceIMSdk.configManager().getUid() == ret.fromId) {
            ret.direct = MsgDirectionEnum.Out.value
            // For outgoing messages that carry a serverId, id and serverId trade places: uuid gets
            // serverId and serverId gets id. Incoming messages and outgoing ones without a
            // serverId keep id as uuid.
            if (TextUtils.isEmpty(chatEntity.serverId)) {
                ret.uuid = chatEntity.id
                ret.serverId = chatEntity.serverId
            } else {
                ret.uuid = chatEntity.serverId
                ret.serverId = chatEntity.id
            }
        } else {
            ret.direct = MsgDirectionEnum.In.value
            ret.uuid = chatEntity.id
            ret.serverId = chatEntity.serverId
        }
        ret.pushOption = chatEntity.pushOption?.toString()
        ret.chatBubble = chatEntity.chatBubble
        ret.chatBubbleV2 = chatEntity.chatBubbleV2
        ret.ext = chatEntity.ext
        ret.setDynamic(chatEntity.getDynamic())
        ret.setReplyOption(chatEntity.replyOption)

        // Env is attached only when the payload carries envSdkValue; otherwise the entity keeps
        // its default.
        chatEntity.envSdkValue?.let {
            ret.setEnv(Env(it.envCode, it.remindType))
        }
        return ret
    }

    /**
     * Does nothing when chatroomApplyNoticeHelper() returns null, because of the safe call.
     */
    fun parseCustomNewMessage(chatEntity: ChatEntity) {
        Sdks.serviceIMSdk.chatroomApplyNoticeHelper()?.handleNotifyMessage(chatEntity)
    }

    /**
     * Drops repeats and forwards the rest to the message-service observer as a CustomNotification
     * carrying time, content and a push payload. The key is added before dispatch, so a second
     * delivery with the same chat id and receiver returns at the contains check.
     */
    fun parseCustomNotification(chatEntity: ChatEntity) {
        // The template renders a null part as the text "null". Example: id "m1" and receiver "u2"
        // give "m1u2", while id "m1" with no receiver gives "m1null".
        val msgId = "${chatEntity.id}${chatEntity.receiver?.uid}"
        if (customNotificationMsgIdCacheList.contains(msgId)) {
            return
        }
        customNotificationMsgIdCacheList.add(msgId)
        val notification = CustomNotification()
        notification.time = chatEntity.msgTime
        notification.content = chatEntity.content

        val pushPayload = HashMap<String, Any>()
        val id = chatEntity.id
        // The push payload is left empty when the chat id is null, but the notification is still
        // sent.
        id?.let {
            pushPayload.put(Util.d(""), it)
        }
        notification.pushPayload = pushPayload

        Sdks.serviceIMSdk.msgService().msgServiceObserve.onNotify(5, notification)
    }

    /**
     * Records a peer's read mark for a game chat. Both roles are needed because the session id is
     * built from the game code plus the sender's and receiver's server and role ids. Games without
     * unread-block support are skipped.
     */
    fun parseGameMarkReadStatusMessage(chatEntity: ChatEntity) {
        if (chatEntity.sender == null || chatEntity.receiver == null) return
        val appKey = chatEntity.gameCode
        if (!Sdks.serviceIMSdk.gameService().gameChatManager().supportFixUnreadCountBlock(appKey)) {
            return
        }
        val unreadEntity = ChatReadStateEntity()
        unreadEntity.setSessionId(GlGameChatHelper.getContactId(appKey,
                chatEntity.sender!!.server, chatEntity.sender!!.roleId, chatEntity.receiver!!.server, chatEntity.receiver!!.roleId))
        unreadEntity.sessionType = SessionTypeEnum.Game.value
        // The content is expected to be a numeric timestamp. A non-numeric value throws
        // NumberFormatException, which is only printed, so the block is still written with the
        // entity's default timestamp.
        try {
            val timeStamp = chatEntity.content
            unreadEntity.timeStamp = timeStamp.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Sdks.serviceIMSdk.databaseManager().updateGameUnreadBlock(unreadEntity.getSessionId(), unreadEntity.sessionType, null, unreadEntity)
    }

    /**
     * Builds a game-chat MessageEntity around a prepared GameAttachment. The message type is
     * always text, with the attachment JSON alongside the plain content.
     */
    private fun parseGameMessageInternal(chatEntity: ChatEntity, gameAttachment: GameAttachment, isMsgSender: Boolean): MessageEntity {
        val ret = MessageEntity()
        // Same id swap as parse, but keyed on the isMsgSender flag instead of comparing the
        // current uid.
        if (isMsgSender && !TextUtils.isEmpty(chatEntity.serverId)) {
            ret.uuid = chatEntity.serverId
            ret.serverId = chatEntity.id
        } else {
            ret.uuid = chatEntity.id
            ret.serverId = chatEntity.serverId
        }
        if (chatEntity.sender != null) {
            ret.fromId = chatEntity.sender!!.uid
        }
        ret.time = chatEntity.msgTime
        ret.status = MsgStatusEnum.success.value
        ret.setDirect(if (isMsgSender) MsgDirectionEnum.Out.value else MsgDirectionEnum.In.value)
        ret.setContent(chatEntity.content)
        ret.setStatus2(AttachStatusEnum.def.value)
        ret.setReplyOption(chatEntity.replyOption)
        ret.setAttach(gameAttachment.toJson(false))
        ret.setSourceType(chatEntity.sourceType)

        // The session-type checks run in order and the first match wins, so a msgType that counts
        // as both gang and group becomes GameGang.
        if (GlGameChatHelper.isGameGang(chatEntity.msgType)) {
            ret.sessionType = SessionTypeEnum.GameGang.value
        } else if (GlGameChatHelper.isGameSystem(chatEntity.msgType)) {
            ret.sessionType = SessionTypeEnum.GameSystem.value
        } else if (GlGameChatHelper.isGameGroup(chatEntity.msgType)) {
            ret.sessionType = SessionTypeEnum.GameGroup.value
        } else {
            ret.sessionType = SessionTypeEnum.Game.value
        }
        ret.setMsgType(MsgTypeEnum.text.value.toLong())
        // Guild chats build the contact id from the group id in the role slot and from the user's
        // own server and role. Other chats use the peer's server and role, then the user's own, so
        // each pair of roles maps to one conversation.
        if (GlGameChatHelper.isGameGuild(chatEntity.msgType)) {
            val id = GlGameChatHelper.getContactId(gameAttachment.getGame(), gameAttachment.getMineRole().getServer(), gameAttachment.getGroupId(), gameAttachment.getMineRole().getServer(), gameAttachment.getMineRole().getRole())
            ret.setId(id)
        } else {
            val id = GlGameChatHelper.getContactId(gameAttachment.getGame(), gameAttachment.getPeerRole().getServer(), gameAttachment.getPeerRole().getRole(), gameAttachment.getMineRole().getServer(), gameAttachment.getMineRole().getRole())
            ret.setId(id)
        }

        return ret
    }

    /**
     * Writes a game online-state block keyed by the game code, using the GameGang session type. A
     * receiver and unread-block support are required. If the content is not a JSON object, the
     * parse error is printed and an entity with default values is still written.
     */
    fun parseGameOnlineStatusMessage(chatEntity: ChatEntity) {
        if (chatEntity.receiver == null) return
        if (!Sdks.serviceIMSdk.gameService().gameChatManager().supportFixUnreadCountBlock(chatEntity.gameCode)) {
            return
        }
        val onlineStateEntity = ChatOnlineStateEntity()
        val jsonObject = try {
            JsonParser().parse(chatEntity.content).asJsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (jsonObject != null) {
            // Missing fields fall back to false and 0 through the JsonUtil defaults.
            val onlineState = JsonUtil.getBoolean(jsonObject, Util.d(""), false)
            val timestamp = JsonUtil.getLong(jsonObject, Util.d(""), 0L)
            onlineStateEntity.setOnlineState(onlineState)
            onlineStateEntity.setTimeStamp(timestamp)
        }
        Sdks.serviceIMSdk.databaseManager().updateGameUnreadBlock("${chatEntity.gameCode}", SessionTypeEnum.GameGang.value, onlineStateEntity, null)
    }

    /**
     * Builds the attachment for newer team notification types. If any argument is null, the
     * message comes back untouched with no attachment.
     */
    private fun parseGodLikeTeamNotificationAttach(message: MessageEntity?, chatEntity: ChatEntity?, contentObj: JsonObject?, msgType: String?, dataObj: JsonObject?): MessageEntity? {
        if (message == null || chatEntity == null || dataObj == null || msgType == null || contentObj == null) return message
        var att: NewNotificationAttachment? = null

        // GroupAnnouncementAttachment parses the inner data object together with the message. The
        // other attachment kinds parse the whole content object.
        when (msgType) {
            Util.d("") -> {
                att = GroupAnnouncementAttachment()
                (att as GroupAnnouncementAttachment).parseSocket(message, dataObj)
            }
            Util.d("") -> {
                att = BotChangeAttachment()
                (att as BotChangeAttachment).parseData(contentObj)
            }
            Util.d("") -> {
                att = BindSquareAttachment()
                (att as BindSquareAttachment).parseData(contentObj)
            }
            Util.d("") -> {
                att = TeamNickRuleNotificationAttachment()
                (att as TeamNickRuleNotificationAttachment).parseData(contentObj)
            }
            Util.d("") -> {
                att = CommonNotificationAttachment()
                (att as CommonNotificationAttachment).parseData(contentObj)
            }
        }
        // An unmatched msgType leaves att null, so the raw content becomes the attachment.
        if (att != null) {
            message.setAttach(att.toJson())
        } else {
            message.setAttach(chatEntity.content)
        }
        return message
    }

    /**
     * Applies a moderation result to a message that is already stored. The session type defaults
     * to P2P for unknown types, and a payload that fails to deserialize ends the call at the elvis
     * return.
     */
    private fun parseMsgReviewNotifyMessage(notifyData: String) {
        val msgReview: MsgReviewNotifyEntity = JsonUtil.fromJson(notifyData, MsgReviewNotifyEntity::class.java) ?: return
        val sessionId = msgReview.getReceiverUid()
        val msgType = msgReview.getMsgType()
        val type: Int = when(msgType) {
            Util.d("") -> SessionTypeEnum.P2P.value
            Util.d("") -> SessionTypeEnum.Team.value
            else -> SessionTypeEnum.P2P.value
        }
        val msgUuid = msgReview.getMsgId()

        // The lookup runs on the io scheduler, so this method returns before the status is
        // updated. If no stored message matches session, type and uuid, nothing changes.
        Rx2Creator.createObservable {
            Sdks.serviceIMSdk.msgService().queryGodLikeMessageBySessionAndUUIDBlock(sessionId, type, msgUuid)
        }.observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .subscribe {
            it?.let {
                // Two result keys mean success and one means fail. Any other result also counts as
                // fail, while the raw review result is always kept in nivStatus.
                var msgStatus = when(msgReview.getReviewResult()) {
                    Util.d("") -> MsgStatusEnum.fail
                    Util.d("") -> MsgStatusEnum.success
                    Util.d("") -> MsgStatusEnum.success
                    else -> MsgStatusEnum.fail
                }
                it.status = msgStatus
                it.nivStatus = msgReview.getReviewResult()
                Sdks.serviceIMSdk.msgService().updateIMMessageStatus(it)
                Sdks.serviceIMSdk.msgService().updateIMMessageNivStatus(it)
            }
        }
    }

    /**
     * Rewrites a classic team notification into a JSON attachment of the form {type, data}, then
     * applies its membership effects to the team service. Member lists are always copied. Mute
     * flags are added only for the two silence types, and the team object only for UpdateTeam.
     */
    private fun parseNimTeamNotificationAttach(message: MessageEntity?, chatEntity: ChatEntity, msgType: String?, dataObj: JsonObject?): MessageEntity? {
        val type = NotificationTypeHelper.getNotificationType(msgType)
        try {
            val notifyObj = JsonObject()
            notifyObj.addProperty(Util.d(""), type)
            val attObj = JsonObject()
            // dataObj is forced non-null here. A null value throws inside the try, the failure is
            // tracked and the message keeps no attachment.
            val members = if (dataObj!!.has(Util.d(""))) dataObj.getAsJsonArray(Util.d("")) else null
            val mute = if (dataObj.has(Util.d(""))) dataObj.get(Util.d("")) else null
            // Finding the all-mute field also starts a remote team search for this session before
            // the value is copied.
            val allMute = if (dataObj.has(Util.d(""))) {
                val element = dataObj.get(Util.d(""))
                val service = Sdks.serviceIMSdk.teamService()
                service.searchTeam(message!!.getId(), null)
                element
            } else null
            if (members != null) {
                attObj.add(Util.d(""), members)
            }
            val teamObj = if (type == NotificationType.UpdateTeam.value) dataObj.getAsJsonObject(Util.d("")) else null
            if (type == NotificationType.SilenceTeamMember.value) {
                attObj.add(Util.d(""), mute)
                // A silence notification records the chat's msgTime as its time tag.
                val timeTag = JsonPrimitive(chatEntity.msgTime)
                attObj.add(Util.d(""), timeTag)
            }
            if (type == NotificationType.SilenceAllTeamMember.value) {
                attObj.add(Util.d(""), allMute)
            }
            // The team object is handled as serialized text. For every key present, matching
            // field-name text in the whole string is replaced by the numeric TeamFieldEnum value.
            // Replacements run in entry order, case-sensitively, each on the output of the one
            // before.
            if (teamObj != null) {
                val teamString = teamObj.toString()
                var extraData = teamString
                val entrySet = teamObj.entrySet()
                for ((key, value) in entrySet) {
                    when(key) {
                        Util.d("") -> {
                            extraData = extraData.replace(TeamFieldEnum.Extension.name.uppercase(Locale.getDefault()), "${TeamFieldEnum.Ext_Server.value}", false)
                        }
                        Util.d("") -> {
                            extraData = extraData.replace(Util.d(""), "${TeamFieldEnum.BeInviteMode.value}", false)
                        }
                        Util.d("") -> {
                            extraData = extraData.replace(Util.d(""), "${TeamFieldEnum.TeamUpdateMode.value}", false)
                        }
                        Util.d("") -> {
                            extraData = extraData.replace(Util.d(""), "${TeamFieldEnum.MaxMemberCount.value}", false)
                        }
                        Util.d("") -> {
                            val f = TeamFieldEnum.Announcement
                            extraData = extraData.replace(f.name.uppercase(Locale.getDefault()), "${f.value}", false)
                        }
                        Util.d("") -> {
                            extraData = extraData.replace(Util.d(""), "${TeamFieldEnum.AllMute.value}", false)
                        }
                        Util.d("") -> {
                            val f = TeamFieldEnum.Introduce
                            extraData = extraData.replace(f.name.uppercase(Locale.getDefault()), "${f.value}", false)
                        }
                        Util.d("") -> {
                            extraData = extraData.replace(Util.d(""), "${TeamFieldEnum.TeamExtensionUpdateMode.value}", false)
                        }
                        Util.d("") -> {
                            val f = TeamFieldEnum.ICON
                            extraData = extraData.replace(f.name.uppercase(Locale.getDefault()), "${f.value}", false)
                        }
                        Util.d("") -> {
                            val f = TeamFieldEnum.Name
                            extraData = extraData.replace(f.name.uppercase(Locale.getDefault()), "${f.value}", false)
                        }
                        Util.d("") -> {
                            extraData = extraData.replace(Util.d(""), "${TeamFieldEnum.VerifyType.value}", false)
                        }
                        Util.d("") -> {
                            extraData = extraData.replace(Util.d(""), "${TeamFieldEnum.InviteMode.value}", false)
                        }
                        // Besides renaming the field, this turns a non-empty string value into a
                        // nested object. Example: for "abc", the JSON text "\"abc\"" is replaced
                        // by the text of extObj, which holds a one-element array and the value
                        // "abc". An empty or non-primitive value instead substitutes extObj for a
                        // fixed token.
                        Util.d("") -> {
                            extraData = extraData.replace(Util.d(""), "${TeamFieldEnum.Ext_Server.value}", false)
                            val extObj = JsonObject()
                            val itKv = JsonArray()
                            itKv.add(Util.d(""))
                            extObj.add(Util.d(""), itKv)
                            if (value != null && value.isJsonPrimitive && !TextUtils.isEmpty(value.asString)) {
                                extObj.addProperty(Util.d(""), value.asString)
                                extraData = extraData.replace(value.toString(), extObj.toString())
                            } else {
                                extraData = extraData.replace(Util.d(""), extObj.toString())
                            }
                        }
                    }
                }
                // The rewritten text is parsed back into an object. If the rewrite produced text
                // that is not a JSON object, the exception is tracked and the attachment is never
                // set.
                val parser = JsonParser()
                attObj.add(Util.d(""), parser.parse(extraData).asJsonObject)
            }
            notifyObj.add(Util.d(""), attObj)
            message!!.setAttach(notifyObj.toString())
        } catch (e: Exception) {
            // Any failure is reported with the exception message and printed; the message is
            // returned below without an attachment.
            Sdks.serviceOtherSdk.trackEventWithAttributes(Util.d(""), Util.d(""), e.message)
            e.printStackTrace()
        }

        // The effects below depend on toIMMessage turning the JSON written above into a
        // NotificationAttachment. If no attachment was set, nothing further happens.
        if (message != null && message.toIMMessage() != null && message.toIMMessage().attachment != null && message.toIMMessage().attachment is NotificationAttachment) {
            val notificationAttach = message.toIMMessage().attachment as NotificationAttachment
            when (notificationAttach.type) {
                // The three join-type events only check whether the current user is among the
                // targets, to flag the session for new-member handling.
                NotificationType.InviteMember, NotificationType.PassTeamApply, NotificationType.AcceptInvite -> {
                    val accounts: List<String>? = (notificationAttach as? MemberChangeAttachment)?.targets
                    val sessionId = message.toIMMessage().sessionId
                    checkUpdateNewMember(sessionId, accounts)
                }
                // The leaver is always removed from the member list. The team itself is dropped
                // locally only when the leaver is the current user.
                NotificationType.LeaveTeam -> {
                    Sdks.serviceIMSdk.teamService()
                            .teamMemberLeaveBlock(message.toIMMessage().sessionId, message.toIMMessage().fromAccount)
                    if (Sdks.serviceIMSdk.configManager().getUid() == message.toIMMessage().fromAccount) {
                        Sdks.serviceIMSdk.teamService().teamLeaveBlock(message.toIMMessage().sessionId)
                    }
                }
                // Dismissal drops the sender's membership and the whole team for everyone.
                NotificationType.DismissTeam -> {
                    Sdks.serviceIMSdk.teamService()
                            .teamMemberLeaveBlock(message.toIMMessage().sessionId, message.toIMMessage().fromAccount)
                    Sdks.serviceIMSdk.teamService().teamLeaveBlock(message.toIMMessage().sessionId)
                }
                // Every kicked target is removed. If the current uid is among them, the team is
                // dropped as well.
                NotificationType.KickMember -> {
                    (notificationAttach as? MemberChangeAttachment)?.let {
                        Sdks.serviceIMSdk.teamService().teamMemberLeaveBlock(message.toIMMessage().sessionId,
                                it.targets)
                    }
                    if ((notificationAttach as? MemberChangeAttachment)?.targets?.contains(Sdks.serviceIMSdk.configManager().getUid()) == true) {
                        Sdks.serviceIMSdk.teamService()
                                .teamLeaveBlock(message.toIMMessage().sessionId)
                    }
                }
                NotificationType.AddTeamManager -> {
                    (notificationAttach as? MemberChangeAttachment)?.let {
                        Sdks.serviceIMSdk.teamService()
                                .teamMemberTypeChange(message.toIMMessage().sessionId, it.targets,
                                        TeamMemberType.Manager.value)
                    }
                }
                NotificationType.RemoveTeamManager -> {
                    (notificationAttach as? MemberChangeAttachment)?.let {
                        Sdks.serviceIMSdk.teamService()
                                .teamMemberTypeChange(message.toIMMessage().sessionId, it.targets,
                                        TeamMemberType.Normal.value)
                    }
                }
                // The old owner is cleared before the targets are made owner, so the member list
                // never shows two owners.
                NotificationType.TransferOwner -> {
                    Sdks.serviceIMSdk.teamService().removeTeamOwner(message.toIMMessage().sessionId)
                    (notificationAttach as? MemberChangeAttachment)?.let {
                        Sdks.serviceIMSdk.teamService()
                                .teamMemberTypeChange(message.toIMMessage().sessionId, it.targets,
                                        TeamMemberType.Owner.value)

                    }
                }
                else -> {/*noop*/
                }
            }
        }
        return message
    }

    /**
     * Only one notify type, moderation review, is handled. Other types and malformed content are
     * ignored apart from printing the exception. The content is parsed twice, once for the type
     * and once for the data string.
     */
    fun parseNotifyMessage(chatEntity: ChatEntity) {
        try {
            val chatEntityContent = JsonParser().parse(chatEntity.content).asJsonObject
            val notifyType = JsonUtil.getString(chatEntityContent, Util.d(""))
            val notifyData = JsonUtil.getString(JsonParser().parse(chatEntity.content).asJsonObject, Util.d(""))
            if (notifyType == Util.d("")) {
                parseMsgReviewNotifyMessage(notifyData)
                return
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    /**
     * Records the revoked message id along with the revoker and server id. When the content cannot
     * be parsed, messageId stays null and nothing is recorded.
     */
    fun parseRevokeTypeMessage(chatEntity: ChatEntity) {
        var messageId: String? = null
        try {
            messageId = JsonUtil.getString(JsonParser().parse(chatEntity.content).asJsonObject, Util.d(""))
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

        if (messageId != null) {
            RevokeMessageHelper.addRevokeId(messageId, chatEntity.sender?.uid, chatEntity.serverId)
        }
    }

    /**
     * Builds messages for official service accounts. An empty contentType gives null. Supported
     * custom accounts go through CustomObsaTorAccountUtils and the rest through
     * CommonObsaTorAccountUtils. Either way, the sender's uid, avatar and nick are cached whenever
     * a message was built and a sender exists.
     */
    fun parseServiceMessage(chatEntity: ChatEntity): MessageEntity? {
        var result: MessageEntity? = null
        if (!TextUtils.isEmpty(chatEntity.contentType)) {
            if (CustomObsaTorAccountUtils.isServiceSupport(chatEntity)) {
                result = CustomObsaTorAccountUtils.createMessageEntityFromChatEntity(chatEntity)
                if (result != null) {
                    // For one specific sender uid, the chat id is added to the alert id set. The
                    // set is read as JSON and rewritten whole, and an unreadable stored value
                    // starts a fresh set.
                    if (TextUtils.equals(Util.d(""), chatEntity.sender?.uid)) {
                        var idSet: HashSet<String>? = JsonUtil.fromJson(Sdks.serviceIMSdk.voiceService().alertSetBlock,
                                object : TypeToken<HashSet<String>>() {})
                        if (idSet == null) {
                            idSet = HashSet()
                        }
                        chatEntity.id?.let { idSet.add(it) }
                        Sdks.serviceIMSdk.voiceService().updateAlertSet(JsonUtil.toJsonString(idSet))
                    } else if (TextUtils.equals(Util.d(""), chatEntity.sender?.uid)) {
                        val attach = result.toIMMessage().attachment
                        if (attach is GameCreationSystemMsgAttachment) {
                            val gameCreationMsg = attach
                            if (gameCreationMsg.subType == Util.d("") && gameCreationMsg.excellent) {
                                val alertEntity = AppAlertEntity.empty()
                                alertEntity.setContent(gameCreationMsg.brief)
                                alertEntity.setIcon(gameCreationMsg.imgUrl)
                                alertEntity.setExtraData(gameCreationMsg)
                                alertEntity.setNotifyBizType(Util.d(""))
                                Sdks.serviceIMSdk.voiceService().notifyAlert(alertEntity)
                            }
                        }
                    }

                    if (chatEntity.sender != null) {
                        val officServiceInfoEntity = ObsaTorInfoEntity(
                                chatEntity.sender!!.uid,
                                chatEntity.sender!!.avatar,
                                chatEntity.sender!!.nickName)
                        Sdks.serviceIMSdk.obsaTorInfoCache().addObsaTorCache(officServiceInfoEntity, true)
                    }
                }
            } else {
                result = CommonObsaTorAccountUtils.createMessageEntityFromChatEntity(chatEntity)
                if (result != null) {
                    if (chatEntity.sender != null) {
                        val officServiceInfoEntity = ObsaTorInfoEntity(
                                chatEntity.sender!!.uid,
                                chatEntity.sender!!.avatar,
                                chatEntity.sender!!.nickName)
                        Sdks.serviceIMSdk.obsaTorInfoCache().addObsaTorCache(officServiceInfoEntity, true)
                    }
                }
            }
        }
        return result
    }

    /**
     * Builds a function-service message, only for the one msgType matched here; every other
     * msgType returns null. Unlike parse, an unmatched contentType becomes undef rather than
     * custom, and contentType and notifyBizType are copied onto the entity.
     */
    private fun parseServiceMessageInternal(chatEntity: ChatEntity): MessageEntity? {
        if (Util.d("") != chatEntity.msgType) {
            return null
        }
        val ret = MessageEntity()
        ret.fromId = chatEntity.sender?.uid
        ret.sessionType = SessionTypeEnum.FunctionService.value
        if (chatEntity.msgSender) {
            ret.setId(chatEntity.receiver?.uid)
        } else {
            ret.setId(chatEntity.sender?.uid)
        }
        ret.time = chatEntity.msgTime
        ret.status = MsgStatusEnum.success.value
        ret.status2 = AttachStatusEnum.def.value
        ret.sourceType = chatEntity.sourceType

        val contentType = chatEntity.contentType
        var msgType = (if (contentType == null) null else when (contentType) {
            Util.d("") -> MsgTypeEnum.text
            Util.d("") -> MsgTypeEnum.image
            Util.d("") -> MsgTypeEnum.video
            Util.d("") -> MsgTypeEnum.imageText
            Util.d("") -> MsgTypeEnum.friendActCard
            Util.d("") -> MsgTypeEnum.commonTipCard
            Util.d("") -> MsgTypeEnum.custom
            else -> MsgTypeEnum.undef
        }) ?: MsgTypeEnum.text
        ret.setMsgType(msgType.value.toLong())

        if (msgType != MsgTypeEnum.text) {
            ret.setAttach(chatEntity.content)
        } else {
            ret.setContent(chatEntity.content)
        }

        // The direction and id rules are the same as in parse.
        if (Sdks.serviceIMSdk.configManager().getUid() == ret.fromId) {
            ret.direct = MsgDirectionEnum.Out.value
            if (TextUtils.isEmpty(chatEntity.serverId)) {
                ret.uuid = chatEntity.id
                ret.serverId = chatEntity.serverId
            } else {
                ret.uuid = chatEntity.serverId
                ret.serverId = chatEntity.id
            }
        } else {
            ret.direct = MsgDirectionEnum.In.value
            ret.uuid = chatEntity.id
            ret.serverId = chatEntity.serverId
        }
        ret.pushOption = chatEntity.pushOption?.toString()
        ret.chatBubble = chatEntity.chatBubble
        ret.chatBubbleV2 = chatEntity.chatBubbleV2
        ret.ext = chatEntity.ext
        ret.setReplyOption(chatEntity.replyOption)
        ret.setContentType(chatEntity.contentType)
        ret.setNotifyBizType(chatEntity.notifyBizType)

        chatEntity.envSdkValue?.let {
            ret.setEnv(Env(it.envCode, it.remindType))
        }

        return ret
    }

    /**
     * Wraps parseServiceMessageInternal. Audio attachments are fetched as soon as the message is
     * built. Incoming messages are always returned, while outgoing ones are returned only when
     * isDuplicateMessageBlock says they are new.
     */
    fun parseServiceV2Message(chatEntity: ChatEntity): MessageEntity? {
        var result: MessageEntity? = parseServiceMessageInternal(chatEntity)
        var ret: MessageEntity? = null
        if (result != null) {
            if (result.getMsgType().toInt() == MsgTypeEnum.audio.value) {
                //缓存音频
                Sdks.serviceIMSdk.msgService().downloadAttachment(result.toIMMessage(), false)
            }
            if (result.direct == MsgDirectionEnum.In.value || !Sdks.serviceIMSdk.msgService().isDuplicateMessageBlock(result)) {
                ret = result
            }
        }
        return ret
    }

    /**
     * Deserializes the revoke payload as-is, with no further checks.
     */
    fun parseSystemMsgRevoke(chatEntityContent: String): SystemMessageRevoke? {
        return JsonUtil.fromJson(chatEntityContent, SystemMessageRevoke::class.java)
    }

    /**
     * Builds a team notification message and syncs the local team cache along the way. Non-team
     * sessions take their id from the sender uid with no msgSender check, unlike parse. The
     * message is always incoming and always of notification type.
     */
    fun parseTeamNotifyMessage(chatEntity: ChatEntity): MessageEntity {
        var ret: MessageEntity?
        ret = MessageEntity()
        if (Util.d("") == chatEntity.msgType) {
            ret.sessionType = SessionTypeEnum.None.value
        } else if (Util.d("") == chatEntity.msgType) {
            ret.sessionType = SessionTypeEnum.Team.value
        } else if (Util.d("") == chatEntity.msgType) {
            ret.sessionType = SessionTypeEnum.GAME_TEAM.value
        } else {
            ret.sessionType = SessionTypeEnum.P2P.value
        }
        if (ret.sessionType == SessionTypeEnum.Team.value || ret.sessionType == SessionTypeEnum.GAME_TEAM.value) {
            ret.setId(chatEntity.groupId)
        } else {
            ret.setId(chatEntity.sender?.uid)
        }
        ret.time = chatEntity.msgTime
        ret.status = MsgStatusEnum.success.value
        ret.status2 = AttachStatusEnum.def.value
        ret.setMsgType(MsgTypeEnum.notification.value.toLong())
        ret.sourceType = chatEntity.sourceType

        // A team that is missing or not the user's own triggers remote fetches of the team and its
        // member list; parsing goes on with the possibly null local copy.
        var team = Sdks.serviceIMSdk.teamService().queryTeamEntityBlock(ret.getId())
        if (team == null || !team.isMyTeam()) {
            Sdks.serviceIMSdk.teamService().searchTeam(ret.getId(), null)
            Sdks.serviceIMSdk.teamService().queryMemberListRemote(ret.getId(), null)
        }

        var contentObjectData: JsonObject? = null
        var contentObject: JsonObject? = null
        var msgType: String? = null
        var operation: String? = null
        try {
            contentObject = JsonParser().parse(chatEntity.content).asJsonObject
            msgType = JsonUtil.getString(contentObject, Util.d(""))
            if (contentObject.has(Util.d(""))) {
                contentObjectData = contentObject.get(Util.d("")).asJsonObject
                operation = JsonUtil.getString(contentObjectData, Util.d(""))

                // A non-empty member array is written straight to the cache. A missing, non-array,
                // empty or unreadable array falls back to refetching the member list.
                if (contentObjectData.has(Util.d(""))) {
                    if (contentObjectData.get(Util.d("")) != null && contentObjectData.get(Util.d("")).isJsonArray) {
                        val members = contentObjectData.get(Util.d("")).asJsonArray
                        val teamMemberEntities: List<TeamMemberEntity>? = JsonUtil.fromJson(members, TeamMemberEntity.LIST_TYPE_TOKEN)
                        if (teamMemberEntities != null && members.size() > 0) {
                            Sdks.serviceIMSdk.teamService().updateTeamMemberBlock(teamMemberEntities)
                        } else {
                            Sdks.serviceIMSdk.teamService().queryMemberListRemote(ret.getId(), null)
                        }
                    } else {
                        Sdks.serviceIMSdk.teamService().queryMemberListRemote(ret.getId(), null)
                    }
                }
                if (contentObjectData.has(Util.d(""))) {
                    if (contentObjectData.get(Util.d("")) != null && contentObjectData.get(Util.d("")).isJsonObject) {
                        val teamData = contentObjectData.get(Util.d("")).asJsonObject
                        val teamCache = JsonUtil.fromJson(teamData, TeamEntity::class.java)
                        // Cached team data is replaced only when a local team exists and the
                        // payload's timeTag is strictly newer. For example, 200 replaces 150 but
                        // 150 does not replace 150. The local notify setting is carried over onto
                        // the new copy.
                        if (teamCache != null && team != null && teamCache.getTimeTag() > team.getTimeTag()) {
                            teamCache.setTeamMessageNotify(team.getTeamMessageNotify())
                            Sdks.serviceIMSdk.teamService().updateTeamBlock(teamCache)
                            team = teamCache
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Sdks.serviceOtherSdk.trackEventWithAttributes(Util.d(""), Util.d(""), e.message)
            e.printStackTrace()
        }

        // The operator named in the data is the sender. Without one, the team creator is used, or
        // an empty string when no team is known.
        if (!TextUtils.isEmpty(operation)) {
            ret.setFromId(operation)
        } else {
            ret.setFromId(if (team == null) "" else team.getCreator())
        }
        ret.direct = MsgDirectionEnum.In.value
        ret.uuid = chatEntity.id
        ret.serverId = chatEntity.serverId
        ret.pushOption = chatEntity.pushOption?.toString()
        ret.setReplyOption(chatEntity.replyOption)

        // Because && binds before ||, this checks two inclusive ranges: InviteMember through
        // SilenceAllTeamMember and ChatRoomMemberIn through ChatRoomQueueBatchChange. Those go to
        // the classic path, newer types to the new-type path, and anything else keeps the raw
        // content.
        val type = NotificationTypeHelper.getNotificationType(msgType)
        if (type >= NotificationType.InviteMember.value && type <= NotificationType.SilenceAllTeamMember.value || type >= NotificationType.ChatRoomMemberIn.value &&
                type <= NotificationType.ChatRoomQueueBatchChange.value) {
            ret = parseNimTeamNotificationAttach(ret, chatEntity, msgType, contentObjectData)
        } else if (NotificationTypeHelper.isNewNotificationType(msgType)) {
            //新类型
            ret = parseGodLikeTeamNotificationAttach(ret, chatEntity, contentObject, msgType, contentObjectData)
        } else {
            ret.setAttach(chatEntity.content)
        }

        // Both attachment helpers return the message they were given, so ret is non-null here. The
        // team is queried again to pick up updates made above.
        team = Sdks.serviceIMSdk.teamService().queryTeamEntityBlock(ret!!.getId())
        team?.also {
            // Bot changes are applied to the re-queried team, and the team is then saved through
            // updateTeam whether or not anything changed.
            updateTeamIfNeeded(type, ret, it)
            Sdks.serviceIMSdk.teamService().updateTeam(it)
        }

        return ret
    }

    /**
     * Deserializes the team system payload and runs init on it. A null result is returned without
     * calling init.
     */
    fun parseTeamSystemMessage(chatEntity: ChatEntity): TeamSystemMessageEntity? {
        val entity = JsonUtil.fromJson(chatEntity.content, TeamSystemMessageEntity::class.java)
        entity?.init()
        return entity
    }

    fun parseWeworkMessage(chatEntity: ChatEntity): MessageEntity? {
        var result: MessageEntity? = parseWeworkMessageInternal(chatEntity)
        var ret: MessageEntity? = null
        if (result != null) {
            if (result.getMsgType().toInt() == MsgTypeEnum.audio.value) {
                //缓存音频
                Sdks.serviceIMSdk.msgService().downloadAttachment(result.toIMMessage(), false)
            }
            if (result.direct == MsgDirectionEnum.In.value || !Sdks.serviceIMSdk.msgService().isDuplicateMessageBlock(result)) {
                ret = result
            }
        }
        return ret
    }

    /**
     * Builds a one-to-one message for the WXScrmP2P session type, only for its own msgType; other
     * msgTypes give null. Its content-type table differs from parse, and unmatched values become
     * custom. Ids, direction and env follow the same rules as parse.
     */
    private fun parseWeworkMessageInternal(chatEntity: ChatEntity): MessageEntity? {
        if (Util.d("") != chatEntity.msgType) {
            return null
        }
        val ret = MessageEntity()
        ret.fromId = chatEntity.sender?.uid
        ret.sessionType = SessionTypeEnum.WXScrmP2P.value
        if (chatEntity.msgSender) {
            ret.setId(chatEntity.receiver?.uid)
        } else {
            ret.setId(chatEntity.sender?.uid)
        }
        ret.time = chatEntity.msgTime
        ret.status = MsgStatusEnum.success.value
        ret.status2 = AttachStatusEnum.def.value
        ret.sourceType = chatEntity.sourceType

        val contentType = chatEntity.contentType
        var msgType = (if (contentType == null) null else when (contentType) {
            Util.d("") -> MsgTypeEnum.text
            Util.d("") -> MsgTypeEnum.image
            Util.d("") -> MsgTypeEnum.video
            Util.d("") -> MsgTypeEnum.audio
            Util.d("") -> MsgTypeEnum.miniProgramCard
            Util.d("") -> MsgTypeEnum.notification
            else -> MsgTypeEnum.custom
        }) ?: MsgTypeEnum.text
        ret.setMsgType(msgType.value.toLong())

        if (msgType != MsgTypeEnum.text) {
            ret.setAttach(chatEntity.content)
        } else {
            ret.setContent(chatEntity.content)
        }

        if (Sdks.serviceIMSdk.configManager().getUid() == ret.fromId) {
            ret.direct = MsgDirectionEnum.Out.value
            if (TextUtils.isEmpty(chatEntity.serverId)) {
                ret.uuid = chatEntity.id
                ret.serverId = chatEntity.serverId
            } else {
                ret.uuid = chatEntity.serverId
                ret.serverId = chatEntity.id
            }
        } else {
            ret.direct = MsgDirectionEnum.In.value
            ret.uuid = chatEntity.id
            ret.serverId = chatEntity.serverId
        }
        ret.pushOption = chatEntity.pushOption?.toString()
        ret.chatBubble = chatEntity.chatBubble
        ret.chatBubbleV2 = chatEntity.chatBubbleV2
        ret.ext = chatEntity.ext
        ret.setReplyOption(chatEntity.replyOption)

        chatEntity.envSdkValue?.let {
            ret.setEnv(Env(it.envCode, it.remindType))
        }

        return ret
    }

    /**
     * Decides whether a score-ranking message from one service sender should be dropped. It
     * returns true only when the content's disable type is one of two values, the remote IM V2
     * flag is on, and a score-ranking notification time is already stored locally. Every other
     * path returns false.
     */
    fun shouldFilterScoreRankingServiceMessage(chatEntity: ChatEntity): Boolean {
        if (chatEntity.sender?.uid == Util.d("")
                && TextUtils.equals(Util.d(""), chatEntity.contentType)) {
            val disableType = try {
                val jo = JsonParser().parse(chatEntity.content).asJsonObject
                jo?.get(Util.d(""))?.asString
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (disableType == Util.d("")
                    || disableType == Util.d("")) {
                val uid: String?
                val disableByConfig = try {
                    Sdks.serviceConfig.abtestHelper().isIMV2()
                } catch (e: Exception) {
                    // 远程配置接口异常兼容
                    e.printStackTrace()
                    false
                }
                val TAG = Util.d("")
                if (!disableByConfig) {
                    LogUtil.d(TAG, Util.d("") + disableType)
                } else {
                    uid = Sdks.serviceIMSdk.configManager().getUid() ?:""
                    // The per-uid answer is cached only when it is true, so a false answer is
                    // checked again on the next message.
                    var disableByLocal = scoreRankingNotificationCache[uid]
                    if (disableByLocal == null) {
                        disableByLocal = try {
                            val result = Sdks.serviceIMSdk.queryEarliestScoreRankingNotificationTime()
                            // Long.MAX_VALUE and null both mean no stored notification, so
                            // filtering stays off.
                            result != null && result != Long.MAX_VALUE
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                        if (disableByLocal) {
                            scoreRankingNotificationCache[uid] = true
                        }
                    }
                    if (disableByLocal) {
                        LogUtil.d(TAG, Util.d("") + disableType)
                        return true
                    } else {
                        LogUtil.d(TAG, Util.d("") + disableType)
                    }
                }
            }
        }
        return false
    }

    /**
     * Maps a uid, or an empty string when there is no uid, to true once filtering has been
     * confirmed. It is never cleared during the object's lifetime.
     */
    private val scoreRankingNotificationCache = mutableMapOf<String, Boolean>()

    /**
     * Reads link-state fields from a JSON map and passes them on as strings. Missing fields become
     * null, and any exception, including from the update call, is swallowed by runCatching.
     */
    fun tryUpdateLinkMsgState(chatEntity: ChatEntity) {
        runCatching {
            val map = JsonUtil.fromJson(chatEntity.content, Map::class.java)
            val link = map?.get(Util.d(""))?.toString()
            val session = map?.get(Util.d(""))?.toString()
            val idClient = map?.get(Util.d(""))?.toString()
            val linkState = map?.get(Util.d(""))?.toString()
            val msgType = map?.get(Util.d(""))?.toString()
            Sdks.serviceIMSdk.msgService().updateLinkMsgState(link, session, idClient, linkState, msgType)
        }
    }

    //更新群BOT相关
    private fun updateTeamIfNeeded(defineType: Int, message: MessageEntity?, team: TeamEntity?) {
        // Only BotChange notifications with a BotChangeAttachment and a non-empty botId change the
        // team. One change type adds the bot, creating the list if needed and skipping duplicates;
        // another removes it. The team is changed in place, and the caller saves it.
        if (message == null || team == null || defineType != NotificationType.BotChange.value) {
            return
        }
        val attachment = message.toIMMessage().attachment
        if (attachment !is BotChangeAttachment) return
        if (!TextUtils.isEmpty(attachment.botId)) {
            if (TextUtils.equals(attachment.changeType, Util.d(""))) {
                if (team.getBots() == null) {
                    team.setBots(ArrayList())
                }
                if (team.getBots()?.contains(attachment.botId) == false) {
                    team.getBots()?.add(attachment.botId)
                }
            } else if (TextUtils.equals(attachment.changeType, Util.d(""))) {
                if (team.getBots() != null) {
                    team.getBots()?.remove(attachment.botId)
                }
            }
        }
    }

    /**
     * The attachment is built first because both the message id and the support check need the
     * game and role data. A game or server without chat support returns null before the duplicate
     * check runs.
     */
    fun parseGameMessage(chatEntity: ChatEntity): MessageEntity? {
        var result: MessageEntity? = null
        val gameAttachment = parseGameMessageAttachment(chatEntity)
        result = parseGameMessageInternal(chatEntity, gameAttachment, chatEntity.msgSender)
        if (result != null) {
            if (!Sdks.serviceIMSdk.gameService().gameChatManager().supportGameChatBlock(gameAttachment.getAppKey(),
                            gameAttachment.getRoleServer())) {
                return null
            }
            val TAG = Util.d("")
            if (result.direct == MsgDirectionEnum.In.value
                    || !Sdks.serviceIMSdk.msgService().isDuplicateMessageBlock(result)) {
                LogUtil.d(TAG, Util.d(""))
                return result
            } else {
                LogUtil.d(TAG, Util.d(""))
            }
        }
        return null
    }

    /**
     * Copies content, game, group and both roles into a GameAttachment. Missing role fields become
     * empty strings. The receiver's app key is set only when a receiver exists, while the sender's
     * app key is always set.
     */
    fun parseGameMessageAttachment(chatEntity: ChatEntity): GameAttachment {
        val ret = GameAttachment.empty()
        ret.setContent(chatEntity.content)
        // A content type matching the key, whose content is a privilege emotion, is stored under a
        // different content type.
        if (TextUtils.equals(chatEntity.contentType, Util.d(""))
                && Sdks.serviceIMSdk.configManager().isPrivilegeEmotion(chatEntity.getContent())) {
            ret.setContentType(Util.d(""))
        } else {
            ret.setContentType(chatEntity.contentType)
        }
        ret.setGame(chatEntity.gameCode)
        ret.setGroupId(chatEntity.groupId)
        val sender = ChatRoleEntity()
        if (chatEntity.sender != null) {
            sender.setNick(chatEntity.sender!!.nickName)
            sender.setAvatar(chatEntity.sender!!.avatar)
            sender.setRole(chatEntity.sender!!.roleId ?: "")
            sender.setServer(chatEntity.sender!!.server ?: "")
        }
        sender.setAppKey(chatEntity.gameCode ?: "")
        val receiver = ChatRoleEntity()
        if (chatEntity.receiver != null) {
            receiver.setRole(chatEntity.receiver!!.roleId ?: "")
            receiver.setServer(chatEntity.receiver!!.server ?: "")
            receiver.setAppKey(chatEntity.gameCode ?: "")
        }
        ret.setSender(sender)
        ret.setReceiver(receiver)
        ret.setMsgSender(chatEntity.msgSender)
        ret.setExt(chatEntity.ext)
        // Two ext fields can refresh U5EntityIdHelper's cache for the sender and receiver roles. A
        // null or malformed ext throws, and the error is ignored, so the attachment is still
        // returned.
        try {
            val extJo = JsonParser().parse(chatEntity.ext).asJsonObject
            if (extJo != null && extJo.has(Util.d(""))) {
                U5EntityIdHelper.updateCache(sender, extJo.get(Util.d(""))?.asString)
            }
            if (extJo != null && extJo.has(Util.d(""))) {
                U5EntityIdHelper.updateCache(receiver, extJo.get(Util.d(""))?.asString)
            }
        } catch (o_o: Exception) {
            // ignored
        }

        return ret
    }

    /**
     * Builds an ordinary chat message with parse and then checks it by session kind. For one
     * msgType, a sender nickname that differs from the cached team nick updates the cache. For
     * another, the bot P2P manager can reject the message, which returns null.
     */
    fun parseNormalMessage(chatEntity: ChatEntity): MessageEntity? {
        var result: MessageEntity?
        var ret: MessageEntity? = null
        result = parse(chatEntity)
        //校验消息
        val TAG = Util.d("")
        if (Util.d("") == chatEntity.msgType) {
            val sender = chatEntity.sender
            if (sender != null && !TextUtils.isEmpty(sender.nickName)) {
                val member = Sdks.serviceIMSdk.teamService().queryTeamMemberBlock(result.getId(), result.getFromId())
                if (member != null) {
                    if (sender.nickName != member.getTeamNick()) {
                        Sdks.serviceIMSdk.teamService().updateTeamMemberNickBlockExceptMe(result.getId(), result.getFromId(), sender.nickName)
                    }
                }
            }
        } else if (Util.d("") == chatEntity.msgType) {
            if (!Sdks.serviceIMSdk.getBotP2PManager().checkMsgValidAndUpdateViewBean(result.toIMMessage(), null)) {
                LogUtil.d(TAG, Util.d(""))
                return null
            }
        }

        // Audio attachments are downloaded before the duplicate check, so a message filtered out
        // below may still have been downloaded.
        if (result.getMsgType().toInt() == MsgTypeEnum.audio.value) {
            //缓存音频
            Sdks.serviceIMSdk.msgService().downloadAttachment(result.toIMMessage(), false)
        }

        //过滤自己的消息
        if (result.direct == MsgDirectionEnum.In.value || !Sdks.serviceIMSdk.msgService().isDuplicateMessageBlock(result)) {
            LogUtil.d(TAG, Util.d(""))
            ret = result
        } else {
            LogUtil.d(TAG, Util.d(""))
        }
        return ret
    }

    /**
     * Calls each registration helper once. Every helper binds one parser instance either to
     * command-type keys or to message-type keys. An instance registered under several keys is
     * shared by all of them.
     */
    fun register() {
        registerQuitNotifyParser()
        registerRevokeParser()
        registerCustomNotificationParser()
        registerNewCustomNotificationParser()
        registerGameNoneParser()
        registerNotifyParser()
        registerSystemMessageRevokeParser()
        registerGodLikeMessageParser()
        registerGameMessageParser()
        registerServiceMessageParser()
        registerWeworkMessageParser()
        registerServiceMessageParserV2()
        registerUpdateMsgStateParser()
        registerTeamSystemParser()
        registerAlertCommandParser()
        registerVoiceRoomParser()
        registerNoNewMsgParser()
        registerRealtimePackParser()
    }

    private fun registerQuitNotifyParser() {
        SocketParserManager.registerCommandTypeParser(Util.d(""), QuitNotifyParser())

    }

    /**
     * A single RevokeParser instance handles three message-type keys.
     */
    private fun registerRevokeParser() {
        val parser = RevokeParser()
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
    }

    private fun registerCustomNotificationParser() {
        val parser = CustomNotificationParser()
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
    }

    private fun registerNewCustomNotificationParser() {
        var parser = NewCustomNotificationParser()
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
    }

    private fun registerGameNoneParser() {
        SocketParserManager.registerMsgTypeParser(Util.d(""), GameNoneParser())
    }

    private fun registerNotifyParser() {
        SocketParserManager.registerMsgTypeParser(Util.d(""), NotifyParser())
    }

    private fun registerSystemMessageRevokeParser() {
        SocketParserManager.registerMsgTypeParser(Util.d(""), SystemMessageRevokeParser())
    }


    /**
     * One GodLikeMessageParser instance serves five message-type keys.
     */
    private fun registerGodLikeMessageParser() {
        var messageParser = GodLikeMessageParser()
        SocketParserManager.registerMsgTypeParser(Util.d(""), messageParser)
        SocketParserManager.registerMsgTypeParser(Util.d(""), messageParser)
        SocketParserManager.registerMsgTypeParser(Util.d(""), messageParser)
        SocketParserManager.registerMsgTypeParser(Util.d(""), messageParser)
        SocketParserManager.registerMsgTypeParser(Util.d(""), messageParser)
    }

    /**
     * One GameMessageParser instance serves four message-type keys.
     */
    private fun registerGameMessageParser() {
        var gameMessageParser = GameMessageParser()
        SocketParserManager.registerMsgTypeParser(Util.d(""), gameMessageParser)
        SocketParserManager.registerMsgTypeParser(Util.d(""), gameMessageParser)
        SocketParserManager.registerMsgTypeParser(Util.d(""), gameMessageParser)
        SocketParserManager.registerMsgTypeParser(Util.d(""), gameMessageParser)
    }

    private fun registerServiceMessageParser() {
        var parser = ServiceMessageParser()
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
    }

    private fun registerWeworkMessageParser() {
        var parser = WeworkMessageParser()
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
    }

    private fun registerServiceMessageParserV2() {
        var parser = ServiceMessageParserV2()
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
    }

    /**
     * UpdateMsgStateParser is shared by two message-type keys.
     */
    private fun registerUpdateMsgStateParser() {
        var parser = UpdateMsgStateParser()
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
    }

    /**
     * Team system traffic is registered twice: as a command type with TeamSystemParser and as two
     * message types sharing one TeamSystemMessageParser.
     */
    private fun registerTeamSystemParser() {
        SocketParserManager.registerCommandTypeParser(Util.d(""), TeamSystemParser())
        var parser = TeamSystemMessageParser()
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
        SocketParserManager.registerMsgTypeParser(Util.d(""), parser)
    }

    private fun registerAlertCommandParser() {
        SocketParserManager.registerCommandTypeParser(Util.d(""), AlertCommandParser())
    }

    private fun registerVoiceRoomParser() {
        SocketParserManager.registerCommandTypeParser(Util.d(""), VoiceRoomParser())
    }

    private fun registerNoNewMsgParser() {
        SocketParserManager.registerCommandTypeParser(Util.d(""), NoNewMsgParser())
    }

    private fun registerRealtimePackParser() {
        SocketParserManager.registerCommandTypeParser(Util.d(""), RealtimePackParser())
    }
}
