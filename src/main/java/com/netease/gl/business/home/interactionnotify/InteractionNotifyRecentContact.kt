package com.netease.gl.business.home.interactionnotify

import androidx.annotation.WorkerThread
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.home.source.MessageHomeDataCenter
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.xcrash.Util

class InteractionNotifyRecentContact(var exposeData: InteractionNotifyExposeData?) : RecentContactImpl(SessionEntity()) {

    override fun getSessionType() = SessionTypeEnum.InteractionNotify

    override fun getUnreadCount(): Int {
        return unreadCount
    }

    private var unreadCount: Int = 0

    override fun getTime(): Long {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7113, arrayOf<Class<*>>(), java.lang.Long.TYPE)
        if (result.isSupported) return (result.result as Long)
        return exposeData?.latestNotification?.time ?: 0
    }

    override fun getMsgStatus(): MsgStatusEnum = MsgStatusEnum.success

    @WorkerThread
    fun updateUnreadCount() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7114, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        unreadCount = MessageHomeDataCenter.interactionDataSource?.totalRedDot()?.second ?: 0
    }

    fun updateStick(stick: Boolean, stickTime: Long) {
        if (PatchProxy.proxy(arrayOf(stick, stickTime), this, changeQuickRedirect, false, 7115, arrayOf<Class<*>>(Boolean::class.java, java.lang.Long.TYPE), Void.TYPE).isSupported) return
        RepoHelper.getUInfoRepo()?.updateSetting(Util.d(""), java.lang.Boolean.toString(stick))
        RepoHelper.getUInfoRepo()?.updateSetting(Util.d(""), java.lang.Long.toString(stickTime))
        RecentContactHelper.putExtension(this, Util.d(""), stickTime)
        RecentContactHelper.saveExtension(this, Util.d(""), stick)
    }

    companion object {
        const val KEY_STICKER = "INTERACTION_NOTIFY_KEY_STICKER"
        const val KEY_STICKER_TIME = "INTERACTION_NOTIFY_KEY_STICKER_TIME"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
