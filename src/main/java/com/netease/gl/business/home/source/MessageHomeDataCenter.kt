package com.netease.gl.business.home.source

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.business.home.chatroommessage.ChatRoomDataSource
import com.netease.gl.business.home.interactionnotify.InteractionNotifyMessageDataSource
import com.netease.gl.business.home.privateteammessage.PrivateTeamMessageDataSource
import com.netease.gl.business.home.systemmessage.ChatRoomSystemMessageDataSource
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import java.util.concurrent.ConcurrentHashMap

/**
 * 消息首页的数据中心: 登记消息首页的各个数据源, 让别的页面不经 ViewModel 取用它们,
 * 并汇总红点 (是否有红点, 未读总数, 聊天室未读数).
 */
object MessageHomeDataCenter {

    private const val TAG = "MessageHomeDataCenter"

    private val dataSources = ConcurrentHashMap<SourceType, DataSource<*>>()

    private var listener: DataSourceListener? = null

    private val redDotLd = MutableLiveData<Triple<Boolean, Int, Int>>()

    val systemDataSource: ChatRoomSystemMessageDataSource?
        get() = dataSources[SourceType.SYSTEM] as? ChatRoomSystemMessageDataSource

    val interactionDataSource: InteractionNotifyMessageDataSource?
        get() = dataSources[SourceType.INTERACTION_NOTIFY] as? InteractionNotifyMessageDataSource

    val privateTeamDataSource: PrivateTeamMessageDataSource?
        get() = dataSources[SourceType.PRIVATE_AND_TEAM] as? PrivateTeamMessageDataSource

    val chatRoomDataSource: ChatRoomDataSource?
        get() = dataSources[SourceType.CHAT] as? ChatRoomDataSource

    fun setListener(listener: DataSourceListener?) {
        this.listener = listener
    }

    fun register(dataSource: DataSource<*>) {
        dataSources[dataSource.type()] = dataSource
    }

    fun clear() {
        dataSources.clear()
    }

    fun onLogin() {
        sync()
    }

    fun onLogout() {
        for (source in dataSources.values) {
            (source as? ResettableDataSource)?.reset()
        }
        redDotLd.postValue(Triple(false, 0, 0))
    }

    /** 消息首页 (第一或第二版) 显示后: 数据源已按这一版登记, 则重算红点. */
    fun checkInitState(version2: Boolean) {
        Logger.i(TAG, "checkInitState version2=$version2 sources=${dataSources.keys}")
        if (listener == null || listener?.isVersion2() != version2) {
            return
        }
        sync()
    }

    /** 数据源的数据变了: 重算红点. */
    fun sync() {
        if (!RepoHelper.isLogined()) {
            return
        }
        var hasDot = false
        var count = 0
        var chatCount = 0
        for (source in dataSources.values) {
            val redDot = when (source) {
                is PrivateTeamMessageDataSource -> source.totalRedDot()
                is ChatRoomSystemMessageDataSource -> source.totalRedDot()
                is InteractionNotifyMessageDataSource -> source.totalRedDot()
                is ChatRoomDataSource -> source.totalRedDot()
                else -> null
            } ?: continue
            hasDot = hasDot || redDot.first
            count += redDot.second
            if (source is ChatRoomDataSource) {
                chatCount += redDot.second
            }
        }
        redDotLd.postValue(Triple(hasDot, count, chatCount))
    }

    fun redDotLd(): LiveData<Triple<Boolean, Int, Int>> = redDotLd

    fun selectChatRoom(context: Context?, chatroom: Chatroom?) {
        chatroom ?: return
        val source = chatRoomDataSource
        if (source == null) {
            Logger.i(TAG, "selectChatRoom without chat source: ${chatroom.serverId}")
            return
        }
        source.selectChatRoom(chatroom)
    }

    fun removeChatRoom(chatroom: Chatroom) {
        chatRoomDataSource?.removeChatRoom(chatroom)
    }

    /** 删除会话及其消息. */
    fun deleteRecentAndDatas(recent: RecentContact) {
        val msgService = Sdks.serviceIMSdk?.msgService() ?: return
        msgService.deleteSession(recent)
        msgService.clearChattingHistory(recent.contactId, recent.sessionType.value)
        privateTeamDataSource?.remove(recent.contactId, recent.sessionType)
        sync()
    }

    /** 删除会话, 保留消息. */
    fun delete(contactId: String, sessionType: SessionTypeEnum) {
        Sdks.serviceIMSdk?.msgService()?.deleteSession(sessionType.value, contactId)
        privateTeamDataSource?.remove(contactId, sessionType)
        sync()
    }

    fun logNotDeleteRecentContact(contactId: String, sessionType: SessionTypeEnum) {
        Logger.i(TAG, "delete recent contact $contactId type=$sessionType")
    }
}
