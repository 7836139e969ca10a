package com.netease.gl.common.badger

import android.content.Context
import com.netease.gl.badger.BadgeSession
import com.netease.gl.serviceim.api.IBadgeSessionHelper
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity

/**
 * 桌面角标：IM 初始化时打开角标会话，收到推送消息时角标加一。
 */
object IMBadgeSessionHelper : IBadgeSessionHelper {
    private const val IM_BADGE_SESSION_ID = 1

    private var session: BadgeSession? = null

    @JvmStatic
    fun initSession(context: Context) {
        if (session != null) return
        session = BadgeSession.open(IM_BADGE_SESSION_ID, context)
    }

    override fun onPushMessageReceived(systemNotificationEntity: SystemNotificationEntity) {
        session?.increase()
        BadgeSession.applyBadge()
    }
}
