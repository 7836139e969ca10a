package com.netease.gl.business.home.systemmessage

import androidx.annotation.WorkerThread
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.home.source.MessageHomeDataCenter
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.xcrash.Util

class ChatRoomSystemRecentContact(var exposeData: ChatRoomSystemExposeData?) :
        RecentContactImpl(SessionEntity()) {


    override fun getSessionType() = SessionTypeEnum.ChatroomSystem

    override fun getTime(): Long {
        return exposeData?.latestSysRecentContact?.time ?: 0
    }

    /**
     * 会话未读数
     */
    private var unreadCount = 0


    override fun getUnreadCount(): Int {
        return unreadCount
    }

    fun updateUnreadCount() {
        unreadCount = MessageHomeDataCenter.systemDataSource?.totalRedDot()?.second ?: 0
    }


    /**
     * 更新会话置顶状态
     */
    fun updateStick(stick: Boolean, stickTime: Long) {
        RepoHelper.getUInfoRepo()?.updateSetting(Util.d(""), stick.toString())
        RepoHelper.getUInfoRepo()?.updateSetting(Util.d(""), stickTime.toString())
        RecentContactHelper.putExtension(this, Util.d(""), stickTime)
        RecentContactHelper.saveExtension(this, Util.d(""), stick)
    }

    /**
     * 获取会话置顶缓存
     */
    @WorkerThread
    fun getCacheStick() {
        try {
            val stick = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d("")).toBoolean()
            val stickTime = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))?.toLongOrNull() ?: 0L
            RecentContactHelper.putExtension(this, Util.d(""), stickTime)
            RecentContactHelper.putExtension(this, Util.d(""), stick)
        } catch (e: Exception) {
        }

    }


    companion object {
        /**
         * 置顶(扩展字段)
         */
        const val KEY_STICKER = "CHATROOM_SYSTEM_KEY_STICKER"

        /**
         * 置顶时间（扩展字段）
         */
        const val KEY_STICKER_TIME = "CHATROOM_SYSTEM_KEY_STICKER_TIME"
    }

}
