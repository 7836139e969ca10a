package com.netease.gl.business.home.interactionnotify

import com.netease.gl.serviceim.business.system.model.GLNotificationEntity

class InteractionNotifyExposeData(
        val latestNotification: GLNotificationEntity? = null,
        val displayName: String? = null
)
