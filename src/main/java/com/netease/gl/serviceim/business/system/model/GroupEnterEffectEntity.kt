package com.netease.gl.serviceim.business.system.model

/**
 * 群聊里的进场特效通知：groupId 为群
 */
class GroupEnterEffectEntity : EnterEffectNotificationEntity() {
    var groupId: String? = null
}
