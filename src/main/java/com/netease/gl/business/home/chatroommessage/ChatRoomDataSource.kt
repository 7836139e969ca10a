package com.netease.gl.business.home.chatroommessage

import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.source.ChatRoomTab
import com.netease.gl.business.home.source.DataSource
import com.netease.gl.business.home.source.DataSourceListener
import com.netease.gl.business.home.source.IDragSource
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.OrderSavableDataSource
import com.netease.gl.business.home.source.ResettableDataSource
import com.netease.gl.business.home.source.SourceType
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import java.util.concurrent.CopyOnWriteArrayList

/** 已加入的聊天室: 消息首页左侧栏每个聊天室一个 [ChatRoomTab]. */
open class ChatRoomDataSource : DataSource<Chatroom>, ResettableDataSource, IDragSource, OrderSavableDataSource {

    private var listener: DataSourceListener? = null

    private val tabs = CopyOnWriteArrayList<ChatRoomTab>()

    override fun type(): SourceType = SourceType.CHAT

    override fun setListener(listener: DataSourceListener?) {
        this.listener = listener
    }

    override fun displayRedCount(tab: IMsgTab): Triple<Int, Boolean, Boolean> = Triple(0, false, false)

    override fun initData() {
        tabs.clear()
        ChatRoomManager.joinedChatRoomAsList.forEach { tabs.add(ChatRoomTab(it)) }
        listener?.onChatCacheFinish(true)
        listener?.onInitTab(type(), tabs.toList())
        listener?.onChatSync(true)
    }

    override fun reset() {
        tabs.clear()
        listener?.clearTabs(type())
        listener?.refresh()
    }

    override fun saveOrder(tab: IMsgTab) {
        listener?.saveTabListBackup()
    }

    override fun onUpdateSort(tab: IMsgTab) {
        listener?.saveTabListBackup()
    }

    override fun onUpdateFolder(tab: IMsgTab) {
        listener?.saveTabListBackup()
    }

    fun hasChatRoom(): Boolean = tabs.isNotEmpty()

    /** 是否有红点, 未读数: 聊天室的未读由各频道自己显示. */
    fun totalRedDot(): Pair<Boolean, Int> = Pair(false, 0)

    /** 选中聊天室的 Tab, 没有则先加上. */
    fun selectChatRoom(chatroom: Chatroom) {
        var tab = findTab(chatroom.serverId)
        val add = tab == null
        if (tab == null) {
            tab = ChatRoomTab(chatroom)
            tabs.add(tab)
            listener?.onAddTabs(type(), listOf(tab))
        } else {
            tab.chatroom = chatroom
        }
        listener?.selectTab(tab.tabId(), add)
        listener?.refresh()
    }

    fun removeChatRoom(chatroom: Chatroom) {
        val tab = findTab(chatroom.serverId) ?: return
        tabs.remove(tab)
        listener?.removeTabs(listOf(tab))
        listener?.refresh()
    }

    private fun findTab(serverId: String?): ChatRoomTab? = tabs.firstOrNull { it.chatroom?.serverId == serverId }
}
