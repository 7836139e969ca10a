package com.netease.gl.business.home.systemmessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.serviceim.business.chatroom.model.MessageData
import com.netease.gl.business.home.source.DataSource
import com.netease.gl.business.home.source.DataSourceListener
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.ResettableDataSource
import com.netease.gl.business.home.source.SourceType
import com.netease.gl.business.home.source.SystemTab
import com.netease.gl.business.home.source.TabType
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMessageWrapDataBase
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 消息首页第一版的系统消息 Tab: 私聊与系统类会话 (见 [ChatRoomSystemMessageDataType]),
 * 按联系人分组, 外露最新一条.
 */
class ChatRoomSystemMessageDataSource : DataSource<ChatroomMessageWrapDataBase>, ResettableDataSource {

    private val dataType = ChatRoomSystemMessageDataType()

    private var listener: DataSourceListener? = null

    private val contacts = CopyOnWriteArrayList<RecentContact>()

    /** 按服务器分组的系统消息. */
    val systemMessageWrapData = MutableLiveData<MutableList<ChatroomMessageWrapDataBase>>()

    /** 系统消息 Tab 外露的最新一条. */
    private val showLd = MutableLiveData<ChatRoomSystemExposeData>()

    override fun type(): SourceType = SourceType.SYSTEM

    override fun setListener(listener: DataSourceListener?) {
        this.listener = listener
    }

    override fun displayRedCount(tab: IMsgTab): Triple<Int, Boolean, Boolean> {
        return Triple(totalRedDot().second, false, false)
    }

    override fun initData() {
        val types = SessionTypeEnum.values().filter { dataType.hit(it) }
        val list = Sdks.serviceIMSdk?.msgService()?.queryRecentContactBySessionTypesSync(types).orEmpty()
        contacts.clear()
        contacts.addAll(list)
        post()
        listener?.onInitTab(type(), listOf(SystemTab(TabType.SYSTEM)))
    }

    override fun reset() {
        contacts.clear()
        post()
    }

    fun getShowLd(): LiveData<ChatRoomSystemExposeData> = showLd

    /** 是否有红点, 未读总数. */
    fun totalRedDot(): Pair<Boolean, Int> {
        val count = contacts.sumOf { ChatRoomRecentContactHelper.getUnReadCount(it) }
        return Pair(count > 0, count)
    }

    private fun toMessageData(recent: RecentContact): MessageData {
        val icon = ChatRoomRecentContactHelper.getIcon(recent)
        return MessageData(
            recent,
            ChatRoomRecentContactHelper.getTitle(recent),
            icon.first,
            ChatRoomRecentContactHelper.getUnReadCount(recent),
            content = ChatRoomRecentContactHelper.contentOfSystemMsg(recent).orEmpty(),
            time = ChatRoomRecentContactHelper.getMessageTime(recent).orEmpty()
        ).apply { iconResId = icon.second }
    }

    private fun post() {
        val sorted = contacts.sortedByDescending { it.time }
        val wraps = sorted.groupBy { ChatRoomManager.getServerId(it.contactId) }.map { (serverId, list) ->
            val name = ChatRoomManager.getChatroom(serverId)?.name ?: ChatRoomRecentContactHelper.getTitle(list.first())
            ChatroomMessageWrapDataBase(name, list.map { toMessageData(it) }, serverId)
        }
        systemMessageWrapData.postValue(wraps.toMutableList())
        val latest = sorted.firstOrNull()
        showLd.postValue(
            if (latest == null) {
                ChatRoomSystemExposeData(ChatRoomSystemExposeType.None, null)
            } else {
                ChatRoomSystemExposeData(ChatRoomSystemExposeType.System, toMessageData(latest), latest)
            }
        )
        listener?.refresh()
    }
}
