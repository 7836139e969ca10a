package com.netease.gl.business.home.aggregatemessage

import androidx.annotation.WorkerThread
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.gl.serviceim.entity.SessionEntity

/** 消息首页第二版里的聚合消息会话: [exposeData] 为聚合进来的会话, 最新的在前. */
class AggregateMessageRecentContact(var exposeData: List<RecentContact>?) : RecentContactImpl(SessionEntity()) {

    override fun getSessionType() = SessionTypeEnum.AggregateMessage

    override fun getTime(): Long = exposeData?.firstOrNull()?.time ?: 0

    override fun getContent(): String? = exposeData?.firstOrNull()?.content

    override fun getUnreadCount(): Int = exposeData?.sumOf { it.unreadCount } ?: 0

    /** 更新会话置顶状态. */
    fun updateStick(stick: Boolean, stickTime: Long) {
        RepoHelper.getUInfoRepo()?.updateSetting(KEY_STICKER, stick.toString())
        RepoHelper.getUInfoRepo()?.updateSetting(KEY_STICKER_TIME, stickTime.toString())
        RecentContactHelper.putExtension(this, KEY_STICKER_TIME, stickTime)
        RecentContactHelper.saveExtension(this, KEY_STICKER, stick)
    }

    /** 读出会话置顶的缓存. */
    @WorkerThread
    fun getCacheStick() {
        try {
            val stick = RepoHelper.getUInfoRepo()?.getSettingSync(KEY_STICKER).toBoolean()
            val stickTime = RepoHelper.getUInfoRepo()?.getSettingSync(KEY_STICKER_TIME)?.toLongOrNull() ?: 0L
            RecentContactHelper.putExtension(this, KEY_STICKER_TIME, stickTime)
            RecentContactHelper.putExtension(this, KEY_STICKER, stick)
        } catch (e: Exception) {
        }
    }

    companion object {
        /** 置顶 (扩展字段). */
        const val KEY_STICKER = "AGGREGATE_MESSAGE_KEY_STICKER"

        /** 置顶时间 (扩展字段). */
        const val KEY_STICKER_TIME = "AGGREGATE_MESSAGE_KEY_STICKER_TIME"
    }
}
