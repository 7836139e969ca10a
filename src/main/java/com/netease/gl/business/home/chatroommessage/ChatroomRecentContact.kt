package com.netease.gl.business.home.chatroommessage

import androidx.annotation.WorkerThread
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.xcrash.Util

/**
 * A chat room (server) in the message list: its latest message and its unread count over all its channels.
 */
open class ChatroomRecentContact(val chatroom: Chatroom, var msgEntity: ChatRoomMsgEntity?) :
    RecentContactImpl(SessionEntity()) {

    private var unreadCount = 0
    private var aitMe = false

    override fun getSessionType() = SessionTypeEnum.Chatroom

    override fun getContactId(): String = chatroom.serverId

    override fun getContent(): String? = msgEntity?.content

    override fun getTime(): Long = msgEntity?.time ?: 0L

    override fun getFromNick(): String? = msgEntity?.fromNick

    /** The latest message's text. */
    val msgContent: String?
        get() = msgEntity?.content

    override fun getUnreadCount(): Int = unreadCount

    open fun updateUnreadCount() {
        val (count, mentioned) = ChatRoomManager.getServerUnreadCount(chatroom.serverId)
        unreadCount = count.toInt()
        aitMe = mentioned
    }

    fun hasAitMe(): Boolean = aitMe

    fun hasAitAll(): Boolean = aitMe && msgEntity?.isMentionAll == true

    /** Sticks the item on top (or not): kept in the user's settings and in the session's extension. */
    fun updateStick(stick: Boolean, stickTime: Long) {
        RepoHelper.getUInfoRepo()?.updateSetting(STICK_KEY + contactId, stick.toString())
        RepoHelper.getUInfoRepo()?.updateSetting(STICK_TIME_KEY + contactId, stickTime.toString())
        RecentContactHelper.putExtension(this, Util.d(""), stickTime)
        RecentContactHelper.saveExtension(this, Util.d(""), stick)
    }

    /** Reads the stick state kept in the user's settings into the session's extension. */
    @WorkerThread
    fun getCacheStick() {
        val repo = RepoHelper.getUInfoRepo() ?: return
        val stick = repo.getSettingSync(STICK_KEY + contactId).toBoolean()
        val stickTime = repo.getSettingSync(STICK_TIME_KEY + contactId)?.toLongOrNull() ?: 0L
        RecentContactHelper.putExtension(this, Util.d(""), stickTime)
        RecentContactHelper.putExtension(this, Util.d(""), stick)
    }

    open fun copy(): ChatroomRecentContact = ChatroomRecentContact(chatroom, msgEntity).also {
        it.unreadCount = unreadCount
        it.aitMe = aitMe
        it.extension = extension?.toMutableMap()
    }

    companion object {
        private const val STICK_KEY = "chat_stick_"
        private const val STICK_TIME_KEY = "chat_stick_time_"
    }
}
