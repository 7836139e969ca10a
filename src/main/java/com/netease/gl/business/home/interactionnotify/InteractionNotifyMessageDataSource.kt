package com.netease.gl.business.home.interactionnotify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.business.home.source.DataSource
import com.netease.gl.business.home.source.DataSourceListener
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.ResettableDataSource
import com.netease.gl.business.home.source.SourceType
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.gl.serviceim.entity.SystemRecentContact

/** 互动通知 (评论, @, 点赞...): 消息首页第二版的一个会话, 外露最新一条和未读数. */
class InteractionNotifyMessageDataSource : DataSource<GLNotificationEntity>, ResettableDataSource {

    private var listener: DataSourceListener? = null

    private val showLd = MutableLiveData<InteractionNotifyExposeData>()

    @Volatile
    private var latest: GLNotificationEntity? = null

    @Volatile
    private var unread = 0

    private var observing = false

    private val receiveObserver = Observer<List<GLNotificationEntity>> { list ->
        list.maxByOrNull { it.time }?.let { latest = it }
        unread += list.count { it.isUnread }
        post()
    }

    override fun type(): SourceType = SourceType.INTERACTION_NOTIFY

    override fun setListener(listener: DataSourceListener?) {
        this.listener = listener
    }

    override fun displayRedCount(tab: IMsgTab): Triple<Int, Boolean, Boolean> {
        return Triple(unread, false, false)
    }

    override fun initData() {
        val service = Sdks.serviceIMSdk?.systemMessageService()
        if (service != null) {
            if (!observing) {
                observing = true
                service.observeReceiveSystemMessage(receiveObserver, true)
            }
            latest = (service.querySystemRecentContact() as? SystemRecentContact)?.glNotificationEntity
            service.querySystemMessageUnRead(object : RequestCallback<Int> {
                override fun onSuccess(param: Int?) {
                    unread = param ?: 0
                    post()
                }

                override fun onFailed(code: Int) {}

                override fun onException(exception: Throwable?) {}
            })
        }
        post()
        listener?.onInitTab(type(), emptyList())
    }

    override fun reset() {
        latest = null
        unread = 0
        post()
    }

    fun getShowLd(): LiveData<InteractionNotifyExposeData> = showLd

    /** 是否有红点, 未读数. */
    fun totalRedDot(): Pair<Boolean, Int> = Pair(unread > 0, unread)

    fun clearUnread() {
        if (unread == 0) {
            return
        }
        Sdks.serviceIMSdk?.systemMessageService()?.setSystemMessageListRead()
        unread = 0
        post()
    }

    private fun post() {
        val entity = latest
        showLd.postValue(InteractionNotifyExposeData(entity, entity?.fromUid))
        listener?.refresh()
    }
}
