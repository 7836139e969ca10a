/*
 * Adapts a GLNotificationEntity to the RecentContact interface. Most getters read straight from
 * the wrapped entity, and the setters write back into it. The entity is therefore shared state:
 * anyone holding the same entity sees tag, content, extension and status changes made here.
 * Session type, message type, message status and source type are returned as fixed values rather
 * than read from the entity.
 */
package com.netease.gl.serviceim.entity

import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.utils.ModelConvertHelper
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity

class SystemRecentContact(var glNotificationEntity: GLNotificationEntity) : RecentContact {
    override fun getContactId(): String? {
        return glNotificationEntity.fromUid ?: ""
    }

    override fun getSessionType(): SessionTypeEnum? {
        return SessionTypeEnum.System
    }

    override fun getFromAccount(): String? {
        return glNotificationEntity.fromUid
    }

    override fun getFromNick(): String? {
        return glNotificationEntity.fromUid
    }

    override fun getRecentMessageId(): String? {
        return glNotificationEntity.messageId
    }

    override fun getContent(): String? {
        return glNotificationEntity.contactMsg
    }

    override fun getUnreadCount(): Int {
        return glNotificationEntity.unreadNum
    }

    fun setContent(content: String) {
        glNotificationEntity.contactMsg = content
    }

    override fun getTime(): Long {
        return glNotificationEntity.time
    }

    override fun getTag(): Long {
        return glNotificationEntity.tag
    }

    override fun setTag(tag: Long) {
        glNotificationEntity.tag = tag
    }

    /**
     * The entity stores extensions as a JSON string. This getter and setExtension convert between
     * that string and a map through ModelConvertHelper. To persist an edit, pass the changed map
     * back through setExtension.
     */
    override fun getExtension(): Map<String?, Any?>? {
        return ModelConvertHelper.json2Map(glNotificationEntity.extension)
    }

    override fun setExtension(extension: Map<String?, Any?>?) {
        glNotificationEntity.extension = ModelConvertHelper.map2Json(extension)
    }

    override fun getMsgStatus(): MsgStatusEnum? {
        return MsgStatusEnum.success
    }

    override fun setMsgStatus(status: MsgStatusEnum?) {
        // A null status is ignored and leaves the stored msgStatus unchanged. Otherwise the enum's
        // value is written into the entity.
        status?.let {
            glNotificationEntity.msgStatus = status.value
        }
    }

    override fun getAttachment(): MsgAttachment? {
        // Null when the entity carries no systemMsg.
        return glNotificationEntity.systemMsg?.systemMsgAttachment
    }

    override fun getMsgType(): MsgTypeEnum? {
        return MsgTypeEnum.custom
    }

    override fun getSourceType(): String? {
        return "GOD_LIKE"
    }

    companion object {
        const val CONTACT_ID = "GOD_SYSTEM_MESSAGE"
    }
}
