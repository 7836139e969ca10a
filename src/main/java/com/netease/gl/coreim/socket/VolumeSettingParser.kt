/*
 * Converts an IMMessage into a MessageEntity. A message that is already an IMMessageImpl hands
 * back its own messageEntity. Any other message has its fields copied one by one onto a new
 * entity. A GameAttachment changes the session id, content and attach: the id is rebuilt from the
 * attachment's roles and the content comes from the attachment. All other messages take content
 * from the message and attach from a serialized or converted attachment.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.coreim.chat.common.attach.NotificationAttachment
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.team.utils.NotificationConverter
import com.netease.gl.coreim.utils.ModelConvertHelper
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.serviceim.entity.MessageEntity

object VolumeSettingParser {
    /**
     * Returns null only for a null message.
     */
    fun toMessageEntity(message: IMMessage?): MessageEntity? {
        if (message == null) {
            return null
        }
        if (message is IMMessageImpl) {
            // Short-circuits the field copy below, so none of the remaining mapping runs for
            // IMMessageImpl.
            return message.messageEntity
        }
        val entity = MessageEntity()
        entity.uuid = message.uuid
        // The session id is stored as id, and is overwritten below when the attachment is a
        // GameAttachment.
        entity.id = message.sessionId
        entity.fromId = message.fromAccount
        entity.time = message.time
        entity.fromClient = message.fromClientType
        entity.direct = message.direct.value
        entity.sessionType = message.sessionType.value
        entity.status = message.status.value
        // A null attachStatus falls back to AttachStatusEnum.def, so status2 always receives a
        // value.
        entity.status2 = (if (message.attachStatus == null) AttachStatusEnum.def else message.attachStatus)
                .value
        entity.msgType = message.msgType.value
        // Only markdownExt sets contentType here. Other message types keep the value the new
        // MessageEntity starts with.
        if (message.msgType === MsgTypeEnum.markdownExt) {
            entity.contentType = "MARKDOWN_EXT"
        }
        // Without an anti-spam option the field is set to an empty string rather than null.
        entity.antiSpamOption = if (message.nimAntiSpamOption != null) message.nimAntiSpamOption.content else ""
        entity.config = MessageEntity.convert(message.config)
        entity.push = message.pushContent
        entity.payload = MessageEntity.map2Json(message.pushPayload)
        entity.remoteExt = MessageEntity.map2Json(message.remoteExtension)
        entity.localExt = MessageEntity.map2Json(message.localExtension)
        entity.chatBubble = message.chatBubble
        entity.ext = message.ext
        entity.sourceType = message.sourceType
        if (message.messageReply != null) {
            entity.replyOption = entity.replyOption
        }
        // Game attachments take their session id from the roles carried in the attachment
        if (message.attachment is GameAttachment) {
            val gameAttachment = message.attachment as GameAttachment
            // For messages the helper does not treat as received, the contact id takes game, mine
            // server, group id, mine server and mine role. For received ones, peer server and peer
            // role take the place of the second and third arguments.
            if (!GlGameChatHelper.isReceivedMessage(message)) {
                entity.id = GlGameChatHelper.getContactId(
                        gameAttachment.game,
                        gameAttachment.mineRole.server, gameAttachment.groupId,
                        gameAttachment.mineRole.server, gameAttachment.mineRole.role)
            } else {
                entity.id = GlGameChatHelper.getContactId(
                        gameAttachment.game,
                        gameAttachment.peerRole.server, gameAttachment.peerRole.role,
                        gameAttachment.mineRole.server, gameAttachment.mineRole.role)
            }
            // Game attachments supply both content and attach. This branch never sets serverId or
            // pushOption.
            entity.content = gameAttachment.content
            entity.attach = gameAttachment.toJson(false)
        } else {
            entity.content = message.content
            // A notification message with a NotificationAttachment is converted by
            // NotificationConverter. Any other attachment is serialized with toJson(false), and no
            // attachment leaves attach null.
            entity.attach = if (message.msgType === MsgTypeEnum.notification && message.attachment != null && message.attachment is NotificationAttachment) {
                NotificationConverter.convert(message.attachment as NotificationAttachment)
            } else {
                if (message.attachment == null) null else message.attachment.toJson(false)
            }
            if (message is IMMessageImpl) {
                entity.serverId = message.serverId
            }
            // pushOption is derived from memberPushOption only for messages without a game
            // attachment.
            entity.pushOption = ModelConvertHelper.toPushOption(message.memberPushOption)
        }
        return entity
    }
}
