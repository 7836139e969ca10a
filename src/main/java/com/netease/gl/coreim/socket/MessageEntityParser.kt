/*
 * Builds a MessageEntity from an IMMessage. A null message gives null, and an IMMessageImpl hands
 * back its own messageEntity unchanged. Any other message is copied field by field into a new
 * entity: enums are stored as their numeric value and maps as JSON through MessageEntity.map2Json.
 * Game-session messages then take their id, content and attach from a GameAttachment. Other
 * messages take their content from the message and their attach from its attachment, with
 * notification attachments routed through NotificationTypeHelper.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.coreim.chat.common.attach.NotificationAttachment
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.team.utils.NotificationTypeHelper
import com.netease.gl.coreim.utils.ModelConvertHelper
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.serviceim.entity.MessageEntity

object MessageEntityParser {
    fun parse(message: IMMessage?): MessageEntity? {
        return when (message) {
            null -> null
            is IMMessageImpl -> {
                // For this type no fields are read; the entity it already holds is returned as is.
                message.messageEntity
            }
            else -> MessageEntity().also { e ->
                e.uuid = message.uuid
                // The id starts as the session id, and the game-session branch below overwrites
                // it.
                e.id = message.sessionId
                e.fromId = message.fromAccount
                e.time = message.time
                e.fromClient = message.fromClientType
                e.direct = message.direct.value
                e.sessionType = message.sessionType.value
                e.status = message.status.value
                // A null attach status falls back to AttachStatusEnum.def, so status2 always
                // receives a value.
                e.status2 = (message.attachStatus ?: AttachStatusEnum.def).value
                e.msgType = message.msgType.value.toLong()
                // An empty string is stored when either the anti-spam option or its content is
                // null.
                e.antiSpamOption = message.nimAntiSpamOption?.content ?: ""
                e.config = MessageEntity.convert(message.config)
                e.push = message.pushContent
                e.payload = MessageEntity.map2Json(message.pushPayload)
                e.remoteExt = MessageEntity.map2Json(message.remoteExtension)
                e.localExt = MessageEntity.map2Json(message.localExtension)
                e.chatBubble = message.chatBubble
                e.ext = message.ext
                e.sourceType = message.sourceType
                if (message.messageReply != null) {
                    e.replyOption = e.replyOption
                }
                // The cast that follows requires a game-session message to carry a GameAttachment;
                // any other attachment, or none, throws instead of producing an entity.
                if (GlGameChatHelper.isGameSession(message)) {
                    // 游戏消息结构转化
                    val attachment = message.attachment as GameAttachment
                    // For a guild, groupId fills the argument slot that the peer role takes in the
                    // one-to-one case, and mineRole.server is passed twice.
                    if (GlGameChatHelper.isGameGuild(message)) {
                        e.id = GlGameChatHelper.getContactId(
                            attachment.game,
                            attachment.mineRole.server,
                            attachment.groupId,
                            attachment.mineRole.server,
                            attachment.mineRole.role
                        )
                    } else {
                        // For one-to-one game chat, the contact id is built from both sides'
                        // server and role, peer first and then mine.
                        e.id = GlGameChatHelper.getContactId(
                            attachment.game,
                            attachment.peerRole.server,
                            attachment.peerRole.role,
                            attachment.mineRole.server,
                            attachment.mineRole.role
                        )
                    }
                    e.content = attachment.getContent()
                    e.attach = attachment.toJson(false)
                } else {
                    e.content = message.content
                    // A notification with a NotificationAttachment is converted by the helper. Any
                    // other attachment is serialized with toJson(false), and a missing attachment
                    // leaves attach null.
                    e.attach = if (message.msgType == MsgTypeEnum.notification) {
                        if (message.attachment != null) {
                            if (message.attachment is NotificationAttachment) {
                                NotificationTypeHelper.getAttachFromNotificationAttachment(message.attachment as NotificationAttachment)
                            } else {
                                message.attachment?.toJson(false)
                            }
                        } else {
                            null
                        }
                    } else {
                        message.attachment?.toJson(false)
                    }
                    if (message is IMMessageImpl) {
                        val impl = message as IMMessageImpl
                        e.serverId = impl.serverId
                    }
                    // pushOption is set only on this non-game path, so game messages keep the
                    // entity's default.
                    e.pushOption =
                        ModelConvertHelper.pushOption2String(message.memberPushOption)
                }
            }
        }
    }
}
