package com.netease.gl.business.chatroom.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.coreim.chat.common.attach.ChatroomApplyJoinAttachment
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.utils.MessageAttachmentParser
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.serviceim.business.chatroom.interfaces.IChatroomApplyNoticeHelper
import com.netease.gl.serviceim.preference.UserPreferences
import com.netease.gl.serviceim.sdk.Sdks

/**
 * Join-apply notices of the channels the user manages: the socket hands each apply notice here
 * (GlChatSocketMessageParser.parseCustomNewMessage), the latest one per channel is kept and passed on to the
 * chat room service's apply-notice observers; the notice page clears the unhandled count and keeps the time
 * of the newest notice it showed, so that older notices are shown under the history label.
 */
object ChatroomApplyNoticeHelper : IChatroomApplyNoticeHelper {

    private const val SP_KEY_APPLY_NOTICE_READ_TIME = "key_chatroom_apply_notice_read_time_"

    private val latestNotices = HashMap<String, ChatroomApplyJoinAttachment>()

    override fun handleNotifyMessage(chatEntity: ChatEntity) {
        val content = chatEntity.content ?: return
        val attachment = MessageAttachmentParser.parseAttachment(MsgTypeEnum.customNew.value, content)
            as? ChatroomApplyJoinAttachment ?: return
        attachment.serverId?.let {
            synchronized(latestNotices) { latestNotices[it] = attachment }
        }
        Sdks.serviceIMSdk.chatRoomService().notifyChatroomApplyNotice(attachment)
    }

    /** The notices of the channel are seen: its unhandled count drops to 0 and the observers are told. */
    fun clearUnreadAndNotify(serverId: String?) {
        serverId ?: return
        val attachment = synchronized(latestNotices) {
            latestNotices.getOrPut(serverId) { ChatroomApplyJoinAttachment().also { it.serverId = serverId } }
        }
        attachment.unHandledCount = 0
        Sdks.serviceIMSdk.chatRoomService().notifyChatroomApplyNotice(attachment)
    }

    fun updateReadTime(serverId: String?, readTime: Long) {
        serverId ?: return
        UserPreferences.saveLong(SP_KEY_APPLY_NOTICE_READ_TIME + serverId, readTime)
    }

    /** The create time of the newest notice the user has seen in the channel; null when none was seen. */
    fun queryReadTime(serverId: String): LiveData<Long?> {
        val readTime = UserPreferences.getLong(SP_KEY_APPLY_NOTICE_READ_TIME + serverId, 0L)
        return MutableLiveData<Long?>(if (readTime > 0) readTime else null)
    }
}
