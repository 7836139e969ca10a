package com.netease.gl.serviceim.business.system.model

/**
 * 进场特效通知：uid 为进场的用户，receiveTime 为收到通知的时间
 */
open class EnterEffectNotificationEntity {
    var uid: String? = null
    var receiveTime: Long = 0
}
