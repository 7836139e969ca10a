package com.netease.gl.business.home.aggregatemessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.business.home.source.DataSource
import com.netease.gl.business.home.source.DataSourceListener
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.ResettableDataSource
import com.netease.gl.business.home.source.SourceType
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.service.base.componnet.Sdks
import java.util.concurrent.CopyOnWriteArrayList

/** 聚合消息 (官方, 游戏与群的系统消息, 见 [AggregateMessageDataType]): 消息首页第二版合成一个会话. */
class AggregateMessageDataSource : DataSource<RecentContact>, ResettableDataSource {

    private var listener: DataSourceListener? = null

    private val contacts = CopyOnWriteArrayList<RecentContact>()

    private val showLd = MutableLiveData<List<RecentContact>>()

    override fun type(): SourceType = SourceType.AGGREGATE_MESSAGE

    override fun setListener(listener: DataSourceListener?) {
        this.listener = listener
    }

    override fun displayRedCount(tab: IMsgTab): Triple<Int, Boolean, Boolean> {
        return Triple(contacts.sumOf { it.unreadCount }, false, false)
    }

    override fun initData() {
        val list = Sdks.serviceIMSdk?.msgService()?.queryAggregateRecentContacts()?.blockingFirst(emptyList()).orEmpty()
        contacts.clear()
        contacts.addAll(list)
        post()
        listener?.onInitTab(type(), emptyList())
    }

    override fun reset() {
        contacts.clear()
        post()
    }

    /** 聚合进来的会话, 最新的在前. */
    fun getShowLd(): LiveData<List<RecentContact>> = showLd

    fun clearUnread() {
        val unread = contacts.filter { it.unreadCount > 0 }
        if (unread.isEmpty()) {
            return
        }
        Sdks.serviceIMSdk?.msgService()?.clearUnread(unread)
        initData()
    }

    private fun post() {
        showLd.postValue(contacts.sortedByDescending { it.time })
        listener?.refresh()
    }
}
